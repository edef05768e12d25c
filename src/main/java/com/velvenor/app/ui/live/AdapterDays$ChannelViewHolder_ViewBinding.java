/*
 * Binds a ChannelViewHolder's four view fields to views looked up by id in the inflated row, and
 * throws if any id is missing or has the wrong view class. It also wires the row container's click
 * to target.play() through a debouncing listener. unbind() reverses this exactly once: it clears
 * the fields and detaches the click listener, and a second call throws IllegalStateException.
 */
package com.velvenor.app.ui.live;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mytvnew.app.R;

public class AdapterDays$ChannelViewHolder_ViewBinding implements Unbinder {
  private AdapterDays.ChannelViewHolder target;

  /**
   * Kept only so unbind() can remove the click listener it set on this view.
   */
  private View linearChannelItemView;

  public AdapterDays$ChannelViewHolder_ViewBinding(final AdapterDays.ChannelViewHolder target,
      View source) {
    this.target = target;

    View view;
    // The description names both the field and the play method, so a missing view reports every
    // binding that depends on it.
    view = Utils.findRequiredView(source, R.id.linear_channel_item, "field 'linear_channel_item' and method 'play'");
    target.linear_channel_item = Utils.castView(view, R.id.linear_channel_item, "field 'linear_channel_item'", LinearLayout.class);
    linearChannelItemView = view;
    // ButterKnife's debouncing listener drops further clicks until the next frame, so a double tap
    // calls play() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.play();
      }
    });
    target.tv_channel_day = Utils.castView(Utils.findRequiredView(source, R.id.tv_channel_day, "field 'tv_channel_day'"), R.id.tv_channel_day, "field 'tv_channel_day'", TextView.class);
    target.tv_channel_day2 = Utils.castView(Utils.findRequiredView(source, R.id.tv_channel_day2, "field 'tv_channel_day2'"), R.id.tv_channel_day2, "field 'tv_channel_day2'", TextView.class);
    target.timeLineIcon = Utils.castView(Utils.findRequiredView(source, R.id.timeLineIcon, "field 'timeLineIcon'"), R.id.timeLineIcon, "field 'timeLineIcon'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AdapterDays.ChannelViewHolder target = this.target;
    // target is cleared before the fields, so any later call fails fast here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linear_channel_item = null;
    target.tv_channel_day = null;
    target.tv_channel_day2 = null;
    target.timeLineIcon = null;

    linearChannelItemView.setOnClickListener(null);
    linearChannelItemView = null;
  }
}

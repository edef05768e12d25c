/*
 * Assigns five EPG row views, looked up by id in the inflated row, to the holder's fields, and
 * throws if any id is missing or has the wrong view class. No listeners are set here. unbind()
 * clears the fields once, and a second call throws IllegalStateException.
 */
package com.velvenor.app.ui.live;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mytvnew.app.R;

public class AdapterEpg$EpgViewHolder_ViewBinding implements Unbinder {
  private AdapterEpg.EpgViewHolder target;

  public AdapterEpg$EpgViewHolder_ViewBinding(AdapterEpg.EpgViewHolder target, View source) {
    this.target = target;

    target.epgItemContent = Utils.castView(Utils.findRequiredView(source, R.id.epgItemContent, "field 'epgItemContent'"), R.id.epgItemContent, "field 'epgItemContent'", LinearLayout.class);
    target.egpTitle = Utils.castView(Utils.findRequiredView(source, R.id.egpTitle, "field 'egpTitle'"), R.id.egpTitle, "field 'egpTitle'", TextView.class);
    target.epgStart = Utils.castView(Utils.findRequiredView(source, R.id.epgStart, "field 'epgStart'"), R.id.epgStart, "field 'epgStart'", TextView.class);
    target.epgEnd = Utils.castView(Utils.findRequiredView(source, R.id.epgEnd, "field 'epgEnd'"), R.id.epgEnd, "field 'epgEnd'", TextView.class);
    target.playEpg = Utils.castView(Utils.findRequiredView(source, R.id.playEpg, "field 'playEpg'"), R.id.playEpg, "field 'playEpg'", ImageView.class);
  }

  @Override
  public void unbind() {
    AdapterEpg.EpgViewHolder target = this.target;
    // target is cleared first, so a repeated unbind fails here instead of touching a holder it no
    // longer owns.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.epgItemContent = null;
    target.egpTitle = null;
    target.epgStart = null;
    target.epgEnd = null;
    target.playEpg = null;
  }
}

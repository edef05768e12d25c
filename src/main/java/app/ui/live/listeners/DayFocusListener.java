/*
 * Focus listener for one item of the EPG day list. On focus it stores the holder's position as the
 * adapter's selection, applies the dark focused background and sends the day and its index to the
 * player activity. On blur it applies the normal background.
 */
package app.ui.live.listeners;

import android.view.View;

import com.mytvnew.app.R;
import com.velvenor.app.ui.live.AdapterDays;
import com.velvenor.app.ui.live.LiveZalPlayer;

public final class DayFocusListener implements View.OnFocusChangeListener {
    public final AdapterDays.ChannelViewHolder holder;

    public DayFocusListener(AdapterDays.ChannelViewHolder channelViewHolder) {
        this.holder = channelViewHolder;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            // The focused item becomes the adapter's selection before the day is sent to the
            // player.
            this.holder.adapter.selectedPosition = this.holder.getAdapterPosition();
            // getAdapterPosition returns -1 when the holder has no bound position, so in that case
            // selectedPosition becomes -1 while the focused style is still applied.
            this.holder.linear_channel_item.setBackground(this.holder.adapter.context.getDrawable(R.drawable.item_channel_new_style_focused_rounded_dark));
            // Negative positions skip the player call, so days.get never receives a negative
            // index.
            if (this.holder.getAdapterPosition() > -1) {
                ((LiveZalPlayer) this.holder.adapter.listener).setEpgDay(this.holder.adapter.days.get(this.holder.getAdapterPosition()), this.holder.getAdapterPosition());
            }
        } else {
            // Losing focus always restores the normal style, including for the selected item.
            this.holder.linear_channel_item.setBackground(this.holder.adapter.context.getDrawable(R.drawable.item_channel_style_normal));
        }
    }
}

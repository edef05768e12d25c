/*
 * A focus handler for an EPG row. On gaining focus it asks the owning LiveZalPlayer to show that
 * row's listing, then paints the row with the focused background and white title and times. On
 * losing focus it sets the normal background only.
 */
package app.ui.live.listeners;

import android.util.Log;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.mytvnew.app.R;
import com.velvenor.app.ui.live.AdapterEpg;
import com.velvenor.app.ui.live.LiveZalPlayer;

public final class EpgFocusListener implements View.OnFocusChangeListener {
    public final AdapterEpg.EpgViewHolder holder;

    public EpgFocusListener(AdapterEpg.EpgViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        Log.i("MediaApp", "begin");
        if (hasFocus) {
            // A negative position skips showing a listing, so listings.get never gets a negative index;
            // the styling below still applies.
            if (holder.getAdapterPosition() > -1) {
                // The adapter's listener is cast to LiveZalPlayer, so this only works when such a
                // player owns the adapter. The listing is read from adapter.listings at the row's
                // current position.
                AdapterEpg adapterEpg = holder.adapter;
                ((LiveZalPlayer) adapterEpg.listener).showCurrentEpg(adapterEpg.listings.get(holder.getAdapterPosition()));
            }
            holder.epgItemContent.setBackground(holder.adapter.context.getDrawable(R.drawable.item_channel_style_focused));
            holder.egpTitle.setTextColor(ContextCompat.getColor(holder.adapter.context, R.color.colorWhite));
            holder.epgStart.setTextColor(ContextCompat.getColor(holder.adapter.context, R.color.colorWhite));
            holder.epgEnd.setTextColor(ContextCompat.getColor(holder.adapter.context, R.color.colorWhite));
        } else {
            holder.epgItemContent.setBackground(holder.adapter.context.getDrawable(R.drawable.item_channel_style_normal));
        }
    }
}

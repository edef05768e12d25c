package app.ui.live.listeners;

import android.util.Log;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.mytvnew.app.R;
import com.velvenor.app.ui.live.AdapterEpg;
import com.velvenor.app.ui.live.LiveZalPlayer;

public final class EpgFocusListener implements View.OnFocusChangeListener {
    public final AdapterEpg.EpgViewHolder $holder;

    public EpgFocusListener(AdapterEpg.EpgViewHolder epgViewHolder) {
        this.$holder = epgViewHolder;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        AdapterEpg.EpgViewHolder epgViewHolder = this.$holder;
        // Logged on every focus change, both gain and loss.
        Log.i("MediaApp", "begin");
        if (hasFocus) {
            // Negative e() skips showing a listing, so listings.get never gets a negative index;
            // the styling below still applies.
            if (epgViewHolder.getAdapterPosition() > -1) {
                AdapterEpg adapterEpg = epgViewHolder.adapter;
                ((LiveZalPlayer) adapterEpg.listener).showCurrentEpg(adapterEpg.listings.get(epgViewHolder.getAdapterPosition()));
            }
            epgViewHolder.epgItemContent.setBackground(epgViewHolder.adapter.context.getDrawable(R.drawable.item_channel_style_focused));
            epgViewHolder.egpTitle.setTextColor(ContextCompat.getColor(epgViewHolder.adapter.context, R.color.colorWhite));
            epgViewHolder.Start.setTextColor(ContextCompat.getColor(epgViewHolder.adapter.context, R.color.colorWhite));
            epgViewHolder.End.setTextColor(ContextCompat.getColor(epgViewHolder.adapter.context, R.color.colorWhite));
        } else {
            // Only the background changes on blur; the text colours set on focus are not touched
            // here.
            epgViewHolder.epgItemContent.setBackground(epgViewHolder.adapter.context.getDrawable(R.drawable.item_channel_style_normal));
        }
    }
}

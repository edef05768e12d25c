/*
 * Reads adapter.channels at the captured position when pressed and returns true, so the long press
 * is consumed and no ordinary click is delivered after it.
 */
package app.ui.catalog;

import android.view.View;

/**
 * Long click on a card: reports the card's item to the adapter's listener.
 */
public final class ChannelLongClickHandler implements View.OnLongClickListener {
    public final ChannelAdapter adapter;
    public final int position;

    public ChannelLongClickHandler(ChannelAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View v) {
        adapter.listener.onItemLongClick(adapter.channels.get(position));
        return true;
    }
}

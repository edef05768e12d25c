/*
 * Holds the position captured when the handler was made and reads adapter.channels only at click
 * time; if the list has since shrunk below that position, get throws IndexOutOfBoundsException.
 */
package app.ui.catalog;

import android.view.View;

/**
 * Click on a card: reports the card's item and position to the adapter's listener.
 */
public final class ChannelClickHandler implements View.OnClickListener {
    public final ChannelAdapter adapter;
    public final int position;

    public ChannelClickHandler(ChannelAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onItemClick(adapter.channels.get(position), position);
    }
}

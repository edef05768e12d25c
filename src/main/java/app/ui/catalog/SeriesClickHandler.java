/*
 * Holds the position captured when the handler was made and reads adapter.series only at click
 * time; if the list has since shrunk below that position, get throws.
 */
package app.ui.catalog;

import android.view.View;

/**
 * Click on a card: reports the card's item and position to the adapter's listener.
 */
public final class SeriesClickHandler implements View.OnClickListener {
    public final SeriesAdapter adapter;
    public final int position;

    public SeriesClickHandler(SeriesAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onItemClick(adapter.series.get(position), position);
    }
}

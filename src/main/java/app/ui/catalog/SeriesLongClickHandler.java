/*
 * Reads adapter.series at the captured position when pressed and returns true, so the long press
 * is consumed and no ordinary click is delivered after it.
 */
package app.ui.catalog;

import android.view.View;

/**
 * Long click on a card: reports the card's item to the adapter's listener.
 */
public final class SeriesLongClickHandler implements View.OnLongClickListener {
    public final SeriesAdapter adapter;
    public final int position;

    public SeriesLongClickHandler(SeriesAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View v) {
        adapter.listener.onItemLongClick(adapter.series.get(position));
        return true;
    }
}

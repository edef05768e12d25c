/*
 * Bound per series card. A click passes the item at the captured position to the adapter's
 * listener.
 */
package app.series.adapters;

import android.view.View;

/**
 * Click on a series card: opens the details of that series.
 */
public final class ItemClickListener implements View.OnClickListener {
    public final SeriesAdapter adapter;
    public final int position;

    public ItemClickListener(SeriesAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The item is read from adapter.items at click time.
        adapter.listener.openSeriesInfo(adapter.items.get(position));
    }
}

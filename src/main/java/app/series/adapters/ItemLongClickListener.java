/*
 * Bound per series card. A long press passes the item and its position to the adapter listener's
 * onFavoriteClick.
 */
package app.series.adapters;

import android.view.View;

/**
 * Long press on a series card: toggles its favourite flag.
 */
public final class ItemLongClickListener implements View.OnLongClickListener {
    public final SeriesAdapter adapter;
    public final int position;

    public ItemLongClickListener(SeriesAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View v) {
        adapter.listener.onFavoriteClick(adapter.items.get(position), position);
        // Returning true consumes the press, so no click fires afterwards.
        return true;
    }
}

/*
 * Reads adapter.movies at the captured position when pressed and returns true, so the long press
 * is consumed and no ordinary click follows it.
 */
package app.ui.catalog;

import android.view.View;

/**
 * Long click on a card: reports the card's item to the adapter's listener.
 */
public final class MovieLongClickHandler implements View.OnLongClickListener {
    public final MovieAdapter adapter;
    public final int position;

    public MovieLongClickHandler(MovieAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View v) {
        adapter.listener.onItemLongClick(adapter.movies.get(position));
        return true;
    }
}

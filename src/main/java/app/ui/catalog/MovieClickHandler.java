/*
 * Holds the position captured when the handler was made and reads adapter.movies only at click
 * time; if the list has since shrunk below that position, get throws.
 */
package app.ui.catalog;

import android.view.View;

/**
 * Click on a card: reports the card's item and position to the adapter's listener.
 */
public final class MovieClickHandler implements View.OnClickListener {
    public final MovieAdapter adapter;
    public final int position;

    public MovieClickHandler(MovieAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onItemClick(adapter.movies.get(position), position);
    }
}

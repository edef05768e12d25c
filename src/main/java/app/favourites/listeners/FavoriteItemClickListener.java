/*
 * Bound once per card with the card's adapter position. A click hands the item at that index to
 * the adapter's callback.
 */
package app.favourites.listeners;

import android.view.View;

/**
 * Opens the item at the position captured when the card was bound.
 */
public final class FavoriteItemClickListener implements View.OnClickListener {
    public final FavoriteItemsAdapter adapter;
    public final int position;

    public FavoriteItemClickListener(FavoriteItemsAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // The item is read from adapter.items at click time, so the callback gets whatever sits at
        // the captured index then.
        adapter.callback.onItemClick(adapter.items.get(position));
    }
}

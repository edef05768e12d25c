/*
 * Built per card with the position and the item captured at bind time. A long press passes both to
 * the adapter's callback, which performs the removal.
 */
package app.favourites.listeners;

import android.view.View;

import com.velvenor.app.data.model.favorite.FavoriteItem;

/**
 * A long press removes the item from the favourites.
 */
public final class FavoriteItemLongClickListener implements View.OnLongClickListener {
    public final FavoriteItemsAdapter adapter;
    public final int position;
    /**
     * The item is held directly rather than looked up from adapter.items, so it stays the bound
     * item even if the list shifts.
     */
    public final FavoriteItem item;

    public FavoriteItemLongClickListener(FavoriteItemsAdapter adapter, int position, FavoriteItem item) {
        this.adapter = adapter;
        this.position = position;
        this.item = item;
    }

    @Override
    public final boolean onLongClick(View view) {
        adapter.callback.onRemoveClick(position, item);
        // Returning true consumes the long press, so no click is delivered after it.
        return true;
    }
}

/*
 * Made per bound row, holding the adapter and that row's position as fixed at bind time.
 */
package app.favourites.category;

import android.view.View;

/**
 * Passes the clicked row's category and position to the adapter's onCategoryClick.
 */
public final class CategoryClickListener implements View.OnClickListener {
    public final FavoriteCategoryAdapter adapter;
    public final int position;

    public CategoryClickListener(FavoriteCategoryAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // The category is read from the adapter's list at click time. If the list has been
        // replaced by a shorter one since binding, get throws IndexOutOfBoundsException.
        adapter.onCategoryClick.invoke(adapter.categories.get(position), position);
    }
}

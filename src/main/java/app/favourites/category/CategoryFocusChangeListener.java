/*
 * Made per bound row with the position fixed at bind time. It reports focus gains and losses only
 * while the adapter has a focus callback.
 */
package app.favourites.category;

import android.view.View;

/**
 * Passes the focus state, the row's category and its position to the adapter's onCategoryFocus,
 * when one is set.
 */
public final class CategoryFocusChangeListener implements View.OnFocusChangeListener {
    public final FavoriteCategoryAdapter adapter;
    public final int position;

    public CategoryFocusChangeListener(FavoriteCategoryAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        // Checked on every focus change, so onCategoryFocus can be set or cleared after binding.
        // The category is looked up in the current list at that moment.
        if (adapter.onCategoryFocus != null) {
            adapter.onCategoryFocus.invoke(hasFocus, adapter.categories.get(position), position);
        }
    }
}

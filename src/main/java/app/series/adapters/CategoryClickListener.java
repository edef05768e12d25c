/*
 * One listener per series category row. A click hands the category at the captured position, and
 * that position, to the adapter's callback.
 */
package app.series.adapters;

import android.view.View;

/**
 * Click on a category row: hands the row's category and position to the adapter's callback.
 */
public final class CategoryClickListener implements View.OnClickListener {
    public final CategoriesAdapter adapter;
    public final int position;

    public CategoryClickListener(CategoriesAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The category is fetched from adapter.categories when the click happens.
        adapter.callback.onCategoryClick(adapter.categories.get(position), position);
    }
}

/*
 * Observes the favourite category list. A non-empty list selects its first category in the view
 * model. The list then goes into the category adapter, which is attached to categories_rv.
 */
package app.favourites.listeners;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import app.favourites.category.FavoriteCategoryAdapter;

import com.mytvnew.app.R;
import com.velvenor.app.data.model.favorite.FavoriteCategory;
import com.velvenor.app.ui.favourites.FavoriteActivity;

import java.util.List;

public final class FavoriteCategoriesObserver implements Observer {
    public final FavoriteActivity activity;

    public FavoriteCategoriesObserver(FavoriteActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object value) {
        FavoriteActivity activity = this.activity;
        List list = (List) value;
        // An empty list leaves selectedCategoryId unchanged, and get(0) is reached only when an
        // element exists.
        if (!list.isEmpty()) {
            activity.getViewModel().selectedCategoryId.setValue(((FavoriteCategory) list.get(0)).getCategoryId());
        }
        FavoriteCategoryAdapter favoriteCategoryAdapter = activity.categoryPicker;
        // The adapter's list is replaced whole, not merged, so the old categories are dropped.
        favoriteCategoryAdapter.categories = list;
        favoriteCategoryAdapter.notifyDataSetChanged();
        RecyclerView recyclerView = activity.findViewById(R.id.categories_rv);
        // The adapter is set on every update, so categories_rv is rebound each time, even when it
        // already holds this adapter.
        recyclerView.setAdapter(activity.categoryPicker);
        activity.categoryPicker.notifyDataSetChanged();
    }
}

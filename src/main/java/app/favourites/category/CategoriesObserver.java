/*
 * Observer that hands each emitted category list to the dialog's adapter and redraws every row.
 * There is no diffing; every emission rebinds every row.
 */
package app.favourites.category;

import androidx.lifecycle.Observer;

import com.velvenor.app.data.model.favorite.FavoriteCategory;

import java.util.List;

/**
 * Gives the dialog's adapter the observed categories and redraws it.
 */
public final class CategoriesObserver implements Observer<List<FavoriteCategory>> {
    public final AddToFavoriteDialog dialog;

    public CategoriesObserver(AddToFavoriteDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onChanged(List<FavoriteCategory> categories) {
        // The emitted list is stored by reference, so the adapter reads the same list object the
        // emitter sent.
        dialog.categoriesAdapter.categories = categories;
        dialog.categoriesAdapter.notifyDataSetChanged();
    }
}

/*
 * Delays a category switch until focus has rested on one category for a second: each instance
 * holds one list position and the screen, counts down once, and acts only in onFinish. When it
 * finishes, it reads and writes the activity's public fields directly (selectedCategory,
 * categories, both adapters and the view model). It then repeats onCategoryClick's choice between
 * special ids and a normal switch. The activity keeps the running instance so a newer focus or
 * onDestroy can cancel it.
 */
package com.velvenor.app.ui.movies;

import android.content.Intent;
import android.os.CountDownTimer;
import android.widget.TextView;

import com.mytvnew.app.R;
import com.velvenor.app.data.model.movie.MoviesCategoriesModel;
import com.velvenor.app.ui.favourites.FavoriteActivity;
import com.velvenor.app.ui.search.SearchActivity;

import app.movies.ui.CategoriesAdapter;

import kotlin.text.StringsKt;

public final class CategorySwitchTimer extends CountDownTimer {
    public final int position;
    public final MoviesActivity activity;

    // tick each 100 ms, total 1 000 ms
    public CategorySwitchTimer(int position, MoviesActivity activity) {
        // Only onFinish does anything, so the effect is a single one-second delay before the
        // switch.
        super(1000L, 100L);
        this.position = position;
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // no-op
    }

    @Override
    public void onFinish() {
        // Positions 0 to 2 are never applied on focus, and nothing happens until some category has
        // been selected once; the position must still index the categories list, or get throws
        // IndexOutOfBoundsException.
        if (position > 2 && activity.selectedCategory != null) {
            MoviesCategoriesModel selected = activity.selectedCategory;
            MoviesCategoriesModel candidate = activity.categories.get(position);
            // Ids are compared case-sensitively and null-tolerantly, so resting on the category
            // that is already selected does not reload it.
            if (!StringsKt.equals(selected.getCategoryId(), candidate.getCategoryId(), false)) {
                if (activity.categoriesAdapter != null) {
                    CategoriesAdapter adapter = activity.categoriesAdapter;
                    // The row is highlighted before the id is examined, so it is also highlighted
                    // when the id opens favourites, search or the filter.
                    adapter.selectPosition(position);
                }
                // same as onCategoryClick(...), without resetting the focus state:
                MoviesCategoriesModel category = activity.categories.get(position);
                {
                    // 1) Reset the view model's loading flags
                    MoviesViewModel viewModel = activity.getMoviesViewModel();
                    viewModel.categoryChanged = true;
                    viewModel.filtered = false;

                    // 2) Handle the special-case ids (favorites, search, filter, -6) immediately
                    String catId = category != null ? category.getCategoryId() : null;

                    if (catId != null) {
                        switch (catId) {
                            case "-1":
                                // ------- Favorites -------
                                Intent favIntent = new Intent(activity, FavoriteActivity.class);
                                favIntent.putExtra("type", "movie");
                                activity.startActivity(favIntent);
                                return;
                            case "-4":
                                // ------- Search -------
                                Intent searchIntent = new Intent(activity, SearchActivity.class);
                                searchIntent.putExtra("type", "movie");
                                activity.startActivity(searchIntent);
                                return;
                            case "-5":
                                // ------- Filter -------
                                activity.showFilterDialog(true);
                                return;
                            case "-6":
                                activity.selectCategory(category);
                                return;
                        }
                    }

                    // 3) “Normal” category click logic:
                    if (!kotlin.jvm.internal.Intrinsics.areEqual(activity.selectedCategory, category)) {
                        activity.selectedCategory = category;
                        String newCatId = (category != null)
                                ? category.getCategoryId()
                                : null;
                        activity.getMoviesViewModel().categoryId.setValue(newCatId);

                        // category is the same list element as candidate, which was already
                        // dereferenced above, so it is non-null here.
                        String categoryName = activity.selectedCategory.getCategoryName();
                        TextView tvCategoryName = activity.findViewById(R.id.categoryNameTV);
                        tvCategoryName.setText(categoryName);
                        TextView currentItemPositionTV = activity.findViewById(R.id.currentItemPositionTV);
                        currentItemPositionTV.setText("1");
                        // Index 0 and the text 1 agree with onItemFocused, which shows position +
                        // 1.
                        activity.selectedItemPosition = 0;

                        activity.moviesAdapter.onCategoryChanged();
                    }
                }
            }
        }
    }
}

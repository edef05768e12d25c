/*
 * Opens a series category one second after focus rests on its entry in the category list. A
 * SeriesActivity starts one timer per focused position. On finish the timer reads the activity's
 * selectedCategory, categories and categoriesAdapter and moves the highlight. It then either
 * launches favourites, search or the filter dialog for the special ids, or posts the new category
 * id to the SeriesViewModel. The activity's state is read when the timer fires, not when it was
 * started, so the selection made in the meantime is the one compared.
 */
package com.velvenor.app.ui.series;

import android.content.Intent;
import android.os.CountDownTimer;
import android.widget.TextView;

import com.mytvnew.app.R;
import com.velvenor.app.data.model.series.SeriesCategoriesModel;
import com.velvenor.app.ui.favourites.FavoriteActivity;
import com.velvenor.app.ui.search.SearchActivity;

import app.series.adapters.CategoriesAdapter;

import java.util.Objects;

/**
 * Delayed category opening on focus: fires once, a second after focus lands on position.
 */
public final class CategoryScrollTimer extends CountDownTimer {
    public final int position;
    public final SeriesActivity activity;

    /**
     * position indexes activity.categories; activity is kept so its state can be read and changed
     * on finish.
     */
    public CategoryScrollTimer(int position, SeriesActivity activity) {
        // 1000 ms total. The 100 ms ticks do nothing, so only onFinish has an effect.
        super(1000L, 100L);
        this.position = position;
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        // Positions 0 to 2 are never opened by resting focus on them. Nothing is opened either
        // before some category has been selected.
        if (this.position > 2) {
            SeriesCategoriesModel current = this.activity.selectedCategory;
            if (current != null) {
                // position must be within categories. If the focused entry is already the selected
                // one, nothing happens.
                if (!Objects.equals(current.getCategoryId(), this.activity.categories.get(this.position).getCategoryId())) {
                    CategoriesAdapter adapter = this.activity.categoriesAdapter;
                    if (adapter != null) {
                        // The highlight moves before the special ids are checked, so it also moves
                        // onto favourites, search and filter entries.
                        adapter.setSelectedPosition(this.position);
                    }

                    SeriesCategoriesModel category = activity.categories.get(this.position);
                    // Both flags are set before the special ids are checked, so they change even
                    // when favourites, search or the filter dialog opens instead; with
                    // filterApplied false, the next post of categoryId makes SeriesViewModel query
                    // the plain category.
                    activity.getSeriesViewModel().refreshRequired = true;
                    activity.getSeriesViewModel().filterApplied = false;
                    String categoryId;
                    if (category == null) {
                        categoryId = null;
                    } else {
                        categoryId = category.getCategoryId();
                    }

                    // Ids -1, -4 and -5 open favourites, search and the filter dialog instead of a category
                    if (categoryId != null) {
                        // A string switch written out: the case is found by hashCode and confirmed
                        // by equals, e.g. "-1" hashes to 45 * 31 + 49 = 1444 and "-4" to 45 * 31 +
                        // 52 = 1447.
                        switch (categoryId.hashCode()) {
                            case 1444:
                                if (categoryId.equals("-1")) {
                                    Intent favoritesIntent = new Intent(activity, FavoriteActivity.class);
                                    favoritesIntent.putExtra("type", "series");
                                    activity.startActivity(favoritesIntent);
                                    return;
                                }
                                break;
                            case 1447:
                                if (categoryId.equals("-4")) {
                                    Intent searchIntent = new Intent(activity, SearchActivity.class);
                                    searchIntent.putExtra("type", "series");
                                    activity.startActivity(searchIntent);
                                    return;
                                }
                                break;
                            case 1448:
                                if (categoryId.equals("-5")) {
                                    activity.showFilterDialog(true);
                                    return;
                                }
                                break;
                            case 1449:
                                // Id -6 is the last added series, which
                                // SeriesViewModel.itemsLiveData maps to getLastAddedSeries.
                                if (categoryId.equals("-6")) {
                                    // Unlike onCategoryClick, this path never resets the focus
                                    // area, so focus stays in the categories.
                                    activity.selectCategory(category);
                                    return;
                                }
                                break;
                            // Any other id, other negative ones included, goes on to be opened as
                            // an ordinary category below.
                            default:
                                break;
                        }
                    }

                    // The same-category check repeats onCategoryClick's. A repeat pick leaves the
                    // list and the counter untouched.
                    if (!Objects.equals(activity.selectedCategory, category)) {
                        activity.selectedCategory = category;
                        // Posting the id re-runs the switchMap in SeriesViewModel.itemsLiveData,
                        // which loads the new category's series.
                        activity.getSeriesViewModel().categoryId.setValue(category != null ? category.getCategoryId() : null);
                        TextView categoryNameView = activity.findViewById(R.id.categoryNameTV);
                        SeriesCategoriesModel selected = activity.selectedCategory;
                        categoryNameView.setText(selected.getCategoryName());
                        ((TextView)activity.findViewById(R.id.currentItemPositionTV)).setText("1");
                        // The visible counter restarts at 1 together with currentItemPosition and
                        // the list's scroll position, since the new category's list starts from
                        // its top.
                        activity.currentItemPosition = SeriesActivity.INITIAL_POSITION;
                        activity.seriesAdapter.resetScrollPosition();
                    }
                }
            }
        }

    }
}

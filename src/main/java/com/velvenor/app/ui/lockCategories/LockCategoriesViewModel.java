/*
 * Serves the lock screen. It concatenates three category tables into one list for the adapter. On
 * a click it flips one item's locked flag and writes that item back. The flag is changed on the
 * object the adapter holds, so the screen and the stored row change together.
 */
package com.velvenor.app.ui.lockCategories;

import androidx.lifecycle.ViewModel;

import com.velvenor.app.data.model.live.LiveCategoriesModel;
import com.velvenor.app.data.model.movie.MoviesCategoriesModel;
import com.velvenor.app.data.model.series.SeriesCategoriesModel;
import com.velvenor.app.data.source.local.dao.FavoriteCategoryStore;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Reads the stored live, movie and series categories and flips their lock flag (locked = 1).
 */
public class LockCategoriesViewModel extends ViewModel {
    public final FavoriteCategoryStore db;

    public LockCategoriesViewModel(FavoriteCategoryStore db) {
        this.db = db;
    }

    /**
     * Live, then movie, then series categories in one list.
     */
    public List<Object> getCategories() {
        // Three blocking reads run in turn. An empty table adds nothing, so three empty tables
        // give an empty list and no rows.
        List<Object> categories = new ArrayList<>();
        categories.addAll(db.getAllLiveCategories());
        categories.addAll(db.getAllMovieCategories());
        categories.addAll(db.getSeriesCategories());
        return categories;
    }

    /**
     * Flips the lock of one category and stores the row again (the category id is its key).
     */
    public void toggleLock(Object category) {
        if (category instanceof LiveCategoriesModel) {
            LiveCategoriesModel live = (LiveCategoriesModel) category;
            // isLocked is a boolean, but setLocked takes an int, so true maps to 0 and false to 1.
            // For example, an unlocked live category becomes 1.
            live.setLocked(live.isLocked() ? 0 : 1);
            // The single changed row goes through the bulk insert as a one-element list.
            db.insertLiveCategories(Collections.singletonList(live));
        } else if (category instanceof MoviesCategoriesModel) {
            MoviesCategoriesModel movie = (MoviesCategoriesModel) category;
            movie.setLocked(movie.isLocked() ? 0 : 1);
            db.insertMovieCategories(Collections.singletonList(movie));
        } else if (category instanceof SeriesCategoriesModel) {
            SeriesCategoriesModel series = (SeriesCategoriesModel) category;
            series.setLocked(series.isLocked() ? 0 : 1);
            db.insertSeriesCategories(Collections.singletonList(series));
        }
    }
}

/*
 * Click handler for one filter option: each click starts a new CategoryLoaderThread with the
 * activity and the FilterType fixed at construction, so repeated clicks start separate threads.
 */
package app.tv.core.ui.movies;

import android.view.View;

import com.velvenor.app.ui.movies.MoviesActivity;

import app.common.FilterType;
import app.movies.ui.CategoryLoaderThread;

/**
 * A filter option of the dialog: loads the values of that field for the selected category.
 */
public final class FilterOptionClickListener implements View.OnClickListener {
    public final MoviesActivity activity;
    public final FilterType filter;

    public FilterOptionClickListener(MoviesActivity activity, FilterType filter) {
        this.activity = activity;
        this.filter = filter;
    }

    @Override
    public void onClick(View v) {
        new CategoryLoaderThread(activity, filter).start();
    }
}

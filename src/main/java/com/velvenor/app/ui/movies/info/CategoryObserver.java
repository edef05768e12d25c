package com.velvenor.app.ui.movies.info;

/**
 * The activity component is cast to this type to inject MoviesInfoActivity.
 */
public interface CategoryObserver {
    void injectMoviesInfo(MoviesInfoActivity moviesInfoActivity);
}

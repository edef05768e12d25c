package com.velvenor.app.ui.movies;

/**
 * The activity component is cast to this type to inject MoviesActivity.
 */
public interface MoviesListener {
    void injectMovies(MoviesActivity moviesActivity);
}

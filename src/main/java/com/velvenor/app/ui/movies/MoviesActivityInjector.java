/*
 * Single method through which the dependency component assigns the injectable fields of a
 * MoviesActivity.
 */
package com.velvenor.app.ui.movies;

/**
 * The component's injector for MoviesActivity (Hilt's MoviesActivity_GeneratedInjector): the object returned by
 * generatedComponent() is cast to this type to fill the activity's fields.
 */
public interface MoviesActivityInjector {
    void injectMovies(MoviesActivity moviesActivity);
}

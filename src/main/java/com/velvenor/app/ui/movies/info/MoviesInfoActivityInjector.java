/*
 * Single call through which the dependency component assigns the injectable fields of a
 * MoviesInfoActivity instance.
 */
package com.velvenor.app.ui.movies.info;

/**
 * The component's injector for MoviesInfoActivity (Hilt's MoviesInfoActivity_GeneratedInjector): the object returned by
 * generatedComponent() is cast to this type to fill the activity's fields.
 */
public interface MoviesInfoActivityInjector {
    void injectMoviesInfo(MoviesInfoActivity moviesInfoActivity);
}

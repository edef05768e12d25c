/*
 * A Function0 callback that Java code can hand to a view model lazy as its factory source. It asks
 * the activity on every call instead of caching the answer.
 */
package com.velvenor.app.ui.movies.info;

import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;

/**
 * Gives a view model lazy the activity's default (Hilt) factory. The int only tells the two lazies
 * apart (0 movies, 1 trailer).
 */
public final class ViewModelFactoryProducer implements Function0<ViewModelProvider.Factory> {
    public final int key;
    public final MoviesInfoActivity activity;

    public ViewModelFactoryProducer(int key, MoviesInfoActivity activity) {
        this.key = key;
        this.activity = activity;
    }

    @Override
    public ViewModelProvider.Factory invoke() {
        // The lazy runs this only when it first needs a view model, so the Hilt factory is fetched
        // at that point rather than at construction.
        return activity.getDefaultViewModelProviderFactory();
    }
}

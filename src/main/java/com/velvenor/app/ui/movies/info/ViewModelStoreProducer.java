/*
 * A Function0 callback that gives a view model lazy the activity's store, so view models made
 * through it live as long as that store, across configuration changes.
 */
package com.velvenor.app.ui.movies.info;

import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;

/**
 * Gives a view model lazy the activity's ViewModelStore. The int only tells the two lazies apart
 * (0 movies, 1 trailer).
 */
public final class ViewModelStoreProducer implements Function0<ViewModelStore> {
    public final int key;
    public final MoviesInfoActivity activity;

    public ViewModelStoreProducer(int key, MoviesInfoActivity activity) {
        this.key = key;
        this.activity = activity;
    }

    @Override
    public ViewModelStore invoke() {
        // getViewModelStore throws if the activity is not yet attached to its application, so the
        // lazy must not be read before onCreate.
        return activity.getViewModelStore();
    }
}

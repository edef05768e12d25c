/*
 * Asks SeriesInfoActivity for its ViewModelStore when a lazy view model is first built, so the
 * model lives in the activity's store.
 */
package com.velvenor.app.ui.series.info;

import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;

/**
 * Gives the view model lazy the activity's ViewModelStore.
 */
public final class ViewModelStoreProvider implements Function0<ViewModelStore> {
    public final SeriesInfoActivity activity;

    public ViewModelStoreProvider(SeriesInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public ViewModelStore invoke() {
        return activity.getViewModelStore();
    }
}

/*
 * Asks SeriesInfoActivity for its default view model factory each time a lazy view model needs
 * one.
 */
package com.velvenor.app.ui.series.info;

import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;

/**
 * Gives the view model lazy the activity's default (Hilt) factory.
 */
public final class ViewModelFactoryProvider implements Function0<ViewModelProvider.Factory> {
    public final SeriesInfoActivity activity;

    public ViewModelFactoryProvider(SeriesInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public ViewModelProvider.Factory invoke() {
        // Read at call time rather than stored, so the current factory is returned.
        return activity.getDefaultViewModelProviderFactory();
    }
}

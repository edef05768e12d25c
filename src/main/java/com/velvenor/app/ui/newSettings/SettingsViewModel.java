/*
 * Exposes the injected FavoriteCategoryStore through db and does no work itself; every store call
 * is made by whoever holds the view model.
 */
package com.velvenor.app.ui.newSettings;

import androidx.lifecycle.ViewModel;

import com.velvenor.app.data.source.local.dao.FavoriteCategoryStore;

/**
 * View model of the settings dialog; it holds the database store that sign-out clears.
 */
public class SettingsViewModel extends ViewModel {
    public final FavoriteCategoryStore db;

    public SettingsViewModel(FavoriteCategoryStore db) {
        this.db = db;
    }
}

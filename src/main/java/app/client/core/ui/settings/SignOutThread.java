/*
 * Thread that takes the view model's db at run time and issues seven deletes, one after another,
 * on the new thread. It has to be started, not run directly, to stay off the caller's thread.
 */
package app.client.core.ui.settings;

import com.velvenor.app.data.source.local.dao.FavoriteCategoryStore;
import com.velvenor.app.ui.newSettings.SettingsViewModel;

/**
 * Wipes the copied catalogue (categories, channels, movies, series, last updates) off the main
 * thread when the user signs out.
 */
public final class SignOutThread extends Thread {
    public final SettingsViewModel settingsViewModel;

    public SignOutThread(SettingsViewModel settingsViewModel) {
        this.settingsViewModel = settingsViewModel;
    }

    @Override
    public void run() {
        FavoriteCategoryStore db = settingsViewModel.db;
        // The deletes run in this order with no wrapping. If one throws, the exception ends run
        // and every delete after it is skipped.
        db.deleteLiveCategories();
        db.deleteAllChannels();
        db.deleteMovieCategories();
        db.deleteMovies();
        db.deleteSeriesCategories();
        db.deleteSeries();
        db.deleteLastUpdates();
    }
}

/*
 * Maps a page type to the FavoriteCategoryStore query that supplies its last updates, reaching the
 * store through the view model's HomeRepo. It returns that query's LiveData as is, typed as
 * Object.
 */
package app.ui.home.lastupdates;

import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;

import com.velvenor.app.data.source.local.dao.FavoriteCategoryStore;
import app.repository.HomeRepo;

import com.velvenor.app.data.model.LastUpdateModel;
import com.velvenor.app.ui.home.updates.LastUpdatesViewModel;

import java.util.List;

public final class LastUpdatesSourceFunction implements Function {
    public final LastUpdatesViewModel viewModel;

    public LastUpdatesSourceFunction(LastUpdatesViewModel viewModel) {
        this.viewModel = viewModel;
    }

    // Picks the last updates source for the page type: 0 movies, 1 series, 2 live
    @Override
    public final Object apply(Object obj) {
        int pageType = (Integer) obj;
        HomeRepo homeRepo = viewModel.homeRepo;
        LiveData<List<LastUpdateModel>> data;
        if (pageType != 0) {
            if (pageType != 1) {
                FavoriteCategoryStore store = homeRepo.favoriteCategoryStore;
                // Any type other than 0, 1 or 2 falls back to the default last updates query.
                data = pageType != 2 ? store.getDefaultLastUpdates() : store.getLastUpdatedLive();
            } else {
                data = homeRepo.favoriteCategoryStore.getLastUpdatedSeries();
            }
        } else {
            data = homeRepo.favoriteCategoryStore.getLastUpdatedMovies();
        }
        return data;
    }
}

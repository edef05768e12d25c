/*
 * Exposes last updates as a LiveData that switches to a new query each time a page type is posted
 * to pageTypeLiveData.
 */
package com.velvenor.app.ui.home.updates;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.velvenor.app.data.model.LastUpdateModel;

import app.repository.HomeRepo;
import app.ui.home.lastupdates.LastUpdatesSourceFunction;

import java.util.List;

/**
 * Last updates of the page type set in pageTypeLiveData.
 */
public final class LastUpdatesViewModel extends ViewModel {
    public final HomeRepo homeRepo;
    public final MutableLiveData<Integer> pageTypeLiveData = new MutableLiveData<>();
    public final LiveData<List<LastUpdateModel>> updates;

    public LastUpdatesViewModel(HomeRepo homeRepo) {
        this.homeRepo = homeRepo;
        // switchMap follows only the latest LiveData the function returns, and it emits nothing
        // until pageTypeLiveData first gets a value.
        this.updates = Transformations.switchMap(pageTypeLiveData, new LastUpdatesSourceFunction(this));
    }
}

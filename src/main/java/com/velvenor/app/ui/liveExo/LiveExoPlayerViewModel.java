/*
 * A plain view model that keeps two injected data sources and a category id for screens to
 * observe; it runs no work of its own.
 */
package com.velvenor.app.ui.liveExo;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.velvenor.app.data.source.local.dao.FavoriteCategoryStore;

import app.repository.LiveRepo;

/**
 * View model of LiveExoPlayer: its repository and the selected category id.
 */
public class LiveExoPlayerViewModel extends ViewModel {
    public final LiveRepo repository;
    public final FavoriteCategoryStore database;
    /**
     * It is created without a value, so its observers are not called until a category id is first
     * set or posted.
     */
    public final MutableLiveData<String> selectedCategoryId = new MutableLiveData<>();

    public LiveExoPlayerViewModel(LiveRepo repository, FavoriteCategoryStore database) {
        this.repository = repository;
        this.database = database;
    }
}

/*
 * Holds the favourites screen state as LiveData chains over the category store. Setting type or
 * categoryName reloads the shared categories list, and setting categoryId reloads favorites from
 * either the movie query or the series query. Callers should set type before categoryId, because
 * type is read only at the moment a category id arrives.
 */
package com.velvenor.app.ui.favourites;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.velvenor.app.data.model.favorite.FavoriteCategory;
import com.velvenor.app.data.model.favorite.FavoriteItem;
import com.velvenor.app.data.source.local.dao.FavoriteCategoryStore;
import com.velvenor.app.repository.FavoriteRepo;

import java.util.List;

/**
 * Favourite categories and the favourite items of the type in type ("movie" or "series") added
 * under the selected category, reloaded whenever a category is selected.
 */
public final class FavoriteViewModel extends ViewModel {
    public final FavoriteRepo repository;
    public final FavoriteCategoryStore store;
    public final MutableLiveData<String> type = new MutableLiveData<>();
    public final MutableLiveData<Integer> categoryId = new MutableLiveData<>();
    // The auto-selected first category is a selection like any other: the same LiveData.
    public final MutableLiveData<Integer> selectedCategoryId = categoryId;
    public final MutableLiveData<String> categoryName = new MutableLiveData<>();
    public final MutableLiveData<List<FavoriteCategory>> categories;
    public final LiveData<List<FavoriteItem>> favorites;

    public FavoriteViewModel(FavoriteRepo repository, FavoriteCategoryStore store) {
        this.repository = repository;
        this.store = store;
        // Both category queries feed the same mediator, so categories holds whichever source
        // emitted last, and a screen that sets both type and categoryName sees the two results
        // overwrite each other.
        MediatorLiveData<List<FavoriteCategory>> allCategories = new MediatorLiveData<>();
        // The screen lists the categories of its type, the dialog those of its categoryName.
        allCategories.addSource(Transformations.switchMap(type, store::getFavoriteCategories), allCategories::setValue);
        allCategories.addSource(Transformations.switchMap(categoryName, store::getFavoriteCategories), allCategories::setValue);
        this.categories = allCategories;
        // type is read here, not observed, so changing type alone does not reload favorites until
        // categoryId is set again. Any type other than "series", null included, runs the movie
        // query.
        this.favorites = Transformations.switchMap(categoryId, id -> "series".equals(type.getValue())
                ? store.getFavoriteSeriesItems(id) : store.getFavoriteMovieItems(id));
    }
}

/*
 * Declares the Room database of nine entity tables at schema version 1, with Converters to store
 * Info values as text. Changing an entity's columns needs a new version number and a migration, or
 * Room fails when opening an existing database. Every DAO getter hands out the one generated
 * FavoriteCategoryStore.
 */
package com.velvenor.app.data.storage.local.db;

import androidx.room.Database;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;

import com.velvenor.app.data.model.LastUpdateModel;
import com.velvenor.app.data.model.favorite.FavoriteCategory;
import com.velvenor.app.data.model.live.ChannelModel;
import com.velvenor.app.data.model.live.LiveCategoriesModel;
import com.velvenor.app.data.model.movie.MoviesCategoriesModel;
import com.velvenor.app.data.model.movie.MoviesModel;
import com.velvenor.app.data.model.series.EpisodeModel;
import com.velvenor.app.data.model.series.SeriesCategoriesModel;
import com.velvenor.app.data.model.series.SeriesModel;
import com.velvenor.app.data.source.local.dao.FavoriteCategoryStore;

/**
 * The app's Room database, built in ApiService.RetrofitModule.provideAppDatabase. All tables are
 * reached through the one store; the other DAO getters return it too.
 */
@Database(entities = {LiveCategoriesModel.class, ChannelModel.class, MoviesCategoriesModel.class, MoviesModel.class,
        SeriesCategoriesModel.class, SeriesModel.class, EpisodeModel.class, LastUpdateModel.class, FavoriteCategory.class},
        version = 1, exportSchema = false)
@TypeConverters(Converters.class)
public abstract class AppDB extends RoomDatabase {
    // Room generates the implementation of this getter and of the store.
    public abstract FavoriteCategoryStore favoriteCategoryStore();

    // This and the getters below only call favoriteCategoryStore(), so any of them gives access to
    // every table.
    public FavoriteCategoryStore companyInfoDao() {
        return favoriteCategoryStore();
    }

    public FavoriteCategoryStore categoryDao() {
        return favoriteCategoryStore();
    }

    public FavoriteCategoryStore movieDao() {
        return favoriteCategoryStore();
    }

    public FavoriteCategoryStore pagingKeysDao() {
        return favoriteCategoryStore();
    }

    public FavoriteCategoryStore liveMatchHelperDao() {
        return favoriteCategoryStore();
    }

    public FavoriteCategoryStore userInfoDao() {
        return favoriteCategoryStore();
    }
}

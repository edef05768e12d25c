/*
 * Passes favourite changes for movies and series straight to the store; the writes run
 * synchronously on the caller's thread.
 */
package com.velvenor.app.repository

import com.velvenor.app.data.source.local.dao.FavoriteCategoryStore

/**
 * Favourites kept in the local database.
 */
class FavoriteRepo(@JvmField val favoriteDao: FavoriteCategoryStore) {

    fun setMovieFavorite(streamId: Int, favorite: Int) = favoriteDao.setMovieFavorite(streamId, favorite)

    fun setSeriesFavorite(seriesId: Int, favorite: Int) = favoriteDao.setSeriesFavorite(seriesId, favorite)
}

/*
 * Name searches over the stored channels, movies and series. Each returns Room LiveData that
 * re-runs when its table changes, and the text is matched as a substring with SQL LIKE.
 */
package com.velvenor.app.repository

import androidx.lifecycle.LiveData
import com.velvenor.app.data.model.live.ChannelModel
import com.velvenor.app.data.model.movie.MoviesModel
import com.velvenor.app.data.model.series.SeriesModel
import com.velvenor.app.data.source.local.dao.FavoriteCategoryStore

/**
 * Searches the stored channels, movies and series by name.
 */
class SearchRepo(val db: FavoriteCategoryStore) {

    fun getSeriesSearch(text: String): LiveData<List<SeriesModel>> = db.getSeriesSearch(text)

    fun getMoviesSearch(text: String): LiveData<List<MoviesModel>> = db.getMoviesSearch(text)

    fun getChannelsSearch(text: String): LiveData<List<ChannelModel>> = db.getChannelsSearch(text)
}

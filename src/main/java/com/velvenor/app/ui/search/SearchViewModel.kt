/*
 * Holds search state for series, movies and live channels, and toggles channel favorites. Each
 * search type pairs a MutableLiveData query with a switchMap that asks SearchRepo for a new
 * LiveData whenever the query changes. The favorite methods write the flag to the local store and
 * then report it through HomeRepo.
 */
package com.velvenor.app.ui.search

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations.switchMap
import androidx.lifecycle.ViewModel
import com.velvenor.app.data.model.live.ChannelModel
import com.velvenor.app.data.model.movie.MoviesModel
import com.velvenor.app.data.model.series.SeriesModel
import com.velvenor.app.data.source.local.dao.FavoriteCategoryStore as LocalDatabase
import app.repository.HomeRepo as HomeRepository
import com.velvenor.app.repository.SearchRepo as SearchRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SearchViewModel(
    val repository: SearchRepository,
    val homeRepo: HomeRepository,
    val db: LocalDatabase
) : ViewModel() {
    val database: LocalDatabase get() = db
    val searchTextSeries = MutableLiveData<String>()
    /**
     * No request is made until a value is set on searchTextSeries, and each new value drops the
     * previous result source.
     */
    val seriesSearchResults: LiveData<List<SeriesModel>> = switchMap(
        searchTextSeries
    ) { searchText: String ->
        repository.getSeriesSearch(searchText)
    }

    val searchTextMovies = MutableLiveData<String>()
    val moviesSearchResults: LiveData<List<MoviesModel>> = switchMap(
        searchTextMovies
    ) { searchText: String ->
        repository.getMoviesSearch(searchText)
    }
    val searchTextChannels = MutableLiveData<String>()
    val channelsSearchResults: LiveData<List<ChannelModel>> = switchMap(
        searchTextChannels
    ) { searchText: String ->
        repository.getChannelsSearch(searchText)
    }
    var channelList: List<ChannelModel> = listOf()

    fun addChannelToFavorites(channelModel: ChannelModel) {
        // The model's flag changes at once in memory; the local update and then the remote call
        // with type live and value 1 follow in a coroutine, in that order.
        channelModel.setFavorite(1)
        CoroutineScope(Dispatchers.Main).launch {
            db.updateChannel(channelModel)

            homeRepo.setFavourites("live", 1, channelModel.streamId.toString())
        }
    }

    fun removeChannelFromFavorites(channelModel: ChannelModel) {
        // Mirrors addChannelToFavorites, but with the value 0.
        channelModel.setFavorite(0)

        CoroutineScope(Dispatchers.Main).launch {

            db.updateChannel(channelModel)

            homeRepo.setFavourites("live", 0, channelModel.streamId.toString())
        }
    }

}

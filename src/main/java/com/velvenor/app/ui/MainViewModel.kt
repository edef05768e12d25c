package com.velvenor.app.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.velvenor.app.data.source.local.PreferencesHelper
import com.velvenor.app.data.source.local.dao.FavoriteCategoryStore
import app.repository.HomeRepo
import app.repository.LiveRepo
import app.repository.MoviesRepo
import app.repository.SeriesRepo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MainViewModel(
    homeRepo: HomeRepo,
    val moviesRepo: MoviesRepo,
    val seriesRepo: SeriesRepo,
    val liveRepo: LiveRepo,
    val db: FavoriteCategoryStore,
    helper: PreferencesHelper
) : ViewModel() {

    @JvmField
    val errorMessage = MutableLiveData<String>()

    init {
        // Runs once when the view model is created, and the calls run one after another in this
        // order: live categories and streams, then movies, then series. They stop when the view
        // model is cleared.
        viewModelScope.launch(Dispatchers.Main) {
            liveRepo.syncLiveCategories()
            liveRepo.syncLiveStreams()

            moviesRepo.fetchMovieCategories()
            moviesRepo.fetchMovies()

            seriesRepo.fetchSeriesCategories()
            seriesRepo.fetchSeries()
        }

    }
}

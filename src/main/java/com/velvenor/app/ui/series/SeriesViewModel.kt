/*
 * Holds the state of the series browser and the details screen as LiveData chains over
 * FavoriteCategoryStore. Posting categoryId re-queries the series list. Posting
 * selectedSeriesIdLiveData re-queries that series' row and episodes. Posting selectedSeasonIndex
 * picks one season out of episodes. The plain flags and the Filter are read only when those chains
 * re-run, so they must be set before the matching LiveData is posted.
 */
package com.velvenor.app.ui.series

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.FilterType
import app.common.UiState
import app.repository.HomeRepo
import app.repository.SeriesInfoRepo
import app.repository.SeriesRepo
import app.series.adapters.FetchSeriesInfoJob
import com.velvenor.app.data.model.series.EpisodeModel
import com.velvenor.app.data.model.series.SeriesCategoriesModel
import com.velvenor.app.data.model.series.SeriesModel
import com.velvenor.app.data.model.series.seriesInfo.SeriesInfo
import com.velvenor.app.data.source.local.dao.FavoriteCategoryStore
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * State of the series browser and of the series details screen. Categories, series and episodes
 * come from the database; the info of one series comes from get_series_info, which also stores its
 * episodes.
 */
class SeriesViewModel(
    @JvmField val seriesRepo: SeriesRepo,
    @JvmField val repo: SeriesInfoRepo,
    @JvmField val homeRepo: HomeRepo,
    @JvmField val favoriteStore: FavoriteCategoryStore
) : ViewModel() {

    /** Set when another category was chosen; the next list then loads the first series' details. */
    @JvmField var refreshRequired = true

    /** Set while the list shows the result of the filter dialog. */
    @JvmField var filterApplied = false
    @JvmField var searchActive = false

    @JvmField val filter = Filter()
    @JvmField val playlist = Playlist()

    @JvmField val categoriesLiveData: LiveData<List<SeriesCategoriesModel>> = favoriteStore.getSeriesCategoriesLive()

    /** The selected category id. Clicks, the first load and the filter all post it here. */
    @JvmField val categoryId = MutableLiveData<String?>()

    /** The series of the selected category, of the filter, or the last added ones for "-6". */
    @JvmField val itemsLiveData: LiveData<List<SeriesModel>> = Transformations.switchMap(categoryId) { id ->
        when {
            // filterApplied and filter are read only here, when categoryId changes; changing them
            // alone does not re-query, so callers set them and then post categoryId.
            filterApplied -> favoriteStore.getFilteredSeries(id, filter.type.ordinal, filter.query)
            // Only -6 is special here; any other id, negative ones included, goes to
            // getSeriesByCategory.
            id == "-6" -> favoriteStore.getLastAddedSeries()
            else -> favoriteStore.getSeriesByCategory(id)
        }
    }

    /** Id of the series whose details are shown. */
    var seriesId: String? = null
    /**
     * Drives both playButtonLiveData and seasonsLiveData; its value must be a numeric string,
     * since each switchMap calls toInt on it.
     */
    @JvmField val selectedSeriesIdLiveData = MutableLiveData<String>()

    /** The database row of the selected series; it carries the last watched season and episode. */
    @JvmField val playButtonLiveData: LiveData<SeriesModel> = Transformations.switchMap(selectedSeriesIdLiveData) { id ->
        favoriteStore.getSeriesLive(id.toInt())
    }

    /** All episodes of the selected series, in season order. */
    @JvmField val seasonsLiveData: LiveData<List<EpisodeModel>> = Transformations.switchMap(selectedSeriesIdLiveData) { id ->
        favoriteStore.getSeriesEpisodes(id.toInt())
    }
    /**
     * Another name for seasonsLiveData; both refer to the same object.
     */
    @JvmField val seriesData: LiveData<List<EpisodeModel>> = seasonsLiveData

    /** The episodes grouped by season, as the season lists show them. */
    @JvmField var episodes: List<List<EpisodeModel>>? = null
    /**
     * Post an index only after episodes is set, because contentState reads episodes when the index
     * changes. An index with no season, or null episodes, gives an empty list: with three seasons,
     * index 3 yields nothing.
     */
    @JvmField val selectedSeasonIndex = MutableLiveData<Int>()

    /** The episodes of the selected season. */
    @JvmField val contentState: LiveData<List<EpisodeModel>> = Transformations.map(selectedSeasonIndex) { index ->
        episodes?.getOrNull(index) ?: emptyList()
    }

    @JvmField val uiState = MutableLiveData<UiState>()
    @JvmField val initialDisplayState: UiState = UiState.Loading
    /**
     * loadingState is true only for UiState.Loading; errorState carries the Error message and is
     * null for every other state.
     */
    @JvmField val loadingState: LiveData<Boolean> = Transformations.map(uiState) { it is UiState.Loading }
    @JvmField val errorState: LiveData<String?> = Transformations.map(uiState) { (it as? UiState.Error)?.message }

    @JvmField var seriesInfo: SeriesInfo? = null
    @JvmField var seriesDetail: SeriesModel? = null
    @JvmField var selectedSeries: SeriesModel? = null
    private var infoJob: Job? = null

    /** Fetches the info of seriesId for the browser's panel. */
    fun loadSeriesDetails() {
        // Cancelling the previous job leaves one info fetch running, so a fetch for a series
        // chosen earlier is cancelled rather than left to complete after the current one.
        infoJob?.cancel()
        infoJob = viewModelScope.launch { FetchSeriesInfoJob(this@SeriesViewModel).run() }
    }

    /** Shows the episodes of seriesId and fetches its info, for the details screen. */
    fun loadSeriesInfo() {
        // The id is posted before the fetch starts, so the episode list loads from the database
        // while the info is being fetched.
        selectedSeriesIdLiveData.value = seriesId
        loadSeriesDetails()
    }

    /** Keeps the last watched season and episode (both indexes) of seriesId. */
    fun saveLastWatched(seasonIndex: Int, episodeIndex: Int) {
        // Requires seriesId to be set and numeric; otherwise !! or toInt throws.
        favoriteStore.setLastWatched(seriesId!!.toInt(), seasonIndex, episodeIndex)
    }

    fun selectEpisode(seasonIndex: Int, episodeIndex: Int) = saveLastWatched(seasonIndex, episodeIndex)

    /** What the filter dialog chose: which field, and the value (a LIKE pattern except for rating). */
    class Filter {
        @JvmField var lastUpdate = false
        var type: FilterType = FilterType.GENRE
        var query: String = ""
        var isDefault = false
    }

    /** The one catalogue source the filter values are read from. */
    class Playlist {
        /**
         * A constant 0, so every Playlist names the same source.
         */
        @JvmField val playlistId = 0
    }
}

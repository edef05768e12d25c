/*
 * Drives both movie screens from one object. A category selection flows through categoryId into a
 * switchMap that picks the store query. A detail load sets vodId and runs MoviesLaunchJob with
 * this view model in its scope. The alias properties categoryIdLive, filterChanged, filterActive,
 * movie and showAll read and write the same backing fields as their partners. The switchMap reads
 * filtered and filterState only when categoryId changes, so those must be set before an id is
 * posted.
 */
package com.velvenor.app.ui.movies

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.FilterType
import app.common.UiState
import app.movies.ui.MoviesLaunchJob
import app.repository.HomeRepo
import app.repository.MoviesRepo
import app.repository.VodRepository
import com.velvenor.app.data.model.movie.MoviesCategoriesModel
import com.velvenor.app.data.model.movie.MoviesModel
import com.velvenor.app.data.model.vodInfo.VodInfo
import com.velvenor.app.data.source.local.dao.FavoriteCategoryStore
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * State of the movies browser and of the movie details screen. The movies of the selected category
 * come from the database; the details of one movie come from get_vod_info.
 */
class MoviesViewModel(
    @JvmField val moviesRepo: MoviesRepo,
    @JvmField val vodRepository: VodRepository,
    @JvmField val homeRepo: HomeRepo,
    @JvmField val store: FavoriteCategoryStore
) : ViewModel() {

    /** The selected category id. Clicks, the first load and the filter all post it here. */
    @JvmField val categoryId = MutableLiveData<String?>()
    /**
     * This is the same object as categoryId, not a copy, so a value posted through either name
     * reaches the switchMap.
     */
    @JvmField val categoryIdLive = categoryId

    /** Category of the movie whose details were loaded last. */
    @JvmField val selectedCategoryIdLive = MutableLiveData<String?>()

    /** Set when another category was chosen; the next list then loads the first movie's details. */
    @JvmField var categoryChanged = true
    /**
     * Another name for categoryChanged with no state of its own; setting one sets the other.
     */
    var filterChanged: Boolean
        get() = categoryChanged
        set(value) { categoryChanged = value }

    /** Set while the list shows the result of the filter dialog. */
    @JvmField var filtered = false
    /**
     * Another name for filtered; the switchMap reads the shared field at the moment an id arrives.
     */
    var filterActive: Boolean
        get() = filtered
        set(value) { filtered = value }

    /**
     * One mutable instance for the view model's whole life. The dialog edits its fields in place,
     * and the next categoryId post picks them up.
     */
    @JvmField val filterState = FilterState()
    /**
     * Its id is always 0.
     */
    @JvmField val source = Source()

    /**
     * The store is asked for this LiveData once, at construction, and every observer shares that
     * single object.
     */
    @JvmField val movieCategories: LiveData<List<MoviesCategoriesModel>> = store.getMovieCategories()

    /** The movies of the selected category, of the filter, or the last added ones for "-6". */
    @JvmField val currentCategory: LiveData<List<MoviesModel>> = Transformations.switchMap(categoryId) { id ->
        when {
            // When filterState.active is set, null is passed instead of the selected id. type is
            // sent as its enum ordinal, so reordering FilterType changes the int that reaches the
            // query.
            filtered -> store.getFilteredMovies(if (filterState.active) null else id, filterState.type.ordinal, filterState.value)
            // This branch is reached only while filtered is false; with the filter on, "-6" goes
            // to the filter query like any other id.
            id == "-6" -> store.getLastAddedMovies()
            else -> store.getMoviesByCategory(id)
        }
    }

    @JvmField val vodInfoState = MutableLiveData<UiState>()
    /**
     * The same object as vodInfoState, typed as LiveData, so observers of movieInfo see every
     * state posted to vodInfoState.
     */
    @JvmField val movieInfo: LiveData<UiState> = vodInfoState
    /**
     * The id is held as text. prepare parses it with toIntOrNull, so a null or non-numeric id
     * leaves moviesModel null without a query.
     */
    @JvmField var vodId: String? = null
    @JvmField var vodInfo: VodInfo? = null
    @JvmField var moviesModel: MoviesModel? = null
    /**
     * Same backing field as moviesModel; both loadMovieInfo and prepare replace it.
     */
    var movie: MoviesModel?
        get() = moviesModel
        set(value) { moviesModel = value }
    /**
     * loadMovieInfo cancels the job held here before starting a new one, so an earlier selection's
     * load is cancelled when a later one begins.
     */
    private var infoJob: Job? = null

    /** Shows the spinner and finds the movie of vodId in the database. */
    fun prepare() {
        // Uses value, not postValue, so prepare must be called on the main thread.
        vodInfoState.value = UiState.Loading
        // Example: vodId "123" calls getMovie(123), while "abc" gives null.
        moviesModel = vodId?.toIntOrNull()?.let { store.getMovie(it) }
    }

    /** Loads the details of the given movie for the browser's panel. */
    fun loadMovieInfo(movie: MoviesModel) {
        moviesModel = movie
        // vodId is derived from the movie's streamId, so a later prepare looks up this same movie.
        vodId = movie.streamId.toString()
        infoJob?.cancel()
        // The job runs in viewModelScope, so it is also cancelled when the view model is cleared.
        infoJob = viewModelScope.launch { MoviesLaunchJob(this@MoviesViewModel)() }
    }

    /** What the filter dialog chose: which field, and the value (a LIKE pattern except for rating). */
    class FilterState {
        @JvmField var active = false
        /**
         * Another name for active; a true value makes the filter query receive null in place of
         * the category id.
         */
        var showAll: Boolean
            get() = active
            set(value) { active = value }
        /**
         * Starts as GENRE with an empty value until the dialog sets both.
         */
        var type: FilterType = FilterType.GENRE
        var value: String = ""
    }

    /** The one catalogue source the filter values are read from. */
    class Source {
        @JvmField val id = 0
    }
}

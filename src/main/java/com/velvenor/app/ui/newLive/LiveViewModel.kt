/*
 * Turns three id LiveDatas into data. Setting a category id, a stream id or a guide stream id
 * starts an IO coroutine whose result lands in a fresh LiveData that switchMap swaps in. Observers
 * therefore see only the latest id's result. Channel lookups send the special ids to favourites or
 * to all channels. The two EPG loads catch failures, one as an Error state and one as an empty
 * list. All coroutines run in viewModelScope and stop when the view model is cleared.
 */
package com.velvenor.app.ui.newLive

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.UiState
import com.velvenor.app.data.model.guide.EpgListing
import com.velvenor.app.data.model.live.ChannelModel
import com.velvenor.app.data.model.live.LiveCategoriesModel
import com.velvenor.app.data.source.local.PreferencesHelper
import com.velvenor.app.data.source.local.dao.FavoriteCategoryStore
import com.velvenor.app.helper.LiveHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Live TV state: the selected category and its channels, and the EPG of the current stream (as
 * days for the player, as one list for the guide).
 */
class LiveViewModel(
    @JvmField val preferences: PreferencesHelper,
    @JvmField val database: FavoriteCategoryStore,
    @JvmField val repository: LiveHelper
) : ViewModel() {

    /**
     * A plain field, not LiveData: changing it notifies no one and loads nothing. Only
     * selectedCategoryId drives channelList.
     */
    @JvmField
    var selectedCategory: LiveCategoriesModel? = null

    /**
     * Has no initial value, so channelList stays empty until an id is set. Setting the same id
     * again still starts a new load.
     */
    @JvmField
    val selectedCategoryId = MutableLiveData<String>()

    @JvmField
    val currentStreamId = MutableLiveData<String>()

    /**
     * Kept apart from currentStreamId, so changing the guide's stream never reloads the player's
     * EPG days, and the reverse.
     */
    @JvmField
    val epgStreamId = MutableLiveData<String>()

    /**
     * Only stored here; the screen decides when to set it and when to check it.
     */
    @JvmField
    var reloadOnResume = false

    /** The channels of the selected category, read from the database off the main thread. */
    @JvmField
    val channelList: LiveData<List<ChannelModel>> = Transformations.switchMap(selectedCategoryId) { categoryId ->
        val result = MutableLiveData<List<ChannelModel>>()
        // Uses postValue because this runs on an IO thread; the LiveData has no value until the
        // query returns.
        viewModelScope.launch(Dispatchers.IO) { result.postValue(getChannelsByCategory(categoryId)) }
        result
    }

    /** Loading, then the EPG days of the current stream (Success), or Error. */
    @JvmField
    val epgData: LiveData<UiState> = Transformations.switchMap(currentStreamId) { streamId ->
        val result = MutableLiveData<UiState>(UiState.Loading)
        // The fresh LiveData starts at Loading, so each new stream id first shows Loading, then
        // the posted Success or Error.
        viewModelScope.launch(Dispatchers.IO) {
            result.postValue(
                try {
                    UiState.Success(repository.getEpgDays(streamId))
                } catch (e: Exception) {
                    // e.message can be null and is passed through unchanged.
                    UiState.Error(e.message)
                }
            )
        }
        // Returned before the coroutine finishes; the result arrives later through postValue.
        result
    }

    /** The EPG listings of the guide's stream; empty when the server gives none. */
    @JvmField
    val epgListings: LiveData<List<EpgListing>> = Transformations.switchMap(epgStreamId) { streamId ->
        val result = MutableLiveData<List<EpgListing>>()
        viewModelScope.launch(Dispatchers.IO) {
            result.postValue(
                try {
                    repository.getEpgListings(streamId)
                } catch (e: Exception) {
                    // Any exception gives the same empty list as a stream without listings, so the
                    // guide cannot tell the two cases apart.
                    emptyList()
                }
            )
        }
        result
    }

    /** "-1" is the favourite channels, "-2" all channels, any other id one category. Blocking. */
    fun getChannelsByCategory(categoryId: String): List<ChannelModel> = when (categoryId) {
        "-1" -> database.getFavoriteChannels()
        "-2" -> repository.getAllChannels()
        else -> repository.getChannelsByCategory(categoryId)
    }
}

/*
 * Serves live TV data: categories and channels come from the store, and a channel's programme
 * guide comes from the server. The guide request uses the server address and credentials held in
 * preferences, its listings are sorted by start time, and groupByDay splits them into days at
 * local midnight.
 */
package com.velvenor.app.helper

import androidx.lifecycle.LiveData
import com.velvenor.app.data.model.GuideDayModel
import com.velvenor.app.data.model.guide.EpgListing
import com.velvenor.app.data.model.live.ChannelModel
import com.velvenor.app.data.model.live.LiveCategoriesModel
import com.velvenor.app.data.source.local.PreferencesHelper
import com.velvenor.app.data.source.local.dao.FavoriteCategoryStore
import com.velvenor.app.data.source.remote.ApiService
import java.util.Calendar

/**
 * Live TV data: categories and channels from the database, the EPG of a channel from the server.
 */
class LiveHelper(
    val preferences: PreferencesHelper,
    val database: FavoriteCategoryStore,
    val api: ApiService
) {

    /**
     * LiveData from Room, updated whenever live_categories changes.
     */
    fun getCategories(): LiveData<List<LiveCategoriesModel>> = database.getLiveCategories()

    /**
     * Synchronous query, run on the caller's thread.
     */
    fun getChannelsByCategory(categoryId: String): List<ChannelModel> = database.getChannelsByCategory(categoryId)

    fun getAllChannels(): List<ChannelModel> = database.getAllChannels()

    /**
     * The programmes of a channel (get_simple_data_table), in time order.
     */
    suspend fun getEpgListings(streamId: String): List<EpgListing> = (api.getEpg(
        "${preferences.getServerUrl()}/player_api.php?",
        preferences.getUsername(),
        preferences.getPassword(),
        "get_simple_data_table",
        streamId
    ).epgListings ?: emptyList()).sortedBy { it.startTimestamp?.toLongOrNull() ?: 0L }

    /**
     * The programmes of a channel grouped by the local day they start on.
     */
    suspend fun getEpgDays(streamId: String): List<GuideDayModel> = groupByDay(getEpgListings(streamId))

    /**
     * startTimestamp is taken as Unix seconds and truncated to local midnight in the default time
     * zone; the day key is that midnight in seconds. The linked map keeps days in the order first
     * seen, so sorted input gives days in time order. For example, listings at 18:30 and at 06:00
     * the next morning get keys 86400 apart, or an hour more or less across a daylight-saving
     * change.
     */
    fun groupByDay(listings: List<EpgListing>): List<GuideDayModel> {
        val days = linkedMapOf<Long, ArrayList<EpgListing>>()
        val calendar = Calendar.getInstance()
        for (listing in listings) {
            // A listing with a missing or non-numeric start is skipped instead of being put on day
            // 0.
            calendar.timeInMillis = (listing.startTimestamp?.toLongOrNull() ?: continue) * 1000
            calendar.set(Calendar.HOUR_OF_DAY, 0)
            calendar.set(Calendar.MINUTE, 0)
            calendar.set(Calendar.SECOND, 0)
            calendar.set(Calendar.MILLISECOND, 0)
            // Listings keep their input order within a day.
            days.getOrPut(calendar.timeInMillis / 1000) { arrayListOf() }.add(listing)
        }
        return days.map { (start, dayListings) -> GuideDayModel(start, dayListings) }
    }
}

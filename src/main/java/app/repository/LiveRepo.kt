/*
 * Refreshes live TV categories and channels from the server, replacing the local copies while
 * keeping favourites, and records a short list of recent channels. Each sync fetches one action
 * through request, parses it with AppUtils.fromJsonList, and reads favourites before clearing the
 * table. It then inserts the server rows, followed by the saved favourites. A null parse result
 * leaves the store untouched and still returns true.
 */
package app.repository

import com.velvenor.app.data.source.local.PreferencesHelper
import com.velvenor.app.data.source.local.dao.FavoriteCategoryStore
import com.velvenor.app.data.source.remote.ApiService as RetrofitApiService
import app.utils.AppUtils
import com.velvenor.app.data.model.LastUpdateModel
import com.velvenor.app.data.model.live.ChannelModel
import com.velvenor.app.data.model.live.LiveCategoriesModel

class LiveRepo(
    private val retrofitApiService: RetrofitApiService,
    preferencesHelper: PreferencesHelper,
    private val db: FavoriteCategoryStore
) : BaseRepo(
    retrofitApi = retrofitApiService,
    preferences = preferencesHelper
){

    /**
     * Gives callers outside the class read access to the same store that the syncs write.
     */
    val database: FavoriteCategoryStore get() = db

    /**
     * This list is held across calls and cleared at the start of each rebuild, so it only ever
     * holds the latest sync's entries.
     */
    private val lastUpdates = arrayListOf<LastUpdateModel>()

    suspend fun syncLiveCategories(): Boolean {
        val liveCategories = AppUtils.fromJsonList(
            request(
                "get_live_categories"
            ),
            LiveCategoriesModel::class.java
        ) ?: return true
        // Favourites have to be read before deleteLiveCategories, or they would be lost with the
        // rest of the table.
        val favoriteCategories = db.getFavoriteLiveCategories()
        db.deleteLiveCategories()
        db.insertLiveCategories(liveCategories)
        // The server rows go in first and the saved favourites second.
        db.insertLiveCategories(favoriteCategories)
        return true
    }

    suspend fun syncLiveStreams(): Boolean {
        val liveChannels = AppUtils.fromJsonList(
            request(
                "get_live_streams"
            ),
            ChannelModel::class.java
        ) ?: return true
        val favoriteChannels = db.getFavoriteChannels()
        db.deleteAllChannels()
        db.insertChannels(liveChannels)
        db.insertChannels(favoriteChannels)
        // Old recent-update rows are removed only after the channel list parsed successfully.
        db.deleteLastUpdates()
        lastUpdates.clear()
        for (channel in liveChannels) {
            // Each entry gets a fresh generated id rather than the channel's own id.
            val id = AppUtils.generateId()
            // Every channel visited before the break must have a streamId, or !! throws partway
            // through the sync.
            val streamId: String = channel.streamId!!.toString()
            lastUpdates.add(
                LastUpdateModel(
                    id,
                    streamId,
                    channel.name,
                    channel.streamIcon,
                    "live",
                    "",
                    "",
                    channel.categoryId,
                    "",
                    0,
                    0
                )
            )
            // The size check runs after each add, so at most 11 entries are kept. With 20
            // channels, the 11th add makes the size 11 and the loop stops.
            if (lastUpdates.size > 10)
                break
        }
        db.insertLastUpdates(lastUpdates)
        return true
    }

}

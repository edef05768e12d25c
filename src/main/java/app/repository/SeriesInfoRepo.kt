/*
 * Loads one series from player_api.php using the stored server URL and credentials. It collects
 * the episodes of seasons 1 to 30 by reflection through callMethod and stores them without
 * duplicates. Afterwards it writes back the saved playback state of favourite episodes. The server
 * response is returned to the caller.
 */
package app.repository

import com.velvenor.app.data.source.local.PreferencesHelper
import com.velvenor.app.data.source.local.dao.FavoriteCategoryStore
import com.velvenor.app.data.source.remote.ApiService as RetrofitApiService
import com.velvenor.app.data.model.series.EpisodeModel
import com.velvenor.app.data.model.series.seriesInfo.SeriesInfo

class SeriesInfoRepo(
    private val retrofitApiService: RetrofitApiService,
    private val preferencesHelper: PreferencesHelper,
    private val db: FavoriteCategoryStore
) : BaseRepo(
    retrofitApi = retrofitApiService,
    preferences = preferencesHelper
){

    suspend fun fetchSeriesInfo(seriesId: String): SeriesInfo {
        val seriesInfo = retrofitApiService.getSeriesInfo(
            "${preferencesHelper.getServerUrl()}/player_api.php?",
            preferencesHelper.getUsername(),
            preferencesHelper.getPassword(),
            seriesId,
            "get_series_info",
            "tvPlayer"
        )
        // A response with no episodes object throws here, before anything is written.
        val seriesEpisodes = seriesInfo.episodes!!
        // seriesId must be numeric; a value such as "12a" throws NumberFormatException.
        val id = seriesId.toInt()
        val episodes = arrayListOf<EpisodeModel>()
        // Seasons are read through the get_<n> accessors; a missing season is skipped
        (1..30).forEach { season ->
            try {
                val seasonList = seriesEpisodes.callMethod("get_${season}")
                // map is used only for its side effects; each episode is stamped in place. For
                // example, items from get_3 get season 3.
                seasonList.map {
                    it.seriesId = id
                    it.season = season
                    episodes.add(it)
                }
            } catch (e: Exception) {
            }
        }
        // Favourites are read before insertEpisodes, so their saved state is still available
        // afterwards.
        val favoriteEpisodes: List<EpisodeModel> = db.getFavoriteEpisodes(id)
        val distinctEpisodes = arrayListOf<EpisodeModel>()
        episodes.forEach {
            // Duplicates are detected with EpisodeModel's equals, and the first occurrence wins.
            if (!distinctEpisodes.contains(it))
                distinctEpisodes.add(it)
        }
        db.insertEpisodes(distinctEpisodes)
        // The restore runs after the insert so that saved playerTime and updatedAt survive the
        // refresh.
        favoriteEpisodes.forEach { favorite ->
            db.updateEpisodeState(
                favorite.id,
                favorite.playerTime,
                favorite.updatedAt
            )
        }
        return seriesInfo
    }

}

/**
 * Calls the no-argument getter of this object with the given name (get_1 .. get_30 of the
 * episodes by season) and returns its list of episodes.
 */
@Suppress("UNCHECKED_CAST")
fun Any.callMethod(name: String): List<EpisodeModel> =
    javaClass.getMethod(name).invoke(this) as List<EpisodeModel>

package app.repository

import com.velvenor.app.data.source.local.PreferencesHelper
import com.velvenor.app.data.source.local.dao.FavoriteCategoryStore
import com.velvenor.app.data.source.remote.ApiService

/**
 * Movie details (get_vod_info) of the stream server; see VodInfoFetcher.
 */
class VodRepository(
    retrofitApi: ApiService,
    preferences: PreferencesHelper,
    val db: FavoriteCategoryStore
) : BaseRepo(retrofitApi, preferences)

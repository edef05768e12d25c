package app.repository

import com.velvenor.app.data.source.local.PreferencesHelper
import com.velvenor.app.data.source.remote.ApiService

/**
 * Base of the stream-server repositories: calls player_api.php of the stored server with the
 * stored credentials.
 */
open class BaseRepo(
    val retrofitApi: ApiService,
    val preferences: PreferencesHelper
) {

    /**
     * The raw JSON answer of the given action.
     */
    suspend fun request(action: String): String = retrofitApi.getData(
        "${preferences.getServerUrl()}/player_api.php?",
        preferences.getUsername(),
        preferences.getPassword(),
        action
    ).string()
}

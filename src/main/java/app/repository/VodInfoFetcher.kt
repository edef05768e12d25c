/*
 * Binds one vodId to a get_vod_info request. It builds the URL and credentials from the
 * repository's preferences and returns the raw response as Any.
 */
package app.repository

class VodInfoFetcher(
    private val repo: VodRepository,
    private val vodId: String
) : suspend () -> Any {

    override suspend fun invoke(): Any {

        return repo.retrofitApi.getVodInfo(
            "${repo.preferences.getServerUrl()}/player_api.php?",
            username = repo.preferences.getUsername(),
            password = repo.preferences.getPassword(),
            vodId = vodId,
            action = "get_vod_info",
            app = "tvPlayer"
        )
    }

}

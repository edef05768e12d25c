/*
 * Holds the movie details screen's play handler and the shared play routine that the movies
 * screen's details panel also calls. The URL is built from the stored server and credentials, and
 * the stored player type picks the player.
 */
package app.movies.info.listeners

import android.app.Activity
import android.content.Intent
import android.view.View
import com.velvenor.app.data.model.vodInfo.VodInfo
import com.velvenor.app.data.source.local.PreferencesHelper
import com.velvenor.app.ui.movies.info.MoviesInfoActivity
import com.velvenor.app.ui.player.PlayerExo
import com.velvenor.app.ui.vlcPlayer.PlayerActivity

/**
 * Play button of the movie details screen: plays the loaded movie's stream.
 */
class PlayMovieClickListener(private val activity: MoviesInfoActivity) : View.OnClickListener {

    override fun onClick(v: View) {
        // The details are read from the view model at click time, so a press before they load does
        // nothing.
        play(activity, activity.getPreferencesHelper(), activity.getMoviesViewModel().vodInfo)
    }

    companion object {
        /** Plays <server>/movie/<user>/<pass>/<stream id>.<extension> with the movie's name as title. */
        @JvmStatic
        fun play(activity: Activity, preferences: PreferencesHelper, vodInfo: VodInfo?) {
            // A null vodInfo or a null movieData ends the call quietly, with no message shown.
            val movieData = vodInfo?.movieData ?: return
            val url = "${preferences.getServerUrl()}/movie/${preferences.getUsername()}/${preferences.getPassword()}/${movieData.streamId}.${movieData.containerExtension}"
            // Player type 1 opens the VLC screen, as an episode does; every other value goes to PlayerExo.
            if (preferences.getPlayerType() == 1) {
                // The VLC screen gets the kind "movie", the stream id (0 when it is null) and the
                // full URL as extras.
                activity.startActivity(Intent(activity, PlayerActivity::class.java)
                    .putExtra("type", "movie").putExtra("movieId", movieData.streamId ?: 0).putExtra("url", url))
            } else {
                // PlayerExo gets the same URL, with the movie name as the title.
                PlayerExo.start(activity, url, movieData.name)
            }
        }
    }
}

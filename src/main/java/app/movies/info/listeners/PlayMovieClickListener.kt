package app.movies.info.listeners

import android.app.Activity
import android.view.View
import com.velvenor.app.data.model.vodInfo.VodInfo
import com.velvenor.app.data.source.local.PreferencesHelper
import com.velvenor.app.ui.movies.info.MoviesInfoActivity
import com.velvenor.app.ui.player.PlayerExo

/**
 * Play button of the movie details screen: plays the loaded movie's stream.
 */
class PlayMovieClickListener(private val activity: MoviesInfoActivity) : View.OnClickListener {

    override fun onClick(v: View) {
        play(activity, activity.getPreferencesHelper(), activity.getMoviesViewModel().vodInfo)
    }

    companion object {
        /** Plays <server>/movie/<user>/<pass>/<stream id>.<extension> with the movie's name as title. */
        @JvmStatic
        fun play(activity: Activity, preferences: PreferencesHelper, vodInfo: VodInfo?) {
            val movieData = vodInfo?.movieData ?: return
            PlayerExo.start(
                activity,
                "${preferences.getServerUrl()}/movie/${preferences.getUsername()}/${preferences.getPassword()}/${movieData.streamId}.${movieData.containerExtension}",
                movieData.name
            )
        }
    }
}

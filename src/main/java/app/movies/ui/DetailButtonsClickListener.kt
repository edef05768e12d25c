/*
 * Handles the three detail-panel buttons by view id. Play reuses PlayMovieClickListener.play. The
 * trailer button starts at most one TrailerLaunchJob at a time through the activity-scoped
 * TrailerViewModel. The favourite button toggles the selected movie at the activity's selected
 * position.
 */
package app.movies.ui

import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.common.UiState
import app.movies.info.listeners.PlayMovieClickListener
import app.ui.jobs.TrailerLaunchJob
import app.utils.AppUtils
import com.mytvnew.app.R
import com.velvenor.app.ui.TrailerViewModel
import com.velvenor.app.ui.movies.MoviesActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The play, trailer and favourite buttons of the movies screen's details panel. They act on the
 * movie whose details the panel shows, as the details screen's buttons do.
 */
class DetailButtonsClickListener(private val activity: MoviesActivity) : View.OnClickListener {

    override fun onClick(v: View) {
        // The view model is read on each click, so every press uses the current vodInfo and movie.
        val viewModel = activity.moviesViewModel
        when (v.id) {
            // The repository's preferences supply the server and credentials, and a null vodInfo
            // plays nothing.
            R.id.playBtn -> PlayMovieClickListener.play(activity, viewModel.vodRepository.preferences, viewModel.vodInfo)
            R.id.trailerBtn -> {
                val trailerId = viewModel.vodInfo?.info?.youtubeTrailer
                // A null or empty trailer id shows the "empty videos" message instead of loading.
                if (trailerId.isNullOrEmpty()) {
                    AppUtils.showMessage(activity, activity.resources.getString(R.string.empty_videos))
                } else {
                    // ViewModelProvider(activity) returns the same TrailerViewModel on every click
                    // for as long as the activity's store lives.
                    val trailerViewModel = ViewModelProvider(activity).get(TrailerViewModel::class.java)
                    // `!= true` holds when there is no job or when the last job has ended, so a
                    // press while a trailer loads is ignored.
                    if (trailerViewModel.trailerJob?.isActive != true) {
                        // The state moves to Loading before the job starts, so observers show
                        // loading at once.
                        trailerViewModel.trailerState.value = UiState.Loading
                        trailerViewModel.trailerJob = CoroutineScope(Dispatchers.Main).launch(block = TrailerLaunchJob(trailerViewModel, trailerId))
                    }
                }
            }
            // With no selected movie nothing happens.
            R.id.addToFavorite -> viewModel.movie?.let { activity.toggleFavorite(it, activity.selectedItemPosition) }
        }
    }
}

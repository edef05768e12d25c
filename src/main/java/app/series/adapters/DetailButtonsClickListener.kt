/*
 * Dispatches the series panel's buttons by view id. Trailer presses go through the activity's
 * lazily created TrailerViewModel, which keeps one trailer job at a time. Favourite presses toggle
 * the selected series at the current item position.
 */
package app.series.adapters

import android.view.View
import app.common.UiState
import app.ui.jobs.TrailerLaunchJob
import app.utils.AppUtils
import com.mytvnew.app.R
import com.velvenor.app.ui.TrailerViewModel
import com.velvenor.app.ui.series.SeriesActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The trailer and favourite buttons of the series screen's details panel. They act on the series
 * whose details the panel shows; the play button gets its listener from PlayButtonObserver.
 */
class DetailButtonsClickListener(private val activity: SeriesActivity) : View.OnClickListener {

    override fun onClick(v: View) {
        val viewModel = activity.seriesViewModel
        when (v.id) {
            R.id.trailerBtn -> {
                // The trailer id comes from the loaded series info; null info is treated like an
                // empty id.
                val trailerId = viewModel.seriesInfo?.info?.youtubeTrailer
                if (trailerId.isNullOrEmpty()) {
                    AppUtils.showMessage(activity, activity.resources.getString(R.string.empty_videos))
                } else {
                    // The activity's lazy holder is read and cast, so every press reuses the same
                    // TrailerViewModel.
                    val trailerViewModel = activity.trailerViewModelLazy.value as TrailerViewModel
                    // A new job starts only when none exists or the previous one has ended, so
                    // repeated presses while loading are ignored.
                    if (trailerViewModel.trailerJob?.isActive != true) {
                        trailerViewModel.trailerState.value = UiState.Loading
                        trailerViewModel.trailerJob = CoroutineScope(Dispatchers.Main).launch(block = TrailerLaunchJob(trailerViewModel, trailerId))
                    }
                }
            }
            // With no selected series the press does nothing.
            R.id.addToFavorite -> viewModel.selectedSeries?.let { activity.onFavoriteClick(it, activity.currentItemPosition) }
        }
    }
}

/*
 * Loads a trailer for trailerId through CoroutineUtils.runSuspend and records the outcome on the
 * TrailerViewModel. The class also implements a suspend function type taking a CoroutineScope, so
 * it can be passed where such a block is expected. Its invoke ignores the scope and just calls
 * run.
 */
package app.ui.jobs

import app.data.local.base.util.CoroutineUtils
import app.common.Resource
import app.common.UiState
import app.repository.HomeYoutubeTrailerCoroutine
import com.mytvnew.app.R
import com.velvenor.app.MyApp
import com.velvenor.app.data.model.TrailerModel
import com.velvenor.app.ui.TrailerViewModel
import kotlinx.coroutines.CoroutineScope

class TrailerLaunchJob(
    private val viewModel: TrailerViewModel,
    private val trailerId: String
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        val result = CoroutineUtils.runSuspend(
            HomeYoutubeTrailerCoroutine(viewModel.repository, trailerId)
        )

        when (result) {

            is Resource.Success -> {
                val trailer = result.data as TrailerModel

                if (trailer.data && trailer.video != null) {
                    // The video is stored before the Success state is set, so an observer reacting
                    // to the state finds it already assigned.
                    viewModel.video = trailer.video
                    viewModel.state.value = UiState.Success(result.data)
                } else {
                    // A false data flag or a missing video both fall back to Idle rather than an
                    // error.
                    viewModel.state.value = UiState.Idle
                }
            }

            is Resource.Failure -> {
                viewModel.state.value =
                    UiState.Error(MyApp.getContext().getString(R.string.general_error))
            }
        }
    }
}

/*
 * Fetches the details of viewModel.vodId and publishes the outcome on vodInfoState. A fetch with
 * data gives Success with the VodInfo, a successful fetch with no data gives Idle, and a failure
 * gives Error with a connection message. vodId must be set before invoking.
 */
package app.movies.ui

import app.common.Resource
import app.common.UiState
import app.data.local.base.util.CoroutineUtils
import app.repository.VodInfoFetcher
import com.mytvnew.app.R
import com.velvenor.app.MyApp
import com.velvenor.app.data.model.vodInfo.VodInfo
import com.velvenor.app.ui.movies.MoviesViewModel

/**
 * Job for launching movies coroutine
 */
class MoviesLaunchJob(
    private val viewModel: MoviesViewModel
) {
    suspend operator fun invoke() {
        when (val result = CoroutineUtils.runSuspend(
            VodInfoFetcher(viewModel.vodRepository, viewModel.vodId!!)
        )) {
            is Resource.Success<*> -> {
                viewModel.vodInfo = result.data as VodInfo?
                if (viewModel.vodInfo != null) {
                    // Update category if movie is found
                    if (viewModel.movie != null && viewModel.movie!!.categoryId != null) {
                        // The movie's category is published before vodInfoState, and only when
                        // both the movie and its categoryId are set.
                        viewModel.selectedCategoryIdLive.value = viewModel.movie!!.categoryId
                    }
                    viewModel.vodInfoState.value = UiState.Success(viewModel.vodInfo)
                } else {
                    // Idle, not Empty, marks a successful fetch that returned nothing.
                    viewModel.vodInfoState.value = UiState.Idle
                }
            }
            is Resource.Failure -> {
                viewModel.vodInfoState.value = UiState.Error(MyApp.instance.getString(R.string.connection_error))
            }
        }
    }
}

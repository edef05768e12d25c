/*
 * Fetches the series info for the view model's current seriesId and turns the outcome into the
 * view model's uiState. A non-null success is stored and becomes Success, a null success becomes
 * Idle, and a failure becomes Error with the localized connection message.
 */
package app.series.adapters

import app.common.Resource
import app.common.UiState
import app.repository.SeriesInfoFetcher
import app.data.local.base.util.CoroutineUtils
import com.mytvnew.app.R
import com.velvenor.app.MyApp
import com.velvenor.app.data.model.series.seriesInfo.SeriesInfo
import com.velvenor.app.ui.series.SeriesViewModel

class FetchSeriesInfoJob(private val viewModel: SeriesViewModel) {

    suspend fun run() {
        // seriesId must be set before run is called, because a null id throws here before anything
        // is fetched.
        val result = CoroutineUtils.runInScope(
            SeriesInfoFetcher(viewModel.repo, viewModel.seriesId!!)
        )

        // Results that are neither Success nor Failure leave seriesInfo and uiState unchanged.
        if(result is Resource.Success){
            val data = result.data as SeriesInfo?
            viewModel.seriesInfo = data

            if (data != null) {
                viewModel.uiState.value = UiState.Success(data)
            } else {
                viewModel.uiState.value = UiState.Idle
            }
        }else if(result is Resource.Failure){
            val errorMessage = MyApp.getAppContext().getString(R.string.connection_error)
            viewModel.uiState.value = UiState.Error(errorMessage)
        }
    }
}

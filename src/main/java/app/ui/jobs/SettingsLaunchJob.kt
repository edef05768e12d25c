/*
 * Fetches settings through CoroutineUtils.runSuspend and maps the Resource into the
 * SettingsViewModel's state. A success whose data flag is true publishes the response and stores
 * the settings password. A false flag resets the state to Idle, and a failure posts a generic
 * error string.
 */
package app.ui.jobs

import app.data.local.base.util.CoroutineUtils
import app.common.Resource
import app.common.UiState
import app.repository.HomeSetSettingsCoroutine
import com.mytvnew.app.R
import com.velvenor.app.MyApp
import com.velvenor.app.data.model.SettingsResponse
import com.velvenor.app.ui.SettingsViewModel

class SettingsLaunchJob(
    private val viewModel: SettingsViewModel
) {

    suspend fun run() {
        val result = CoroutineUtils.runSuspend(
            HomeSetSettingsCoroutine(viewModel.repository)
        )

        when (result) {

            is Resource.Success -> {
                val response = result.data as SettingsResponse
                if (response.data) {
                    viewModel.state.value = UiState.Success(response)
                    // The password is stored after the state is set, and null is passed when the
                    // response has no settings.
                    viewModel.preferences.setSettingsPassword(response.settings?.password)
                } else {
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

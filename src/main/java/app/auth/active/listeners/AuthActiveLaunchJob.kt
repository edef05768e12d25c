/*
 * Runs the active-code login through CoroutineUtils.runSuspend and turns the Resource it returns
 * into the view model's UiState. A success counts as a login only when the response has no
 * message, auth is 1 and status is "Active". In that case the credentials, server address, expiry
 * date, server time and timezone are saved before the state is set to Success. Any other success
 * sets an Error state with the response message or an invalid-auth string, and a failure sets a
 * general error string.
 */
package app.auth.active.listeners

import app.data.local.base.util.CoroutineUtils
import com.velvenor.app.data.source.local.PreferencesHelper
import app.common.Resource
import app.common.UiState
import app.repository.AuthLoginActiveCoroutine
import com.mytvnew.app.R
import com.velvenor.app.MyApp
import com.velvenor.app.data.model.login.LoginResponse
import com.velvenor.app.ui.auth.active.AuthActiveViewModel

class AuthActiveLaunchJob(
    private val viewModel: AuthActiveViewModel,
    private val activeCode: String,
    private val pin: String
) {

    suspend fun run() {
        val result = CoroutineUtils.runSuspend(
            AuthLoginActiveCoroutine(
                viewModel.repository,
                activeCode,
                pin
            )
        )

        when (result) {

            is Resource.Success -> {
                // The cast allows a null body, and a non-null message is shown directly as the
                // error text.
                val loginResponse = result.data as LoginResponse?

                if (loginResponse?.message == null) {

                    if (loginResponse!!.userInfo?.auth == 1 &&
                        loginResponse.userInfo?.status == "Active"
                    ) {
                        val login = loginResponse.userInfo!!

                        // The active code goes straight into the shared preferences under
                        // "activeCode", outside the typed setters on viewModel.preferences.
                        PreferencesHelper.sharedPreferences.edit()
                            .putString("activeCode", activeCode).apply()
                        viewModel.preferences.setUsername(login.username)
                        viewModel.preferences.setPassword(login.password)
                        viewModel.preferences.setServerUrl(
                            "${loginResponse.serverInfo!!.serverProtocol}://${loginResponse.serverInfo!!.url}:${loginResponse.serverInfo!!.port}"
                        )
                        viewModel.preferences.setExpiryDate(loginResponse.userInfo!!.expDate)
                        val currentTime = loginResponse.serverInfo!!.timestampNow?.toLong()
                        PreferencesHelper.sharedPreferences.edit()
                            .putLong("CurrentTime", currentTime!!).apply()
                        viewModel.preferences.setTimezone(loginResponse.serverInfo!!.timezone)

                        // The state is set last, so observers react only after every value above
                        // has been written.
                        viewModel.state.value = UiState.Success(loginResponse)

                    } else {
                        viewModel.state.value =
                            UiState.Error(MyApp.getContext().getString(R.string.invalid_auth))
                    }

                } else {
                    viewModel.state.value =
                        UiState.Error(loginResponse.message)
                }
            }

            is Resource.Failure -> {
                viewModel.state.value =
                    UiState.Error(MyApp.getContext().getString(R.string.general_error))
            }
        }
    }
}

/*
 * Runs the login request for the typed username and password and turns its outcome into a UiState
 * on the view model. A Success carrying a server message becomes an Error with that text.
 * Otherwise an account whose auth equals 1 has its credentials, server address, expiry date and
 * timezone stored in the view model's preferences before Success is posted. Any other outcome
 * posts a localized error.
 */
package app.auth.jobs

import app.common.Resource
import app.common.UiState
import app.data.local.base.util.CoroutineUtils
import app.repository.AuthLoginCoroutine
import com.mytvnew.app.R
import com.velvenor.app.MyApp
import com.velvenor.app.data.model.login.LoginResponse
import com.velvenor.app.ui.auth.userPass.AuthViewModel

/**
 * Job for launching auth login coroutine
 */
class AuthLaunchJob(
    private val viewModel: AuthViewModel,
    private val username: String,
    private val password: String
) {
    suspend operator fun invoke() {
        when (val result = CoroutineUtils.runSuspend(
            AuthLoginCoroutine(viewModel.repository, username, password)
        )) {
            is Resource.Success<*> -> {
                val loginResponse = result.data as LoginResponse
                
                // Handle login response
                loginResponse.message?.let {
                    // A non-null message wins even when userInfo is also present; this lambda
                    // yields Unit, so the elvis branches below do not run.
                    viewModel.state.value = UiState.Error(it)
                } ?: loginResponse.userInfo?.let {
                    if (it.auth == 1) {
                        // Get the preferences manager
                        val preferencesManager = viewModel.preferences
                        preferencesManager.saveUsername(username)
                        preferencesManager.savePassword(password)
                        preferencesManager.saveUsername(it.username)
                        preferencesManager.savePassword(it.password)
                        // Server info must be present when auth is 1, because the non-null
                        // assertions here and on the timezone throw otherwise.
                        preferencesManager.saveServerUrl(
                            "${loginResponse.serverInfo!!.serverProtocol}://${loginResponse.serverInfo!!.url}:${loginResponse.serverInfo!!.port}"
                        )
                        preferencesManager.saveExpDate(it.expDate)
                        preferencesManager.saveTimezone(loginResponse.serverInfo!!.timezone)
                        
                        viewModel.state.value = UiState.Success(loginResponse)
                    } else {
                        // An auth value other than 1 and a missing userInfo both end in this same
                        // invalid_auth message.
                        viewModel.state.value = UiState.Error(MyApp.instance.getString(R.string.invalid_auth))
                    }
                } ?: run {
                    viewModel.state.value = UiState.Error(MyApp.instance.getString(R.string.invalid_auth))
                }
            }
            is Resource.Failure -> {
                viewModel.state.value = UiState.Error(MyApp.instance.getString(R.string.general_error))
            }
        }
    }
}

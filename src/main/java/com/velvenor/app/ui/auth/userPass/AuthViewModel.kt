/*
 * Handles sign-in with username and password: authenticate runs AuthLaunchJob, which reports
 * through state.
 */
package com.velvenor.app.ui.auth.userPass

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.auth.jobs.AuthLaunchJob
import app.common.UiState
import app.repository.AuthRepository
import com.velvenor.app.data.source.local.PreferencesHelper
import kotlinx.coroutines.Job

class AuthViewModel(
    val repository: AuthRepository,
    val preferences: PreferencesHelper
) : ViewModel() {

    val state = MutableLiveData<UiState>()
    /**
     * Holds the sign-in job, when one is stored here.
     */
    var loginJob: Job? = null

    suspend fun authenticate(username: String, password: String) {
        // Runs the job through its invoke operator, inside the caller's coroutine, so it stops if
        // that coroutine is cancelled.
        AuthLaunchJob(this, username, password)()
    }
}

/*
 * Handles sign-in with an activation code: submitCode shows Loading and then runs
 * AuthActiveLaunchJob in viewModelScope, and the job reports its outcome through state.
 */
package com.velvenor.app.ui.auth.active

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth.active.listeners.AuthActiveLaunchJob
import app.common.UiState
import app.repository.AuthRepository
import com.velvenor.app.data.source.local.PreferencesHelper
import kotlinx.coroutines.launch

class AuthActiveViewModel(
    val repository: AuthRepository,
    val preferences: PreferencesHelper
) : ViewModel() {

    /**
     * activeState below exposes this same object read-only.
     */
    val state = MutableLiveData<UiState>()

    // The screen observes activeState and the login job writes state: one LiveData.
    val activeState: LiveData<UiState> = state

    fun submitCode(code: String, deviceId: String) {
        // Set before launching so the screen shows Loading at once; LiveData.setValue must be
        // called on the main thread.
        state.value = UiState.Loading
        // viewModelScope cancels the job when the view model is cleared.
        viewModelScope.launch {
            AuthActiveLaunchJob(this@AuthActiveViewModel, code, deviceId).run()
        }
    }
}

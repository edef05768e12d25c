/*
 * The settings screen's view model: it starts SettingsLaunchJob once, when it is constructed, and
 * the job writes its result to state.
 */
package com.velvenor.app.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.common.UiState
import app.ui.jobs.SettingsLaunchJob
import app.repository.HomeRepo
import com.velvenor.app.data.source.local.PreferencesHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Settings view model; SettingsLaunchJob sends the settings through repository and reports in
 * state.
 */
class SettingsViewModel(
    val repository: HomeRepo,
    val preferences: PreferencesHelper
) : ViewModel() {

    /**
     * Written by SettingsLaunchJob and observed by the screen.
     */
    val state = MutableLiveData<UiState>()

    init {
        // The job runs on the main dispatcher in a scope created here, not in viewModelScope, so
        // clearing the view model does not cancel it.
        CoroutineScope(Dispatchers.Main).launch { SettingsLaunchJob(this@SettingsViewModel).run() }
    }
}

package com.velvenor.app.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.common.UiState
import app.repository.HomeRepo
import com.velvenor.app.data.source.local.PreferencesHelper

/**
 * Settings view model; SettingsLaunchJob sends the settings through repository and reports in
 * state.
 */
class SettingsViewModel(
    val repository: HomeRepo,
    val preferences: PreferencesHelper
) : ViewModel() {

    val state = MutableLiveData<UiState>()
}

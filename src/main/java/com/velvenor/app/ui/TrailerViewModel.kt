/*
 * Holds the state of a trailer look-up. trailerState is published under four names that all refer
 * to the same LiveData, so observers of any name see every value posted. The look-up's job and the
 * URL it found are kept as plain fields.
 */
package com.velvenor.app.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.common.UiState
import app.repository.HomeRepo
import kotlinx.coroutines.Job

/**
 * State of a trailer look-up: the playable URL and the state that the screens observe.
 */
class TrailerViewModel(@JvmField val repository: HomeRepo) : ViewModel() {
    @JvmField val trailerState = MutableLiveData<UiState>()
    /**
     * state, trailer and trailerLiveData are references to trailerState, not copies.
     */
    @JvmField val state = trailerState
    @JvmField val trailer: LiveData<UiState> = trailerState
    @JvmField val trailerLiveData: LiveData<UiState> = trailerState
    /**
     * The running look-up, kept so that it can be cancelled or replaced.
     */
    @JvmField var trailerJob: Job? = null
    @JvmField var trailerUrl: String? = null
    /**
     * Another name for trailerUrl; reading or writing it changes that field.
     */
    var video: String?
        get() = trailerUrl
        set(value) { trailerUrl = value }
}

package com.velvenor.app.repository

import com.velvenor.app.data.source.local.PreferencesHelper
import com.velvenor.app.data.source.remote.ApiService

/**
 * Server and preferences access of the lock-categories screen.
 */
class SetLockRepo(val api: ApiService, val preferences: PreferencesHelper)

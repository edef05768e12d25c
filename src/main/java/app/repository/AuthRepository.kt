package app.repository

import com.velvenor.app.data.source.remote.ApiService

/**
 * Signs in at the portal, with user name and password or with an activation code.
 */
class AuthRepository(val api: ApiService)

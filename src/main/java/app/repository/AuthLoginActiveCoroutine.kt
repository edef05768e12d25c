/*
 * Packs a login-active request into a no-argument suspend function; every invoke sends the held
 * credentials plus the client code read at that moment.
 */
package app.repository

import app.utils.AppUtils
import com.velvenor.app.data.model.login.LoginResponse

class AuthLoginActiveCoroutine(
    private val repository: AuthRepository,
    private val username: String,
    private val password:String,
) : suspend () -> LoginResponse {
    override suspend operator fun invoke() = repository.api.loginActive(
        "https://portal.example/player_api.php?", username, password ,AppUtils.getClientCode()
    )
}

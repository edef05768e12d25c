package app.repository

import app.utils.AppUtils

class AuthLoginCoroutine(
    private val repository: AuthRepo,
    private val username: String,
    private val password:String,
) {
    suspend operator fun invoke() = repository.api.login(
        "http://portal.example/player_api.php?", username, password ,AppUtils.getClientCode()
    )
}

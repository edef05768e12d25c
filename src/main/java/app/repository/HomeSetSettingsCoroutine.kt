/*
 * Pushes the stored user's settings to the remote service, reading the values from preferences at
 * invoke time rather than at construction.
 */
package app.repository

import com.velvenor.app.data.model.SettingsResponse

class HomeSetSettingsCoroutine(private val repository: HomeRepo) : suspend () -> SettingsResponse {
    override suspend operator fun invoke()= repository.api.setSettings(
        "https://service.example/api/setsetting.php?", repository.preferences.getUserName() ,repository.preferences.getSettingEnabled(),repository.preferences.getSettingValue(),"en"
    )
}

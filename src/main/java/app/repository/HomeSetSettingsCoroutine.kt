package app.repository

class HomeSetSettingsCoroutine(private val repository: HomeRepo) {
    suspend operator fun invoke()= repository.api.setSettings(
        "https://service.example/api/setsetting.php?", repository.preferences.getUserName() ,repository.preferences.getSettingEnabled(),repository.preferences.getSettingValue(),"en"
    )
}

package app.repository

class HomeYoutubeTrailerCoroutine(private val repository: HomeRepo, private val videoId : String) {
    suspend operator fun invoke() = repository.api.getYoutubeTrailer(
        "https://service.example/api/youtubetrailer.php?",videoId
    )
}

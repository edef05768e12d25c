/*
 * Fetches trailer data for one fixed video id as a reusable no-argument suspend call.
 */
package app.repository

import com.velvenor.app.data.model.TrailerModel

class HomeYoutubeTrailerCoroutine(private val repository: HomeRepo, private val videoId : String) : suspend () -> TrailerModel {
    override suspend operator fun invoke() = repository.api.getYoutubeTrailer(
        "https://service.example/api/youtubetrailer.php?",videoId
    )
}

/*
 * Callable wrapper that runs LiveRepo.syncLiveStreams each time it is invoked.
 */
package app.repository

class LiveGetChannelsCoroutine(private val repository: LiveRepo) {
    suspend operator fun invoke() = repository.syncLiveStreams()
}

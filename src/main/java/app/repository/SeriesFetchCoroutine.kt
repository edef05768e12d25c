/*
 * Callable wrapper that runs SeriesRepo.fetchSeries each time it is invoked.
 */
package app.repository

class SeriesFetchCoroutine(private val repository: SeriesRepo) {
    suspend operator fun invoke() = repository.fetchSeries()
}

/*
 * Callable wrapper that runs SeriesRepo.fetchSeriesCategories each time it is invoked.
 */
package app.repository

class SeriesCategoriesCoroutine(private val repository: SeriesRepo) {
    suspend operator fun invoke() = repository.fetchSeriesCategories()
}

/*
 * Callable wrapper that runs LiveRepo.syncLiveCategories each time it is invoked.
 */
package app.repository

class LiveGetCategoriesCoroutine(private val repository: LiveRepo) {
    suspend operator fun invoke() = repository.syncLiveCategories()
}

/*
 * Runs MoviesRepo.fetchMovieCategories and returns its result.
 */
package app.repository

class MoviesCategoriesFetcher(
    private val repo: MoviesRepo
) {

    suspend fun invoke(): Boolean {
        return repo.fetchMovieCategories()
    }

}

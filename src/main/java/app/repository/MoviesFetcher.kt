/*
 * Runs MoviesRepo.fetchMovies and returns its result.
 */
package app.repository

class MoviesFetcher(
    private val repo: MoviesRepo
) {

    suspend fun invoke(): Boolean {

        return repo.fetchMovies()
    }

}

/*
 * Refreshes the movie catalogue and the movie categories from the server while keeping per-movie
 * user state and favourite categories. fetchMovies saves the favourite movie rows, replaces the
 * movie table and resets all state. It then writes back player time, the favourite flag, updatedAt
 * and the favourite category for each saved row, keyed by streamId. fetchMovieCategories replaces
 * the categories and reinserts the favourites. Both methods return true whether or not parsing
 * produced a list.
 */
package app.repository

import com.velvenor.app.data.source.local.PreferencesHelper
import com.velvenor.app.data.source.local.dao.FavoriteCategoryStore
import com.velvenor.app.data.source.remote.ApiService as RetrofitApiService
import app.utils.AppUtils
import com.velvenor.app.data.model.movie.MoviesCategoriesModel
import com.velvenor.app.data.model.movie.MoviesModel

class MoviesRepo(
    private val retrofitApiService: RetrofitApiService,
    preferencesHelper: PreferencesHelper,
    private val db: FavoriteCategoryStore
) : BaseRepo(
    retrofitApi = retrofitApiService,
    preferences = preferencesHelper
){


    suspend fun fetchMovies(): Boolean {
        val movies = AppUtils.fromJsonList(
            request(
                "get_vod_streams"
            ),
            MoviesModel::class.java
        )
        if (movies != null) {
            // This snapshot has to be taken before deleteMovies, because it is the only copy of
            // the user state.
            val favoriteMovies: List<MoviesModel> = db.getFavoriteMovies()
            db.deleteMovies()
            db.insertMovies(movies)
            // The reset comes before the restore loop; running it afterwards would wipe the
            // restored state.
            db.resetMoviesState()
            for (fav in favoriteMovies) {
                db.updateMovieState(
                    fav.streamId,
                    fav.playerTime,
                    fav.favorite,
                    fav.updatedAt
                )
                db.setMovieFavoriteCategory(fav.streamId, fav.favoriteCategory)
            }
        }
        return true
    }

    suspend fun fetchMovieCategories(): Boolean {
        val movieCats = AppUtils.fromJsonList(
            request(
                "get_vod_categories"
            ),
            MoviesCategoriesModel::class.java
        )
        if (movieCats != null) {
            val favCats: List<MoviesCategoriesModel> = db.getFavoriteMovieCategories()
            db.deleteMovieCategories()
            db.insertMovieCategories(movieCats)
            // The favourite categories are inserted after the server list.
            db.insertMovieCategories(favCats)
        }
        return true
    }

}

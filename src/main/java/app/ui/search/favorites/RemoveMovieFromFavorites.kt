/*
 * Writes the model's favorite flag for its streamId to viewModel.database, then calls
 * homeRepo.setFavourites with "movie", 0 and the id as text; a null streamId throws before either
 * call.
 */
package app.ui.search.favorites

import com.velvenor.app.data.model.movie.MoviesModel
import com.velvenor.app.ui.search.SearchViewModel

suspend fun removeMovieFromFavorites
            (
            viewModel: SearchViewModel,moviesModel: MoviesModel
        ) {

            moviesModel.run {
                viewModel.database.setMovieFavorite( streamId!!, favorite)

                viewModel.homeRepo.setFavourites(
                    "movie", 0,
                    streamId.toString()
                )
            }

        }

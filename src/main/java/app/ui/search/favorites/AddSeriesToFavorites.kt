/*
 * Writes the model's favorite flag for its seriesId to viewModel.database, then calls
 * homeRepo.setFavourites with "series", 1 and the id as text; a null seriesId throws before either
 * call.
 */
package app.ui.search.favorites

import com.velvenor.app.data.model.series.SeriesModel
import com.velvenor.app.ui.search.SearchViewModel

suspend fun addSeriesToFavorites
            (
            viewModel: SearchViewModel,series: SeriesModel
        ) {

            series.run {
                viewModel.database.setSeriesFavorite(seriesId!!, favorite)

                viewModel.homeRepo.setFavourites(
                    "series", 1,
                    seriesId.toString()
                )
            }

        }

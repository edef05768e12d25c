/*
 * Rebuilds the activity's categories list from each non-empty emission, placing fixed entries
 * around the server categories, and installs a fresh CategoriesAdapter on the categories
 * RecyclerView. When the view model has no category id yet, the first server category is chosen
 * and its name shown.
 */
package app.movies.ui

import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.mytvnew.app.R
import com.velvenor.app.data.model.movie.MoviesCategoriesModel
import com.velvenor.app.ui.movies.MoviesActivity

/**
 * Observer for movie categories list changes
 */
class MovieCategoriesObserver(
    private val activity: MoviesActivity
) : Observer<List<MoviesCategoriesModel>> {

    override fun onChanged(viewResult: List<MoviesCategoriesModel>) {
        // An empty list leaves the current categories and adapter as they are.
        if ((viewResult as ArrayList<MoviesCategoriesModel>).isNotEmpty()) {
            activity.categories.clear()
            activity.categories.addAll(viewResult)
            // Resulting order is Favourites, Search, server categories, Last update, Filter; from
            // [A, B] this gives [Favourites, Search, A, B, Last update, Filter].
            activity.categories.add(
                0,
                MoviesCategoriesModel("-1", activity.resources.getString(R.string.favourites), 0, 0)
            )
            activity.categories.add(
                1,
                MoviesCategoriesModel("-4", activity.resources.getString(R.string.search), 0, 0)
            )
            activity.categories.add(
                MoviesCategoriesModel("-6", activity.resources.getString(R.string.last_update), 0, 0)
            )
            activity.categories.add(
                MoviesCategoriesModel("-5", activity.resources.getString(R.string.filter), 0, 0)
            )
            if (activity.moviesViewModel.categoryIdLive.value == null) {
                // Index 2 is always the first server category here, since the emitted list was
                // non-empty; an existing selection is kept as it is.
                activity.moviesViewModel.categoryIdLive.value = activity.categories[2].categoryId
                activity.selectedCategory = activity.categories[2]
                activity.findViewById<TextView>(R.id.categoryNameTV).text =
                    activity.selectedCategory!!.categoryName
            }

            activity.categoriesAdapter = CategoriesAdapter(
                activity,
                activity.categories,
                activity
            )
            activity.findViewById<RecyclerView>(R.id.rv_Categories).adapter =
                activity.categoriesAdapter
            activity.findViewById<RecyclerView>(R.id.rv_Categories).isFocusable = false
        }
    }
}

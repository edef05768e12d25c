package app.movies.ui

import android.view.View
import android.widget.TextView
import app.common.FilterType
import com.mytvnew.app.R
import com.velvenor.app.ui.movies.MoviesActivity

/**
 * Click listener for filter items
 */
class FilterClickListener(
    private val filter: FilterType,
    private val activity: MoviesActivity
) : View.OnClickListener {

    override fun onClick(v: View) {
        // Set the filter value based on the filter type or create a filter pattern
        val filterValue = when (filter) {
            // Rating matches the exact text. Other filters are wrapped in % wildcards, so "Drama"
            // becomes "%Drama%".
            FilterType.RATING -> (v as TextView).text.toString()
            else -> "%${(v as TextView).text}%"
        }
        
        // Update filter state
        activity.moviesViewModel.filterState.apply {
            type = filter
            value = filterValue
        }
        
        // Set filter flags
        activity.moviesViewModel.filterActive = true
        // Both flags are set before the category is re-posted, so its observers see the new
        // filter.
        activity.moviesViewModel.filterChanged = true
        
        // Post the current selected category again
        activity.moviesViewModel.categoryIdLive.value = activity.selectedCategory!!.categoryId
        
        // Update the category name with filter text
        activity.findViewById<TextView>(R.id.categoryNameTV).text = 
            if (activity.moviesViewModel.filterState.showAll) {
                // The heading depends on showAll: a generic label, or one naming the selected
                // category.
                activity.resources.getString(R.string.filtered_movies)
            } else {
                activity.resources.getString(R.string.filtered_items, activity.selectedCategory!!.categoryName)
            }
        
        // Dismiss the dialog
        activity.filterDialog?.dismiss()
        
        // Reset focus state
        activity.resetFocusState()
    }
}

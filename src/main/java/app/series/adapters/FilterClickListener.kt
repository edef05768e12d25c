/*
 * Applies a filter that was tapped in the filter dialog. The tapped text becomes the view model's
 * filter query, the view model is marked as filtered and searching, and the category title is
 * updated. The dialog is then closed and focus is reset.
 */
package app.series.adapters

import android.view.View
import android.widget.TextView
import app.common.FilterType
import com.mytvnew.app.R
import com.velvenor.app.ui.series.SeriesActivity

class FilterClickListener(
    private val filter: FilterType,
    private val activity: SeriesActivity
) : View.OnClickListener {

    override fun onClick(view: View) {

        val filterText = (view as TextView).let {
            // Rating filters keep the exact text, while other types wrap it in percent signs, so
            // "Drama" becomes "%Drama%".
            if (filter == FilterType.RATING) {
                it.text.toString()
            } else {
                "%${it.text}%"
            }
        }

        activity.seriesViewModel.filter.type = filter
        activity.seriesViewModel.filter.query = (filterText)
        activity.seriesViewModel.filterApplied = true
        activity.seriesViewModel.searchActive = true
        // Requires selectedCategory to be set, otherwise this throws before the title or dialog
        // are touched.
        activity.seriesViewModel.categoryId.value = activity.selectedCategory!!.categoryId

        if (activity.seriesViewModel.filter.isDefault) {
            activity.findViewById<TextView>(R.id.categoryNameTV).text =
                activity.resources.getString(R.string.filtered_series)
        } else {
            activity.findViewById<TextView>(R.id.categoryNameTV).text =
                activity.resources.getString(
                    R.string.filtered_items,
                    activity.selectedCategory!!.categoryName
                )
        }

        activity.filterDialog?.dismiss()
        activity.resetFocusArea()

    }
}

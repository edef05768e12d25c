/*
 * Rebuilds the activity's category list each time the observed category list changes. The received
 * entries are wrapped with fixed entries: favourites and search at the front, and last update and
 * filter at the end. A new CategoriesAdapter is then attached to the category RecyclerView. When
 * the view model has no category yet, the first received category becomes the selection and its
 * name becomes the title. An empty emission leaves the list, selection and adapter untouched.
 */
package app.series.adapters

import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.mytvnew.app.R
import com.velvenor.app.data.model.series.SeriesCategoriesModel
import com.velvenor.app.ui.series.SeriesActivity

class SeriesCategoriesObserver(private val activity: SeriesActivity) :
    Observer<List<SeriesCategoriesModel>> {

    override fun onChanged(result: List<SeriesCategoriesModel>) {
        // This cast throws if the observed list is not an ArrayList.
        val list = result as ArrayList<SeriesCategoriesModel>
        if (list.isNotEmpty()) {


            // Clearing first keeps repeated emissions from stacking duplicate fixed entries.
            activity.categories.clear()
            activity.categories.addAll(list)

            activity.categories.add(
                0,
                SeriesCategoriesModel(
                    "-1",
                    activity.resources.getString(R.string.favourites),
                    0
                )
            )
            activity.categories.add(
                1,
                SeriesCategoriesModel(
                    "-4",
                    activity.resources.getString(R.string.search),
                    1
                )
            )
            activity.categories.add(
                SeriesCategoriesModel(
                    "-6",
                    activity.resources.getString(R.string.last_update),
                    0
                )
            )
            activity.categories.add(
                SeriesCategoriesModel(
                    "-5",
                    activity.resources.getString(R.string.filter),
                    0
                )
            )

            if (activity.seriesViewModel.categoryId.value == null) {
                // Index 2 is the first received category, because favourites and search were
                // inserted at 0 and 1.
                activity.seriesViewModel.categoryId.value = activity.categories[2].categoryId
                activity.selectedCategory = activity.categories[2]
                activity.findViewById<TextView>(R.id.categoryNameTV).text =
                    activity.selectedCategory!!.categoryName
            }

            activity.categoriesAdapter =CategoriesAdapter(activity, activity.categories, activity)
            activity.findViewById<RecyclerView>(R.id.rv_Categories).adapter =
                activity.categoriesAdapter

            activity.findViewById<RecyclerView>(R.id.rv_Categories).isFocusable = false

        }
    }
}

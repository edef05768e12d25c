/*
 * Prepends three fixed entries to each non-empty categories list, hands the list to the channel
 * category adapter and picks the category to select, preferring the one that holds the last stored
 * channel. The choice is written both to player.selectedCategory and to the view model's
 * selectedCategoryId.
 */
package app.live.ui

import androidx.lifecycle.Observer
import com.mytvnew.app.R
import com.velvenor.app.data.model.live.LiveCategoriesModel
import com.velvenor.app.ui.liveExo.LiveExoPlayer

/**
 * Observer for live categories list changes
 */
class LiveCategoriesObserver(
    private val player: LiveExoPlayer
) : Observer<List<LiveCategoriesModel>?> {

    override fun onChanged(value: List<LiveCategoriesModel>?) {
        // A null or empty list leaves the adapter and the selection untouched.
        if (value != null && value.isNotEmpty()) {
            // Add search category at position 0, favorites at position 1, all channels at position 2
            (value as ArrayList<LiveCategoriesModel>).add(
                0,
                LiveCategoriesModel("-4", player.resources.getString(R.string.search), 0, 0)
            )
            value.add(
                1,
                LiveCategoriesModel("-1", player.resources.getString(R.string.favourites), 0, 0)
            )
            value.add(
                2,
                LiveCategoriesModel("-2", player.resources.getString(R.string.all_channels), 0, 0)
            )

            // The inserts change the emitted list itself; a server list [A, B] becomes [Search,
            // Favourites, All channels, A, B].
            player.channelCategoryAdapter.categories = value
            player.channelCategoryAdapter.notifyDataSetChanged()

            // Get the selected category
            val streamId = player.selectedStreamId.value
            // A stream id of -1 means there is no stored channel to restore.
            val channel = if (streamId == -1) {
                null
            } else {
                player.viewModel.repository.database.getChannel(streamId!!)
            }
            
            // After the inserts, value.first() is the search entry, so it is the fallback when no
            // channel is stored or the channel's category is not in the list.
            val category = if (channel != null) {
                val channelCategoryId = channel.categoryId!!
                player.channelCategoryAdapter.categories.find { 
                    it.categoryId == channelCategoryId 
                } ?: value.first()
            } else {
                value.first()
            }
            
            player.selectedCategory = category
            player.viewModel.selectedCategoryId.value = player.selectedCategory!!.categoryId
        }
    }
}

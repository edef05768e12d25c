/*
 * Fills the movie detail panel of MoviesActivity when a UiState.Success carrying a VodInfo
 * arrives; Error, Loading, Empty and any other state change nothing. The title comes from
 * movieData and the remaining text fields from info, while the poster is loaded through Glide as a
 * bitmap handed to PosterBitmapTarget. Rating, cast and director are hidden first and shown only
 * when they hold a value, whereas name, year, genre and plot keep their previous text when absent.
 */
package app.movies.ui

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import app.common.UiState
import com.bumptech.glide.Glide
import com.mytvnew.app.R
import com.velvenor.app.data.model.vodInfo.VodInfo
import com.velvenor.app.ui.movies.MoviesActivity

/**
 * Observer for movie information state changes
 */
class MovieInfoObserver(
    private val activity: MoviesActivity
) : Observer<UiState> {

    override fun onChanged(uiState: UiState) {
        if (uiState is UiState.Error) {
            // Nothing to show
        } else if (uiState is UiState.Loading) {
            // Nothing to show
        } else if (uiState is UiState.Empty) {
            // Nothing to show
        } else if (uiState is UiState.Success<*>) {
            // The data is cast to VodInfo, so a Success holding any other type throws a
            // ClassCastException.
            val value = uiState.data as VodInfo
            
            // The info layout is made visible even if every field below is missing.
            activity.findViewById<LinearLayout>(R.id.infoLayout).visibility = View.VISIBLE
            
            value.movieData?.let {
                it.name?.let { name ->
                    activity.findViewById<TextView>(R.id.itemName).text = name
                }
                val movieId = it.streamId!!
            }

            value.info?.let {
                it.releasedate?.let { releaseDate ->
                    val year = releaseDate.split("-")[0]
                    // Keeps the part before the first dash, so "2019-05-01" shows "2019"; a value
                    // without a dash is shown whole.
                    activity.findViewById<TextView>(R.id.itemYear).text = year
                }
                it.duration?.let { duration ->
                    val time = duration.split(":")
                    // Reads "H:M". For example, "1:45:00" shows "1h 45m" and "2:00:00" shows
                    // "2h 0m"; a part that is missing or not a number counts as 0, and 0h 0m hides
                    // the view.
                    val hour = time[0].toIntOrNull() ?: 0
                    val min = time.getOrNull(1)?.toIntOrNull() ?: 0
                    if (hour > 0 || min > 0) {
                        activity.findViewById<TextView>(R.id.itemDuration).text = "${hour}h ${min}m"
                        activity.findViewById<TextView>(R.id.itemDuration).visibility = View.VISIBLE
                    } else {
                        activity.findViewById<TextView>(R.id.itemDuration).visibility = View.GONE
                    }
                }
                activity.findViewById<TextView>(R.id.itemRating).visibility = View.GONE
                // Shown only when the text parses to a number above 0, so "8" shows "8.0" while
                // "abc" or "0" stays hidden. The format follows the default locale, so the decimal
                // separator may be a comma.
                if (it.rating != null && it.rating!!.isNotEmpty() && (it.rating!!.toFloatOrNull() ?: 0f) > 0f) {
                    activity.findViewById<TextView>(R.id.itemRating).text = String.format("%.1f", it.rating!!.toFloat())
                    activity.findViewById<TextView>(R.id.itemRating).visibility = View.VISIBLE
                }
                it.genre?.let { genre ->
                    activity.findViewById<TextView>(R.id.itemGenre).text = genre
                }
                // Hiding before the check keeps the cast and director of a previous movie off
                // screen when the new one has none.
                activity.findViewById<LinearLayout>(R.id.castLayout).visibility = View.GONE
                if (it.cast != null && it.cast!!.isNotEmpty()) {
                    activity.findViewById<TextView>(R.id.itemCast).text = it.cast
                    activity.findViewById<LinearLayout>(R.id.castLayout).visibility = View.VISIBLE
                }
                activity.findViewById<LinearLayout>(R.id.directorLayout).visibility = View.GONE
                if (it.director != null && it.director!!.isNotEmpty()) {
                    activity.findViewById<TextView>(R.id.itemDirector).text = it.director
                    activity.findViewById<LinearLayout>(R.id.directorLayout).visibility = View.VISIBLE
                }
                it.plot?.let { plot ->
                    activity.findViewById<TextView>(R.id.itemDescription).text = plot
                }
            }

            // Prefers the first backdrop path and falls back to movieImage. With no info or
            // neither image, Glide gets no URL and the poster is left as it is.
            var posterUrl: String? = if (value.info?.backdropPath != null && value.info!!.backdropPath!!.isNotEmpty())
                value.info!!.backdropPath!![0]!!
            else value.info?.movieImage
            // Load the poster as a bitmap into PosterBitmapTarget
            Glide.with(activity)
                .asBitmap()
                .load(posterUrl)
                .into(PosterBitmapTarget(activity))
        }
    }
}

/*
 * Fills the series detail panel when the observed state becomes a Success holding a SeriesInfo.
 * The info layout is shown and each text field is set from the info when it is present. Optional
 * rows stay hidden unless they have content, and the poster is loaded through Glide into a
 * PosterBitmapTarget. Every other state, including null, does nothing, so an earlier success stays
 * on screen.
 */
package app.series.adapters

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import app.common.UiState
import com.bumptech.glide.Glide
import com.mytvnew.app.R
import com.velvenor.app.data.model.series.seriesInfo.SeriesInfo
import com.velvenor.app.ui.series.SeriesActivity

class SeriesInfoObserver(private val activity: SeriesActivity) :
    Observer<UiState> {

    override fun onChanged(state: UiState?) {

        when (state) {
            is UiState.Idle -> {
            }

            is UiState.Loading -> {
            }

            is UiState.Success<*> -> {
                // This cast throws if the success data is not a SeriesInfo.
                val data = state.data as SeriesInfo

                activity.findViewById<LinearLayout>(R.id.infoLayout).visibility = View.VISIBLE

                // When info is null, only the layout becomes visible. Name, year, genre and plot
                // each keep their previous text whenever their own value is null.
                data.info?.let { info ->

                    info.name?.let {
                        activity.findViewById<TextView>(R.id.itemName).text = it
                    }

                    // Result unused; throws if the id is missing or not numeric
                    activity.seriesViewModel.seriesId!!.toInt()

                    info.releaseDate?.let {
                        // The year is the text before the first hyphen, so "2014-09-12" gives
                        // "2014", and a date without a hyphen is shown whole.
                        val year = it.split("-")[0]
                        activity.findViewById<TextView>(R.id.itemYear).text = year
                    }

                    activity.findViewById<TextView>(R.id.itemDuration).visibility = View.VISIBLE

                    // Rating is hidden first and shown only when it parses to a number above zero,
                    // formatted to one decimal, so "8.46" shows "8.5" while "0" or "n/a" keep it
                    // hidden.
                    activity.findViewById<TextView>(R.id.itemRating).visibility = View.GONE
                    info.rating
                        ?.takeIf {
                            it.isNotEmpty()
                        }

                        ?.toFloatOrNull()
                        ?.takeIf {
                            it > 0
                        }
                        ?.let {
                            activity.findViewById<TextView>(R.id.itemRating).apply {
                                text = "%.1f".format(it)
                                visibility = View.VISIBLE
                            }
                        }


                    info.genre?.let {
                        activity.findViewById<TextView>(R.id.itemGenre).text = it
                    }

                    // Cast and director rows are hidden first and shown only with non-empty text,
                    // so one series' values do not linger on the next.
                    activity.findViewById<LinearLayout>(R.id.castLayout).visibility = View.GONE
                    info.cast?.takeIf { it.isNotEmpty() }?.let {
                        activity.findViewById<TextView>(R.id.itemCast).text = info.cast
                        activity.findViewById<LinearLayout>(R.id.castLayout).visibility =
                            View.VISIBLE
                    }


                    activity.findViewById<LinearLayout>(R.id.directorLayout).visibility = View.GONE
                    info.director?.takeIf { it.isNotEmpty() }?.let {
                        activity.findViewById<TextView>(R.id.itemDirector).text = info.director
                        activity.findViewById<LinearLayout>(R.id.directorLayout).visibility =
                            View.VISIBLE
                    }

                    info.plot?.let {
                        activity.findViewById<TextView>(R.id.itemDescription).text = it
                    }
                }

                // Uses the first backdrop image, or the cover when the backdrop list is null or
                // empty. With neither, Glide gets no URL and the poster is left as it is.
                val posterUrl: String? = data.info?.backdropPath
                    ?.takeIf { it.isNotEmpty() }
                    ?.get(0)
                    ?: data.info?.cover


                Glide.with(activity)
                    .asBitmap()
                    .load(posterUrl)
                    .into(
                        PosterBitmapTarget(activity)
                    )
            }

            is UiState.Empty -> {
            }

            is UiState.Error -> {

            }

            is UiState.Unavailable -> {
            }

            null -> {
            }
        }
    }
}

/*
 * Turns each UiState into changes on the movie details screen. Loading shows the spinner. Success
 * hides it, fills the screen from a VodInfo and loads an image with Glide. Error and Empty hide
 * the spinner and show a message. The observer holds no state of its own: each branch finds views
 * by id on the activity, and Success also reads the activity's moviesViewModel.
 */
package app.movies.info.listeners

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer

import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.mytvnew.app.R
import com.velvenor.app.data.model.vodInfo.VodInfo
import com.velvenor.app.ui.movies.info.MoviesInfoActivity

import app.utils.AppUtils
import app.common.UiState

/**
 * Views are looked up by id on every call, so the activity's layout must already hold these ids
 * when onChanged runs.
 */
class MovieInfoObserver( private val activity: MoviesInfoActivity ) : Observer<UiState> {

    override fun onChanged(value: UiState) {
        when (value) {
            is UiState.Loading -> {
                // Only the spinner changes here; contentLayout keeps whatever visibility it had.
                activity.findViewById<ProgressBar>(R.id.progressInfo).visibility =
                    View.VISIBLE
            }
            is UiState.Success<*> -> {
                // The cast assumes every Success carries a VodInfo; any other payload throws
                // ClassCastException.
                val data = value.data as VodInfo
                activity.findViewById<ProgressBar>(R.id.progressInfo).visibility =
                    View.GONE

                activity.findViewById<ConstraintLayout>(R.id.contentLayout).visibility =
                    View.VISIBLE


                // A view is set only when its value is non-null, so a missing field keeps the
                // layout's text or the text from an earlier Success.
                data.movieData?.let {
                    it.name?.let { movieName ->
                        activity.findViewById<TextView>(R.id.movieName).text =
                            movieName
                    }
                }

                data.info?.let {
                    // Keeps the text before the first hyphen; a value without a hyphen is shown
                    // whole.
                    it.releasedate?.let { releasedate ->
                        activity.findViewById<TextView>(R.id.releasedate).text =
                            releasedate.split("-")[0]
                    }

                    // Parsed but not displayed; a part that is missing or not a number gives null.
                    it.duration?.let { duration ->
                        val dureationList = duration.split(":")
                        // For "1:45" this gives h = 1 and d = 45; for "90" it gives h = 90 and d =
                        // null.
                        val h = dureationList[0].toIntOrNull()
                        val d = dureationList.getOrNull(1)?.toIntOrNull()
                    }

                    it.genre?.let { genre ->
                        activity.findViewById<TextView>(R.id.genretxt).text =
                            genre
                    }

                    it.plot?.let { plot ->
                        activity.findViewById<TextView>(R.id.plottxt).text =
                            plot
                    }
                }

                // The first backdrop path wins; a null or empty list falls back to movieImage. With
                // no info or neither image, Glide gets no URL and the placeholder stays.
                var defaultImage = data.info?.backdropPath.isNullOrEmpty()

                var mImage: String? = null
                if (!defaultImage) {
                    // This branch runs only when info is non-null and backdropPath has an element,
                    // so the assertions and index 0 cannot fail.
                    mImage = data.info!!!!.backdropPath!![0]
                } else {
                    mImage = data.info?.movieImage
                }

                val requestOptions = RequestOptions()
                    .centerCrop()
                    .placeholder(R.drawable.default_icon)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .priority(Priority.HIGH)


                Glide.with(activity).load(mImage)
                    .apply(requestOptions)
                    .into(activity.findViewById<ImageView>(R.id.movieImage))

                // Listeners and focus are set only when the view model holds a movie; otherwise
                // the buttons keep any listener they already had.
                if (activity.moviesViewModel.movie != null) {
                    activity.findViewById<LinearLayout>(R.id.play_move)
                        .setOnClickListener(PlayMovieClickListener(activity))
                    activity.findViewById<LinearLayout>(R.id.play_trailer)
                        .setOnClickListener(TrailerClickListener(activity))

                    activity.findViewById<LinearLayout>(R.id.play_move)
                        .requestFocus()

                }


            }
            is UiState.Error -> {
                activity.findViewById<ProgressBar>(R.id.progressInfo).visibility =
                    View.GONE
                // A null message returns from onChanged at once, so the spinner is hidden but no
                // message is shown.
                AppUtils.showMessage(
                    activity,
                    value.message ?: return
                )
            }
            is UiState.Empty -> {
                activity.findViewById<ProgressBar>(R.id.progressInfo).visibility =
                    View.GONE
                // Empty is reported with the connection error string resource, whatever caused it.
                AppUtils.showMessage(
                    activity,
                    activity.resources.getString(R.string.connection_error)
                )
            }
            else -> {

            }
        }
    }
}

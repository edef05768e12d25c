/*
 * Reacts to trailer load states on the movie info screen. On success it starts the player with the
 * URL held by the trailer view model and the name of the movie from the movies view model. On
 * error it shows the empty-videos message, and idle and loading states change nothing.
 */
package app.movies.info.listeners;

import com.mytvnew.app.R;
import com.velvenor.app.data.model.movie.MoviesModel;
import com.velvenor.app.ui.movies.info.MoviesInfoActivity;
import com.velvenor.app.ui.player.PlayerExo;

import androidx.lifecycle.Observer;

import app.utils.AppUtils;
import app.common.UiState;

public final class MoviesInfoStateObserver implements Observer<UiState> {
    public final MoviesInfoActivity activity;

    public MoviesInfoStateObserver(MoviesInfoActivity moviesInfoActivity) {

        this.activity = moviesInfoActivity;
    }


    @Override
    public final void onChanged(UiState state) {
        if (state instanceof UiState.Success) {
            String trailerUrl = activity.getTrailerViewModel().trailerUrl;
            MoviesModel movie = activity.getMoviesViewModel().moviesModel;
            // The title is null when no movie model is loaded yet; the URL is passed as the view
            // model holds it.
            PlayerExo.start(activity, trailerUrl, movie == null ? null : movie.getName());
        } else if (state instanceof UiState.Error) {
            AppUtils.showMessage(activity, activity.getResources().getString(R.string.empty_videos));
        } else if (state instanceof UiState.Idle) {
            // nothing to do while idle
        } else {
            // Any other state, such as Unavailable, ends here and does nothing.
            if (state instanceof UiState.Loading) {
                // nothing to do while loading
            }
        }
    }


}

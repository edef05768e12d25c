/*
 * Observes the trailer UiState. Success starts the player with the trailer URL from the trailer
 * view model and the current movie's name as title. Error shows a toast with the empty-videos
 * text, and any other state is ignored.
 */
package app.tv.core.ui.movies;

import androidx.lifecycle.Observer;

import com.mytvnew.app.R;
import com.velvenor.app.data.model.movie.MoviesModel;
import com.velvenor.app.ui.movies.MoviesActivity;
import com.velvenor.app.ui.player.PlayerExo;

import app.common.UiState;
import app.utils.AppUtils;

/**
 * Reacts to the trailer state of the movies screen: Success plays the trailer, Error shows the
 * empty-videos message.
 */
public final class TrailerObserver implements Observer<UiState> {
    public final MoviesActivity activity;

    public TrailerObserver(MoviesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(UiState state) {
        if (state instanceof UiState.Success) {
            String trailerUrl = activity.trailerViewModelLazy.getValue().trailerUrl;
            MoviesModel movie = activity.getMoviesViewModel().moviesModel;
            // With no current movie, the player gets a null title instead of the call failing.
            PlayerExo.start(activity, trailerUrl, movie == null ? null : movie.getName());
        } else if (state instanceof UiState.Error) {
            AppUtils.showMessage(activity, activity.getResources().getString(R.string.empty_videos));
        }
    }
}

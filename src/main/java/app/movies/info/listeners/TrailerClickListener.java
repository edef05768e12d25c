/*
 * Handles a click on the trailer control of the movie info screen. It reads the YouTube trailer
 * value from the movies view model's VOD info, and an absent or empty value shows the empty-videos
 * message. Otherwise, with a network connection, it sets the trailer view model's state to Loading
 * and launches a TrailerLaunchJob on a main-dispatcher scope. The job is stored on the view model,
 * so a click while it is still active starts nothing. Without a network the state is set to
 * Unavailable.
 */
package app.movies.info.listeners;

import android.view.View;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;

import com.mytvnew.app.R;
import com.velvenor.app.data.model.vodInfo.Info;
import com.velvenor.app.data.model.vodInfo.VodInfo;
import com.velvenor.app.ui.TrailerViewModel;
import com.velvenor.app.ui.movies.info.MoviesInfoActivity;


import app.data.local.base.util.CoroutineUtils;
import app.ui.jobs.TrailerLaunchJob;
import app.utils.AppUtils;
import app.common.UiState;

public final class TrailerClickListener implements View.OnClickListener {
    public final MoviesInfoActivity activity;

    public TrailerClickListener(MoviesInfoActivity moviesInfoActivity) {

        this.activity = moviesInfoActivity;
    }


    @Override
    public final void onClick(View view) {
        VodInfo vodInfo = activity.getMoviesViewModel().vodInfo;
        Info info;
        String youtubeTrailer;
        // A null VOD info or a null Info both give a null trailer value, which the empty check
        // below treats like an empty string.
        if (vodInfo != null && (info = vodInfo.getInfo()) != null)
            youtubeTrailer = info.getYoutubeTrailer();
        else
            youtubeTrailer = null;

        if (youtubeTrailer == null || youtubeTrailer.length() == 0)
            AppUtils.showMessage(activity, activity.getResources().getString(R.string.empty_videos));
        else {
            TrailerViewModel trailerViewModel = activity.getTrailerViewModel();
            VodInfo currentVodInfo = activity.getMoviesViewModel().vodInfo;
            Info currentInfo;
            String str = null;
            // This second read of the same field gives the value handed to TrailerLaunchJob.
            if (currentVodInfo != null && (currentInfo = currentVodInfo.getInfo()) != null)
                str = currentInfo.getYoutubeTrailer();
            // When AppUtils.isNetworkConnected() is false, no job is launched and the state goes straight to
            // Unavailable.
            if (AppUtils.isNetworkConnected()) {
                // A null job, or one that is no longer active, gives something other than TRUE
                // below, so only a running job blocks a new launch.
                Job trailerJob = trailerViewModel.trailerJob;
                // start a new load only when no trailer job is active
                if (!kotlin.jvm.internal.Intrinsics.areEqual(trailerJob == null ? null : Boolean.valueOf(trailerJob.isActive()), Boolean.TRUE)) {
                    // Loading is set before the job is created, so observers see it before the job
                    // can change the state.
                    trailerViewModel.trailerState.setValue(UiState.Loading.INSTANCE);
                    // The returned job replaces the stored one, so the active check above sees it
                    // on the next click.
                    trailerViewModel.trailerJob = CoroutineUtils.launch(CoroutineUtils.createScope(Dispatchers.getMain()), null, 0,
                            new TrailerLaunchJob(trailerViewModel, str), 3, null);
                }
            } else
                trailerViewModel.trailerState.setValue(UiState.Unavailable.INSTANCE);
        }
    }

}

/*
 * Maps the loading flag of the series info fetch to the visibility of loadingView.
 */
package app.series.adapters.sessions;

import android.view.View;

import androidx.lifecycle.Observer;

import com.mytvnew.app.R;
import com.velvenor.app.ui.series.info.SeriesInfoActivity;

/**
 * Shows the loading view while the series info is being fetched.
 */
public final class SeriesLoadingObserver implements Observer<Boolean> {
    public final SeriesInfoActivity activity;

    public SeriesLoadingObserver(SeriesInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Boolean loading) {
        // GONE rather than INVISIBLE, so the loading view takes no space while hidden.
        activity.findViewById(R.id.loadingView).setVisibility(loading ? View.VISIBLE : View.GONE);
    }
}

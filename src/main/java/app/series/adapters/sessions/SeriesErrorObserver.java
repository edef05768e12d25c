/*
 * Observes the error message of the series info fetch and shows it as a toast.
 */
package app.series.adapters.sessions;

import androidx.lifecycle.Observer;

import com.velvenor.app.ui.series.info.SeriesInfoActivity;

import app.utils.AppUtils;

/**
 * Shows the message of a failed series info fetch.
 */
public final class SeriesErrorObserver implements Observer<String> {
    public final SeriesInfoActivity activity;

    public SeriesErrorObserver(SeriesInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(String message) {
        // A null message shows nothing, so clearing the error is silent.
        if (message != null) {
            AppUtils.showToast(activity, message);
        }
    }
}

/*
 * Turns each UiState from the login flow into view changes on AuthActivity. Each call first hides
 * the spinner and shows the form, then the matching branch adjusts that. Success sets isLoggedIn
 * and opens HomeActivity only when isPlaybackReady is already true.
 */
package app.auth.jobs;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.lifecycle.Observer;

import app.utils.AppUtils;
import app.common.UiState;

import com.mytvnew.app.R;
import com.velvenor.app.ui.auth.userPass.AuthActivity;
import com.velvenor.app.ui.home.HomeActivity;

public final class AuthStateObserver implements Observer {
    public final AuthActivity activity;

    public AuthStateObserver(AuthActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object obj) {
        // Assumes the LiveData only emits UiState; any other object fails this cast.
        UiState uiState = (UiState) obj;
        ((ProgressBar) activity.findViewById(R.id.progress)).setVisibility(View.GONE);
        ((LinearLayout) activity.findViewById(R.id.loginEtLayout)).setVisibility(View.VISIBLE);
        // Loading and Empty are compared by reference as singletons; Success and Error are checked
        // with instanceof. An unmatched state keeps only the reset.
        if (uiState == UiState.Loading.INSTANCE) {
            ((ProgressBar) activity.findViewById(R.id.progress)).setVisibility(View.VISIBLE);
            ((LinearLayout) activity.findViewById(R.id.loginEtLayout)).setVisibility(View.GONE);
        } else if (uiState instanceof UiState.Success) {
            ((LinearLayout) activity.findViewById(R.id.loginEtLayout)).setVisibility(View.GONE);
            activity.isLoggedIn = true;
            // Navigation needs both flags. If playback is not ready, only isLoggedIn is recorded
            // and the form stays hidden.
            if (activity.isPlaybackReady) {
                activity.startActivity(new Intent(activity, HomeActivity.class));
                activity.finish();
            }
        } else if (uiState instanceof UiState.Error) {
            String message = ((UiState.Error) uiState).message;
            if (message != null) {
                AppUtils.showToast(activity, message);
            }
            // The player is released before the form is shown again; the form was already visible
            // from the reset.
            activity.releasePlayer();
            ((LinearLayout) activity.findViewById(R.id.loginEtLayout)).setVisibility(View.VISIBLE);
        } else if (uiState == UiState.Empty.INSTANCE) {
            // Unlike Error, no server message is used here: a fixed connection_error toast is
            // shown and the form stays visible.
            activity.releasePlayer();
            AppUtils.showToast(activity, activity.getResources().getString(R.string.connection_error));
        }
    }
}

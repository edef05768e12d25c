/*
 * Maps each UiState emitted for the activation screen onto its views, toasts, player and
 * navigation. Every call first resets to spinner hidden and form shown, then the matching branch
 * overrides that. Success records homeReady and leaves for HomeActivity only when playbackReady is
 * already set.
 */
package app.auth.active.listeners;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.lifecycle.Observer;

import app.utils.AppUtils;
import app.common.UiState;

import com.mytvnew.app.R;
import com.velvenor.app.ui.auth.active.AuthActiveActivity;
import com.velvenor.app.ui.home.HomeActivity;

public final class ActiveStateObserver implements Observer {
    public final AuthActiveActivity activity;

    public ActiveStateObserver(AuthActiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object obj) {
        // The cast assumes the observed LiveData emits only UiState values; anything else throws
        // ClassCastException.
        UiState uiState = (UiState) obj;
        ((ProgressBar) activity.findViewById(R.id.progress)).setVisibility(View.GONE);
        ((LinearLayout) activity.findViewById(R.id.loginEtLayout)).setVisibility(View.VISIBLE);
        // Loading and Empty are singletons matched by identity, while Success and Error are
        // matched by type; any other state keeps just the reset above.
        if (uiState == UiState.Loading.INSTANCE) {
            ((ProgressBar) activity.findViewById(R.id.progress)).setVisibility(View.VISIBLE);
            ((LinearLayout) activity.findViewById(R.id.loginEtLayout)).setVisibility(View.GONE);
        } else if (uiState instanceof UiState.Success) {
            ((LinearLayout) activity.findViewById(R.id.loginEtLayout)).setVisibility(View.GONE);
            activity.homeReady = true;
            // Both flags must be true to navigate. With playback not yet ready, only homeReady is
            // recorded and the form stays hidden.
            if (activity.playbackReady) {
                activity.startActivity(new Intent(activity, HomeActivity.class));
                activity.finish();
            }
        } else if (uiState instanceof UiState.Error) {
            String message = ((UiState.Error) uiState).message;
            if (message != null) {
                AppUtils.showToast(activity, message);
            }
            // The form was already made visible by the reset at the top; it is set again here
            // after the player is released.
            activity.releasePlayer();
            ((LinearLayout) activity.findViewById(R.id.loginEtLayout)).setVisibility(View.VISIBLE);
        } else if (uiState == UiState.Empty.INSTANCE) {
            // Empty shows the fixed connection_error string instead of a server message, and the
            // form stays visible from the reset.
            activity.releasePlayer();
            AppUtils.showToast(activity, activity.getResources().getString(R.string.connection_error));
        }
    }
}

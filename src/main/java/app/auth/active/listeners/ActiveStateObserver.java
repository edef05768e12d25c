package app.auth.active.listeners;

import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.lifecycle.Observer;

import app.utils.AppUtils;
import app.common.UiState;

import com.mytvnew.app.R;
import com.velvenor.app.ui.auth.active.AuthActiveActivity;
import com.velvenor.app.ui.home.HomeActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ActiveStateObserver implements Observer {
    public final AuthActiveActivity activity;

    public ActiveStateObserver(AuthActiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object obj) {
        AuthActiveActivity activity = this.activity;
        UiState uiState = (UiState) obj;
        int i = AuthActiveActivity.DEFAULT_STATE;
        ((ProgressBar) activity.findViewById(R.id.progress)).setVisibility(8);
        ((LinearLayout) activity.findViewById(R.id.loginEtLayout)).setVisibility(0);
        // Progress is hidden and the form shown first, so any state not matched below leaves the
        // form visible.
        if (Intrinsics.areEqual(uiState, UiState.Loading.INSTANCE)) {
            ((ProgressBar) activity.findViewById(R.id.progress)).setVisibility(0);
            ((LinearLayout) activity.findViewById(R.id.loginEtLayout)).setVisibility(8);
        } else if (uiState instanceof UiState.Success) {
            ((LinearLayout) activity.findViewById(R.id.loginEtLayout)).setVisibility(8);
            // Success alone does not navigate. HomeActivity opens only if playbackReady is already
            // true; otherwise homeReady stays set.
            activity.homeReady = true;
            if (activity.playbackReady) {
                activity.startActivity(new Intent(activity, HomeActivity.class));
                // finish() removes activation from the back stack, so Back from home does not
                // return here.
                activity.finish();
            }
        } else if (uiState instanceof UiState.Error) {
            String str = ((UiState.Error) uiState).message;
            // A null message skips the toast, but the player is still released and the form shown
            // again.
            if (str != null) {
                AppUtils.showToast(activity, str);
            }
            activity.releasePlayer();
            ((LinearLayout) activity.findViewById(R.id.loginEtLayout)).setVisibility(0);
        } else if (Intrinsics.areEqual(uiState, UiState.Empty.INSTANCE)) {
            activity.releasePlayer();
            // Empty carries no message, so the generic connection_error string is shown instead.
            String string = activity.getResources().getString(R.string.connection_error);
            AppUtils.showToast(activity, string);
        }
    }
}

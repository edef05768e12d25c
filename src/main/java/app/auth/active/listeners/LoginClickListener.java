/*
 * Click handler that sends every click to the activity's submitActiveCode. It ignores which view
 * was clicked, so one instance can serve several buttons.
 */
package app.auth.active.listeners;

import android.view.View;

import com.velvenor.app.ui.auth.active.AuthActiveActivity;

/**
 * Submits the activation code.
 */
public final class LoginClickListener implements View.OnClickListener {
    public final AuthActiveActivity activity;

    public LoginClickListener(AuthActiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        activity.submitActiveCode();
    }
}

/*
 * Click listener that starts a login by calling login() on the AuthActivity it was built with; the
 * clicked view is ignored.
 */
package app.auth.jobs;

import android.view.View;

import com.velvenor.app.ui.auth.userPass.AuthActivity;

public final class AuthClickListener implements View.OnClickListener {
    public final AuthActivity activity;

    public AuthClickListener(AuthActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        activity.login();
    }
}

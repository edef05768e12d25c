/*
 * Runs member injection for an AuthActivity once its context becomes available, using the
 * component returned by BaseAuthActivity.generatedComponent().
 */
package app.auth.jobs;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.velvenor.app.ui.auth.userPass.AuthActivity;

public class AuthContextListener implements OnContextAvailableListener {
    public final BaseAuthActivity component;

    public AuthContextListener(BaseAuthActivity base) {
        this.component = base;
    }

    @Override
    public void onContextAvailable(Context context) {
        BaseAuthActivity base = this.component;
        // Inject only once, on the first context
        if (!base.injected) {
            // The flag is raised before injection, so a later context callback skips it. The casts
            // on the next line need the component to implement AuthInjector and the base to be an
            // AuthActivity, or they throw ClassCastException.
            base.injected = true;
            ((AuthInjector) base.generatedComponent()).injectInto((AuthActivity) base);
        }
    }
}

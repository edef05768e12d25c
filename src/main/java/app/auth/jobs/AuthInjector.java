/*
 * Injection entry point that the activity component is cast to, filling an AuthActivity's members.
 */
package app.auth.jobs;

import com.velvenor.app.ui.auth.userPass.AuthActivity;

public interface AuthInjector {
    void injectInto(AuthActivity activity);
}

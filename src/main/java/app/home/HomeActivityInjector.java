/*
 * Contract that the generated activity component is cast to, so HomeActivity's fields can be
 * injected.
 */
package app.home;

import com.velvenor.app.ui.home.HomeActivity;

public interface HomeActivityInjector {
    void injectHomeActivity(HomeActivity homeActivity);
}

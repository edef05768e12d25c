/*
 * Declares the single injection entry point that the generated Hilt component is cast to for
 * LastUpdatesFragment.
 */
package app.ui.home.lastupdates;

public interface FragmentInjector {

    void inject(LastUpdatesFragment lastUpdatesFragment);
}

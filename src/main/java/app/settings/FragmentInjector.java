/*
 * Cast target for the Hilt component, which HiltFragment uses to inject a SettingsFragment.
 */
package app.settings;

public interface FragmentInjector  {
    void injectFragment(SettingsFragment fragment);
}

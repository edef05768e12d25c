package app.settings;

/**
 * Supplied by the Hilt component; it injects a SettingsFragment.
 */
public interface FragmentInjector  {
    void injectSettingsFragment(SettingsFragment fragment);
}

/*
 * Single method through which the dependency component assigns the injectable fields of a
 * SettingsDialog instance.
 */
package com.velvenor.app.ui.newSettings;

/**
 * The component's injector for SettingsDialog (Hilt's SettingsDialog_GeneratedInjector): the object returned by
 * generatedComponent() is cast to this type to fill the fragment's fields.
 */
public interface SettingsDialogInjector {
    void injectSettingsDialog(SettingsDialog settingsDialog);
}

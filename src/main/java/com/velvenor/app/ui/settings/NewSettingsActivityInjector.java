/*
 * Declares the one call that fills a NewSettingsActivity's injected fields from its component.
 */
package com.velvenor.app.ui.settings;

/**
 * The component's injector for NewSettingsActivity (Hilt's NewSettingsActivity_GeneratedInjector): the object returned by
 * generatedComponent() is cast to this type to fill the activity's fields.
 */
public interface NewSettingsActivityInjector {
    void injectSettings(NewSettingsActivity newSettingsActivity);
}

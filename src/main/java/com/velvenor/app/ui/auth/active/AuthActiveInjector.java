/*
 * Declares the injection method that fills AuthActiveActivity's fields.
 */
package com.velvenor.app.ui.auth.active;

/**
 * The component's injector for AuthActiveActivity (Hilt's AuthActiveActivity_GeneratedInjector): the object returned by
 * generatedComponent() is cast to this type to fill the activity's fields.
 */
public interface AuthActiveInjector {
    void injectAuthActive(AuthActiveActivity authActiveActivity);
}

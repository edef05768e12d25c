package com.velvenor.app.ui.auth.active;

/**
 * The component returned by generatedComponent() is cast to this type to inject AuthActiveActivity.
 */
public interface AuthActiveListener {
    void injectAuthActive(AuthActiveActivity authActiveActivity);
}

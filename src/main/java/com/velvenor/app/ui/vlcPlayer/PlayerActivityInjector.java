/*
 * Declares the one method the activity's Hilt component provides to fill PlayerActivity's injected
 * fields.
 */
package com.velvenor.app.ui.vlcPlayer;

/**
 * The component's injector for PlayerActivity (Hilt's PlayerActivity_GeneratedInjector): the object returned by
 * generatedComponent() is cast to this type to fill the activity's fields.
 */
public interface PlayerActivityInjector {
    void injectPlayer(PlayerActivity playerActivity);
}

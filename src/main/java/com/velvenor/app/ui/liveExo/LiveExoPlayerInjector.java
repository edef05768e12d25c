/*
 * One-method contract: the component receives a LiveExoPlayer instance and assigns its injectable
 * public fields.
 */
package com.velvenor.app.ui.liveExo;

/**
 * The component's injector for LiveExoPlayer (Hilt's LiveExoPlayer_GeneratedInjector): the object returned by
 * generatedComponent() is cast to this type to fill the activity's fields.
 */
public interface LiveExoPlayerInjector {
    void injectLiveExoPlayer(LiveExoPlayer liveExoPlayer);
}

/*
 * Gives the activity component one method that fills a LiveZalPlayer's injected fields;
 * LiveBaseActivity calls it once.
 */
package com.velvenor.app.ui.live;

/**
 * The component's injector for LiveZalPlayer (Hilt's LiveZalPlayer_GeneratedInjector): the object returned by
 * generatedComponent() is cast to this type to fill the activity's fields.
 */
public interface LiveZalPlayerInjector {
    void injectLiveZalPlayer(LiveZalPlayer liveZalPlayer);
}

package com.velvenor.app.ui.vlcPlayer;

/**
 * Hilt's injector for the VLC PlayerActivity; the activity component implements it.
 */
public interface ActivityCallback {
    void injectPlayer(PlayerActivity playerActivity);
}

package com.velvenor.app.ui.player;

/**
 * Hilt's injector for PlayerExo; the activity component implements it.
 */
public interface CoroutineDispatchers {
    void injectPlayerExo(PlayerExo playerExo);
}

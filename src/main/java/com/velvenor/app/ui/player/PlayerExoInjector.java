/*
 * Declares the one call that fills a PlayerExo activity's injected fields from its component.
 */
package com.velvenor.app.ui.player;

/**
 * The component's injector for PlayerExo (Hilt's PlayerExo_GeneratedInjector): the object returned by
 * generatedComponent() is cast to this type to fill the activity's fields.
 */
public interface PlayerExoInjector {
    void injectPlayerExo(PlayerExo playerExo);
}

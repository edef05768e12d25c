/*
 * Gives the activity component one method that fills a FavoriteActivity's injected fields when
 * called on the cast component.
 */
package com.velvenor.app.ui.favourites;

/**
 * The component's injector for FavoriteActivity (Hilt's FavoriteActivity_GeneratedInjector): the object returned by
 * generatedComponent() is cast to this type to fill the activity's fields.
 */
public interface FavoriteActivityInjector {
    void injectFavorites(FavoriteActivity favoriteActivity);
}

package com.velvenor.app.ui.favourites;

/**
 * The component returned by generatedComponent() is cast to this type to inject FavoriteActivity.
 */
public interface FavoriteListener {
    void injectFavorites(FavoriteActivity favoriteActivity);
}

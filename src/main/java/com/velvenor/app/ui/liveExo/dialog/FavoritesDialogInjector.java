/*
 * Single entry point through which the dependency component assigns the injectable fields of a
 * FavoritesDialog instance.
 */
package com.velvenor.app.ui.liveExo.dialog;

/**
 * The component's injector for FavoritesDialog (Hilt's FavoritesDialog_GeneratedInjector): the object returned by
 * generatedComponent() is cast to this type to fill the fragment's fields.
 */
public interface FavoritesDialogInjector {
    void injectFavoritesDialog(FavoritesDialog favoritesDialog);
}

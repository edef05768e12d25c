/*
 * Gives the fragment's component one method that fills an AddToFavoriteDialog's injected fields,
 * reached by casting the component to this type.
 */
package com.velvenor.app.ui.favourites.dialog;

import app.favourites.category.AddToFavoriteDialog;

/**
 * The component's injector for AddToFavoriteDialog (Hilt's AddToFavoriteDialog_GeneratedInjector): the object returned by
 * generatedComponent() is cast to this type to fill the fragment's fields.
 */
public interface AddToFavoriteDialogInjector {
    void injectAddToFavoriteDialog(AddToFavoriteDialog addToFavoriteDialog);
}

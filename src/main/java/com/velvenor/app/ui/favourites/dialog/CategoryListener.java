package com.velvenor.app.ui.favourites.dialog;

import app.favourites.category.AddToFavoriteDialog;

/**
 * The fragment component is cast to this type to inject AddToFavoriteDialog.
 */
public interface CategoryListener {
    void injectAddToFavoriteDialog(AddToFavoriteDialog addToFavoriteDialog);
}

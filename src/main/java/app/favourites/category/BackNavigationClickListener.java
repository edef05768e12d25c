/*
 * Click handler bound to one AddToFavoriteDialog. Any click, whatever the view, dismisses that
 * dialog.
 */
package app.favourites.category;

import android.view.View;

/**
 * Closes the dialog.
 */
public final class BackNavigationClickListener implements View.OnClickListener {
    public final AddToFavoriteDialog dialog;

    public BackNavigationClickListener(AddToFavoriteDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}

/*
 * Opens the add-category popup when its view is clicked. It inflates the popup layout with the
 * favourites dialog's context and wraps it in an AlertDialog. Wiring the popup's buttons is left
 * to a show listener, which runs only once the dialog is on screen.
 */
package app.favourites.category;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.mytvnew.app.R;

public final class AddCategoryClickListener implements View.OnClickListener {
    public final AddToFavoriteDialog fragment;

    public AddCategoryClickListener(AddToFavoriteDialog fragment){
        this.fragment = fragment;
    }
    @Override
    public final void onClick(View view) {
        // The layout is inflated with no parent because the AlertDialog, not a view group, becomes
        // its container.
        View layout = LayoutInflater.from(fragment.requireContext()).inflate(R.layout.add_favorite_category_dialog, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(fragment.requireContext());
        builder.setView(layout);
        AlertDialog dialog = builder.create();
        dialog.setOnShowListener(new AddCategoryShowListener(layout, fragment, dialog));
        dialog.show();
    }
}

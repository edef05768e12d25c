/*
 * Wires the add-category popup once it is shown. It looks up the name field and the two text
 * buttons in the inflated layout and puts the cursor in the field. The OK button goes to the save
 * listener, and the close button gets a listener built on the dialog interface passed to onShow.
 */
package app.favourites.category;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.mytvnew.app.R;

import app.settings.CloseDialogClickListener;

public final class AddCategoryShowListener implements DialogInterface.OnShowListener {

    public final View dialogView;
    public final AddToFavoriteDialog fragment;
    public final AlertDialog dialog;
    public AddCategoryShowListener(View dialogView, AddToFavoriteDialog fragment, AlertDialog dialog){
        this.dialogView = dialogView;
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        EditText categoryInput = dialogView.findViewById(R.id.et_category);
        TextView closeButton = dialogView.findViewById(R.id.tv_close);
        TextView okButton = dialogView.findViewById(R.id.tv_ok);
        // Focus is requested here rather than at inflation because the views are only attached to
        // a window once the dialog is showing.
        categoryInput.requestFocus();
        okButton.setOnClickListener(new SaveCategoryClickListener(categoryInput, fragment, dialog));
        // Close works through the onShow interface, while OK keeps the AlertDialog given at
        // construction; both refer to the dialog this listener was set on.
        closeButton.setOnClickListener(new CloseDialogClickListener(dialogInterface));
    }
}

/*
 * Validates and saves the name typed in the add-category popup. A name shorter than three
 * characters gets an inline error and a toast, and the popup stays open. Otherwise a
 * FavoriteCategory is built from the name and the picker's categoryName, inserted through the view
 * model's repository DAO, and the popup is dismissed.
 */
package app.favourites.category;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.mytvnew.app.R;
import com.velvenor.app.data.model.favorite.FavoriteCategory;
import com.velvenor.app.ui.favourites.FavoriteViewModel;

 public final class SaveCategoryClickListener implements View.OnClickListener {
    public final EditText categoryInput;
    public final AddToFavoriteDialog fragment;
    public final AlertDialog dialog;

    public SaveCategoryClickListener(EditText categoryInput, AddToFavoriteDialog fragment, AlertDialog dialog){
        this.categoryInput = categoryInput;
        this.fragment = fragment;
        this.dialog = dialog;
    }
    @Override
    public final void onClick(View view) {
        // The text is not trimmed, so spaces count toward the length; three spaces pass the check.
        String name = categoryInput.getText().toString();
        boolean valid = true;
        // A category name needs at least three characters
        if (name.length() == 0 || name.length() < 3) {
            // The same string is used for the field error and the toast. For example, "ab" fails
            // here, while "abc" skips this block and is saved.
            categoryInput.setError(fragment.getResources().getString(R.string.write_category));
            Toast.makeText(fragment.requireContext(), fragment.getResources().getString(R.string.write_category), Toast.LENGTH_SHORT).show();
            valid = false;
        }
        if (valid) {
            FavoriteViewModel viewModel = fragment.getFavoriteViewModel();
            FavoriteCategory category = new FavoriteCategory(name, fragment.categoryName);
            viewModel.repository.favoriteDao.insertCategory(category);
            // Only the add popup is closed; the category picker underneath stays open and keeps
            // observing its list.
            dialog.dismiss();
        }
    }


}

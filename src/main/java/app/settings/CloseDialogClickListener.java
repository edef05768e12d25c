/*
 * Cancels the dialog it was given when the attached view is clicked; cancel also fires any cancel
 * listener the dialog has, unlike a plain dismiss.
 */
package app.settings;

import android.content.DialogInterface;
import android.view.View;

public final class CloseDialogClickListener implements View.OnClickListener {
    public final DialogInterface dialog;

    public CloseDialogClickListener(DialogInterface dialogInterface) {
        this.dialog = dialogInterface;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.cancel();
    }
}

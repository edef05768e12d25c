/*
 * Error callback for a Dexter permission request made from a settings dialog: any DexterError,
 * whatever its kind, shows a short general-error toast in the dialog's activity.
 */
package app.settings.dialogs;

import android.widget.Toast;

import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionRequestErrorListener;
import com.mytvnew.app.R;
import com.velvenor.app.ui.newSettings.SettingsDialog;

public final class PermissionErrorListener implements PermissionRequestErrorListener {
    public final SettingsDialog dialog;

    public PermissionErrorListener(SettingsDialog settingsDialog) {

        this.dialog = settingsDialog;
    }


    @Override
    public final void onError(DexterError dexterError) {
        SettingsDialog settingsDialog = this.dialog;
        Toast.makeText(settingsDialog.getActivity(), settingsDialog.getResources().getString(R.string.general_error), Toast.LENGTH_SHORT).show();
    }
}

package app.settings;

import android.view.View;

public final class DialogDismissListener implements View.OnClickListener {
    public final SettingsFragment fragment;
    public final d.b.c.g_2 dialog;

    public DialogDismissListener(SettingsFragment fragment, d.b.c.g_2 dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // The status is saved before the dialog closes, on every click.
        this.fragment.getHelper().setStatus(2);
        this.dialog.dismiss();
    }
}

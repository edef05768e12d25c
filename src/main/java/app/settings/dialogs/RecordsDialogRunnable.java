/*
 * Shows the result of a recordings scan and is posted to the UI thread by the storage permission
 * listener. A non-empty list gets a dialog whose recycler view lists the recordings through a new
 * AdapterRecords. An empty list shows the empty-records toast instead.
 */
package app.settings.dialogs;

import androidx.appcompat.app.AlertDialog;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.mytvnew.app.R;
import com.velvenor.app.ui.newSettings.AdapterRecords;
import com.velvenor.app.ui.newSettings.SettingsDialog;

import java.util.List;

public final class RecordsDialogRunnable implements Runnable {
    public final Thread thread;
    /**
     * Raw list of RecordedVideos, ordered newest first by the scan that builds it.
     */
    public final List records;
    public final SettingsDialog dialog;

    public RecordsDialogRunnable(Thread thread, List list, SettingsDialog settingsDialog) {
        this.thread = thread;
        this.records = list;
        this.dialog = settingsDialog;
    }


    @Override
    public final void run() {
        List list = this.records;
        SettingsDialog settingsDialog = this.dialog;
        if (list.size() > 0) {
            View layout = LayoutInflater.from(settingsDialog.requireActivity()).inflate(R.layout.recordes_layout_tv, null);
            AlertDialog.Builder builder = new AlertDialog.Builder(settingsDialog.requireActivity());
            builder.setView(layout);
            Dialog alertDialog = builder.create();
            // The window background is made transparent, so only the inflated layout draws the
            // dialog's visible area.
            alertDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            ((RecyclerView) layout.findViewById(R.id.rv_Records)).setAdapter(settingsDialog.adapterRecords = new AdapterRecords(list, settingsDialog.getActivity(), settingsDialog));
            // The new adapter is also stored in the settings dialog's adapterRecords field, which
            // is notified here before the dialog is shown.
            settingsDialog.adapterRecords.notifyDataSetChanged();
            alertDialog.show();
        } else
            Toast.makeText(settingsDialog.getActivity(), settingsDialog.requireActivity().getResources().getString(R.string.empty_records), Toast.LENGTH_SHORT).show();
    }
}

/*
 * Shows the saved recordings in a dialog on click, or a short "Empty Recorded Videos" toast when
 * the fragment reports none. The dialog uses the phone or TV layout according to deviceType, has a
 * transparent window background and holds a RecyclerView filled by a new RecordsAdapter. That
 * adapter is given the records, the activity and the fragment, and is also stored on the fragment.
 */
package app.settings;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.mytvnew.app.R;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ShowRecordsClickListener implements View.OnClickListener {
    public final SettingsFragment fragment;

    public ShowRecordsClickListener(SettingsFragment settingsFragment) {
        this.fragment = settingsFragment;
    }

    @Override
    public final void onClick(View view) {
        SettingsFragment settingsFragment = this.fragment;
        // loadRecordedVideos is called twice: once for this emptiness check and again for the list
        // handed to the adapter.
        if (!settingsFragment.loadRecordedVideos().isEmpty()) {
            LayoutInflater inflater = LayoutInflater.from(settingsFragment.getActivity());
            if (Intrinsics.areEqual(settingsFragment.deviceType, "mobile")) {
                view = inflater.inflate(R.layout.recordes_layout_phone, null);
            } else {
                view = inflater.inflate(R.layout.recordes_layout_tv, null);
            }
            FragmentActivity activity = settingsFragment.requireActivity();
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setView(view);
            Dialog dialog = builder.create();
            Window window = dialog.getWindow();
            window.setBackgroundDrawableResource(android.R.color.transparent);
            // Both layouts must contain rv_Records; no layout manager is set here, so the list
            // depends on one declared for it elsewhere.
            RecyclerView recyclerView = view.findViewById(R.id.rv_Records);
            List records = settingsFragment.loadRecordedVideos();
            RecordsAdapter recordsAdapter = new RecordsAdapter(records, settingsFragment.requireActivity(), settingsFragment);
            // Each click replaces the adapter stored on the fragment with this new one.
            settingsFragment.recordsAdapter = recordsAdapter;
            recyclerView.setAdapter(recordsAdapter);
            settingsFragment.recordsAdapter.notifyDataSetChanged();
            dialog.show();
            return;
        }
        Toast.makeText(settingsFragment.getActivity(), "Empty Recorded Videos", Toast.LENGTH_SHORT).show();
    }
}

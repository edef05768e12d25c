/*
 * Handles the result of a Dexter multi-permission request from the settings dialog. When every
 * requested permission is granted, a background thread lists the files in the Movies/Example
 * Recorder folder of external storage. It builds a RecordedVideos entry for each file, with its
 * name, path, last-modified date text and a micro video thumbnail. A RecordsDialogRunnable is then
 * posted to the UI thread to show the list. If any permission is denied, a short toast with the
 * permission message is shown instead, and a rationale request just continues the request.
 */
package app.settings.dialogs;

import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.Toast;

import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.mytvnew.app.R;
import com.velvenor.app.data.model.RecordedVideos;
import com.velvenor.app.ui.newSettings.SettingsDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class StoragePermissionListener implements MultiplePermissionsListener {

    public final SettingsDialog dialog;

    public StoragePermissionListener(SettingsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
        if (multiplePermissionsReport.areAllPermissionsGranted()) {
            new Thread() {
                @Override
                public void run() {
                    List<RecordedVideos> records = new ArrayList<RecordedVideos>();
                    String folderPath = Environment.getExternalStorageDirectory().toString() + "/Movies/Example Recorder";
                    File directory = new File(folderPath);
                    // listFiles returns null when the folder is missing or cannot be read, which
                    // leaves the list empty and leads to the empty-records toast.
                    File[] files = directory.listFiles();
                    if (files != null && files.length > 0) {
                        // Oldest first, so the reverse below puts the newest first.
                        Arrays.sort(files, (a, b) -> Long.compare(a.lastModified(), b.lastModified()));
                        for (File file : files) {
                            Date lastModDate = new Date(file.lastModified());
                            // Thumbnail creation decodes each file, and doing it on this thread
                            // keeps it off the UI thread. It can return null for a file that is
                            // not a decodable video.
                            Bitmap thumbnail = ThumbnailUtils.createVideoThumbnail(file.getAbsolutePath(), MediaStore.Video.Thumbnails.MICRO_KIND);
                            records.add(new RecordedVideos(file.getName(), file.getPath(), String.valueOf(lastModDate), thumbnail));


                        }
                    }
                    // newest recordings first
                    Collections.reverse(records);

                    // Dialogs must be built on the UI thread, so the finished list is posted there
                    // with this thread and the settings dialog.
                    dialog.getActivity().runOnUiThread(new RecordsDialogRunnable(this, records, dialog));

                }
            }.start();
        } else
            Toast.makeText(dialog.getActivity(), dialog.getResources().getString(R.string.permission), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
        // Continuing lets the system permission prompt appear without showing a rationale first.
        permissionToken.continuePermissionRequest();
    }
}

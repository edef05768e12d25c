/*
 * Settings screen fragment. onCreateView picks the phone or TV layout and sets deviceType.
 * onViewCreated then uses the injected PreferencesHelper to set the player switch, store a default
 * PIN when none exists and cache the credentials, and gives each settings row its click listener.
 * On TV it also focuses the help row and loads up to two login scan images with Glide. It can scan
 * a recordings folder into RecordedVideos, newest-listed last reversed to first, and as
 * RecordsCallback it opens a clicked recording in the player.
 */
package app.settings;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.ThumbnailUtils;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import com.mytvnew.app.R;
import com.velvenor.app.data.model.RecordedVideos;
import com.velvenor.app.ui.player.PlayerExo;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import com.velvenor.app.data.source.local.PreferencesHelper;
import app.utils.AppUtils;
import kotlin.jvm.internal.Intrinsics;

/**
 * Settings screen; deviceType, set in onCreateView, drives the layout choice here and in HelpClickListener.
 */
public final class SettingsFragment extends HiltFragment implements RecordsAdapter.RecordsCallback {
    /**
     * Filled during injection on attach; getHelper throws while it is still null, so it must not
     * be read before onAttach.
     */
    public PreferencesHelper helper;
    public RecordsAdapter recordsAdapter;
    /**
     * Either "mobile" or "tv" once onCreateView has run, and null before that.
     */
    public String deviceType;
    /**
     * Copies of the stored credentials, taken in onViewCreated and read by HelpClickListener.
     */
    public String userName;
    public String password;
    public static final int DEFAULT_FLAG = 0;

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        // Every lookup below calls getView() again. If it were null the cast would give null and
        // the next call would throw, so each id used here must exist in both the phone and TV
        // layouts.
        View playerSwitchRoot = getView();
        View loginScan2View = null;
        ((SwitchCompat) (playerSwitchRoot == null ? null : playerSwitchRoot.findViewById(R.id.player_switch))).setChecked(getHelper().isPlayerSwitchOn());
        // Only a missing PIN (null) is replaced with "0000"; an empty stored PIN is kept as it is.
        if (getHelper().getPin() == null) {
            getHelper().setPin("0000");
        }
        this.userName = getHelper().getUserName();
        this.password = getHelper().getPassword();
        // The small-player row is made visible for every manufacturer except the one compared
        // here, where it keeps the layout's default visibility.
        if (!Intrinsics.areEqual(Build.MANUFACTURER, "Amazon")) {
            View smallPlayerRoot = getView();
            ((LinearLayout) (smallPlayerRoot == null ? null : smallPlayerRoot.findViewById(R.id.smallPlayerLayout))).setVisibility(View.VISIBLE);
        }
        if (Intrinsics.areEqual(this.deviceType, "tv")) {
            View helpRoot = getView();
            TextView textView = (TextView) (helpRoot == null ? null : helpRoot.findViewById(R.id.tv_help));
            Intrinsics.checkNotNull(textView);
            // Posted so the help row is handled after the view has been attached and laid out, not
            // during onViewCreated.
            textView.post(new FocusHelpRunnable(this));
        }

        View changePassRoot = getView();
        ((TextView) (changePassRoot == null ? null : changePassRoot.findViewById(R.id.tv_change_pass))).setOnClickListener(new OpenPasswordDialogClickListener(this));
        View updateRoot = getView();
        ((TextView) (updateRoot == null ? null : updateRoot.findViewById(R.id.tv_update))).setOnClickListener(new OpenStoreClickListener(this));
        View lockCategoryRoot = getView();
        ((TextView) (lockCategoryRoot == null ? null : lockCategoryRoot.findViewById(R.id.tv_lock_category))).setOnClickListener(new ChangePasswordClickListener(this));
        View recordedVideosRoot = getView();
        ((TextView) (recordedVideosRoot == null ? null : recordedVideosRoot.findViewById(R.id.tv_recordedVideos))).setOnClickListener(new ShowRecordsClickListener(this));
        View logOutRoot = getView();
        ((TextView) (logOutRoot == null ? null : logOutRoot.findViewById(R.id.tv_logOut))).setOnClickListener(new LogoutClickListener(this));
        View changePlayerRoot = getView();
        ((TextView) (changePlayerRoot == null ? null : changePlayerRoot.findViewById(R.id.tv_change_player))).setOnClickListener(new ChangePlayerClickListener(this));
        View helpClickRoot = getView();
        ((TextView) (helpClickRoot == null ? null : helpClickRoot.findViewById(R.id.tv_help))).setOnClickListener(new HelpClickListener(this));
        View smallPlayerClickRoot = getView();
        ((LinearLayout) (smallPlayerClickRoot == null ? null : smallPlayerClickRoot.findViewById(R.id.smallPlayerLayout))).setOnClickListener(new PlayerSwitchClickListener(this));
        View playerSwitchClickRoot = getView();
        ((SwitchCompat) (playerSwitchClickRoot == null ? null : playerSwitchClickRoot.findViewById(R.id.player_switch))).setOnClickListener(new PlayerSwitchClickListener(this));
        if (Intrinsics.areEqual(this.deviceType, "tv")) {
            // Shared by both images: fit-center scaling, a placeholder while loading, caching of
            // both source and resized data, and high priority.
            RequestOptions requestOptions = new RequestOptions().fitCenter().placeholder(R.drawable.default_icon).diskCacheStrategy(DiskCacheStrategy.ALL).priority(Priority.HIGH);
            String loginScanUrl = getHelper().getLoginScanUrl();
            // A null or empty URL skips the first image, and the scan container is only made
            // visible when this first URL is present.
            if (!(loginScanUrl == null || loginScanUrl.length() == 0)) {
                View scanLayoutRoot = getView();
                ((LinearLayout) (scanLayoutRoot == null ? null : scanLayoutRoot.findViewById(R.id.scanLayout))).setVisibility(View.VISIBLE);
                RequestBuilder<Drawable> requestBuilder = Glide.with(requireActivity()).load(getHelper().getLoginScanUrl()).apply(requestOptions);
                View loginScanRoot = getView();
                requestBuilder.into((ImageView) (loginScanRoot == null ? null : loginScanRoot.findViewById(R.id.loginScanImg)));
            }
            Log.e("helper.qrCodeImg2", String.valueOf(getHelper().getLoginScanUrl2()));
            String loginScanUrl2 = getHelper().getLoginScanUrl2();
            // The second image is loaded without changing any container visibility, so it shows
            // only if its container is already visible.
            if (!(loginScanUrl2 == null || loginScanUrl2.length() == 0)) {
                RequestBuilder<Drawable> requestBuilder = Glide.with(requireActivity()).load(getHelper().getLoginScanUrl2()).apply(requestOptions);
                View loginScan2Root = getView();
                if (loginScan2Root != null) {
                    loginScan2View = loginScan2Root.findViewById(R.id.loginScanImg2);
                }
                requestBuilder.into((ImageView) loginScan2View);
            }
        }
    }

    /**
     * Rounds half up by adding 0.5 before truncating; e.g. 3 dp at density 1.5 is 4.5 + 0.5 = 5.0,
     * giving 5 px, and 10 dp at 2.625 is 26.25 + 0.5, giving 26 px.
     */
    public final int dpToPx(int dp) {
        return (int) ((((float) dp) * getResources().getDisplayMetrics().density) + 0.5f);
    }

    /**
     * Returns the injected helper, or throws UninitializedPropertyAccessException naming "helper";
     * the trailing throw is never reached because that call always throws.
     */
    public final PreferencesHelper getHelper() {
        PreferencesHelper current = this.helper;
        if (current != null) {
            return current;
        }
        Intrinsics.throwUninitializedPropertyAccessException("helper");
        throw null;
    }

    /**
     * Builds RecordedVideos from a fixed folder under external storage's Movies directory, one
     * entry per file that yields a micro thumbnail. Each entry holds the name, path, the
     * last-modified time as Date.toString() text, and the thumbnail.
     */
    public final List<Object> loadRecordedVideos() {
        List<Object> videos = new ArrayList<>();
        String folderPath = Environment.getExternalStorageDirectory().toString() + "/Movies/Spider Tv";
        File[] files = new File(folderPath).listFiles();
        // listFiles returns null when the folder is missing or not a directory; that case and an
        // empty folder both give an empty list.
        if (files != null && !(files.length == 0)) {
            for (File file : files) {
                long lastModified = file.lastModified();
                Date date = new Date(lastModified);
                Bitmap thumbnail = ThumbnailUtils.createVideoThumbnail(file.getAbsolutePath(), MediaStore.Video.Thumbnails.MICRO_KIND);
                String name = file.getName();
                String path = file.getPath();
                String dateText = date.toString();
                // A file that yields no thumbnail (a partial or non-video file) is left out.
                if (thumbnail == null) continue;
                videos.add(new RecordedVideos(name, path, dateText, thumbnail));
            }
        }
        // Reverses the order the file system listed, which is not guaranteed to be by date, so the
        // result is not sorted by time.
        Collections.reverse(videos);
        return videos;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view;
        // requireActivity throws if the fragment is not attached, so deviceType is only set while
        // attached.
        FragmentActivity activity = requireActivity();
        // deviceType must be "mobile" or "tv" to match the string checks in onViewCreated and
        // HelpClickListener.
        if (AppUtils.getDeviceType(activity) == 0) {
            this.deviceType = "mobile";
            view = layoutInflater.inflate(R.layout.settings_fragment_phone, viewGroup, false);
        } else {
            this.deviceType = "tv";
            view = layoutInflater.inflate(R.layout.settings_fragment, viewGroup, false);
        }
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onVideoClick(RecordedVideos recordedVideos) {
        // Starts the player labelled "Recorder" with a 0 argument and the recording's URI; a null
        // recording passes a null URI.
        PlayerExo.start(getActivity(), "Recorder", 0, recordedVideos == null ? null : recordedVideos.getUri());
    }

    @Override
    public void onVideoFocusChange(RecordedVideos recordedVideos, Boolean bool, int position) {
    }

}

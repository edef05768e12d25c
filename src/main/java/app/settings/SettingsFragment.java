package app.settings;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.ThumbnailUtils;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.ButterKnife;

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
 * Settings screen; deviceType, set in W, drives the layout choice here and in HelpClickListener.
 */
public final class SettingsFragment extends HiltFragment implements RecordsAdapter.RecordsCallback {
    public PreferencesHelper helper;
    public RecordsAdapter recordsAdapter;
    public String deviceType;
    public String userName;
    public String password;
    public static final int DEFAULT_FLAG = 0;

    @Override
    public void M(Bundle bundle) {
        k0 = true;
    }

    @Override
    public void l0(View view, Bundle bundle) {
        View playerSwitchRoot = this.m0;
        View loginScan2View = null;
        ((SwitchCompat) (playerSwitchRoot == null ? null : playerSwitchRoot.findViewById(R.id.player_switch))).setChecked(getHelper().isPlayerSwitchOn());
        // A stored null pin falls back to "0000".
        if (getHelper().getPin() == null) {
            getHelper().setPin("0000");
        }
        // A snapshot taken when the view is created; the help dialog shows these as well as fresh
        // helper values.
        this.userName = getHelper().getUserName();
        this.password = getHelper().getPassword();
        // The small player row is left hidden on devices whose manufacturer is "Amazon".
        if (!Intrinsics.areEqual(Build.MANUFACTURER, "Amazon")) {
            View smallPlayerRoot = this.m0;
            ((LinearLayout) (smallPlayerRoot == null ? null : smallPlayerRoot.findViewById(R.id.smallPlayerLayout))).setVisibility(View.VISIBLE);
        }
        if (Intrinsics.areEqual(this.deviceType, "tv")) {
            View helpRoot = this.m0;
            TextView textView = (TextView) (helpRoot == null ? null : helpRoot.findViewById(R.id.tv_help));
            Intrinsics.checkNotNull(textView);
            // Posting delays the focus change until after the current main-thread work.
            textView.post(new FocusHelpRunnable(this));
        }

        View changePassRoot = this.m0;
        ((TextView) (changePassRoot == null ? null : changePassRoot.findViewById(R.id.tv_change_pass))).setOnClickListener(new OpenPasswordDialogClickListener(this));
        View updateRoot = this.m0;
        ((TextView) (updateRoot == null ? null : updateRoot.findViewById(R.id.tv_update))).setOnClickListener(new OpenStoreClickListener(this));
        View lockCategoryRoot = this.m0;
        ((TextView) (lockCategoryRoot == null ? null : lockCategoryRoot.findViewById(R.id.tv_lock_category))).setOnClickListener(new ChangePasswordClickListener(this));
        View recordedVideosRoot = this.m0;
        ((TextView) (recordedVideosRoot == null ? null : recordedVideosRoot.findViewById(R.id.tv_recordedVideos))).setOnClickListener(new ShowRecordsClickListener(this));
        View logOutRoot = this.m0;
        ((TextView) (logOutRoot == null ? null : logOutRoot.findViewById(R.id.tv_logOut))).setOnClickListener(new LogoutClickListener(this));
        View changePlayerRoot = this.m0;
        ((TextView) (changePlayerRoot == null ? null : changePlayerRoot.findViewById(R.id.tv_change_player))).setOnClickListener(new ChangePlayerClickListener(this));
        View helpClickRoot = this.m0;
        ((TextView) (helpClickRoot == null ? null : helpClickRoot.findViewById(R.id.tv_help))).setOnClickListener(new HelpClickListener(this));
        View smallPlayerClickRoot = this.m0;
        ((LinearLayout) (smallPlayerClickRoot == null ? null : smallPlayerClickRoot.findViewById(R.id.smallPlayerLayout))).setOnClickListener(new PlayerSwitchToggleListener(this));
        View playerSwitchClickRoot = this.m0;
        ((SwitchCompat) (playerSwitchClickRoot == null ? null : playerSwitchClickRoot.findViewById(R.id.player_switch))).setOnClickListener(new PlayerSwitchClickListener(this));
        // QR images load only on TV, and only for non-empty URLs.
        if (Intrinsics.areEqual(this.deviceType, "tv")) {
            f.c.a.p.a baseOptions = new f.c.a.p.e_2().c().m(R.drawable.default_icon).g(f.c.a.l.s.k_2.a_4).n(f.c.a.e_2.HIGH);
            f.c.a.p.e_2 requestOptions = (f.c.a.p.e_2) baseOptions;
            String loginScanUrl = getHelper().getLoginScanUrl();
            if (!(loginScanUrl == null || loginScanUrl.length() == 0)) {
                View scanLayoutRoot = this.m0;
                ((LinearLayout) (scanLayoutRoot == null ? null : scanLayoutRoot.findViewById(R.id.scanLayout))).setVisibility(View.VISIBLE);
                f.c.a.g_2<Drawable> requestBuilder = f.c.a.b_2.f(r0()).n(getHelper().getLoginScanUrl()).b(requestOptions);
                View loginScanRoot = this.m0;
                requestBuilder.B((ImageView) (loginScanRoot == null ? null : loginScanRoot.findViewById(R.id.loginScanImg)));
            }
            Log.e("helper.qrCodeImg2", String.valueOf(getHelper().getLoginScanUrl2()));
            String loginScanUrl2 = getHelper().getLoginScanUrl2();
            if (!(loginScanUrl2 == null || loginScanUrl2.length() == 0)) {
                f.c.a.g_2<Drawable> requestBuilder = f.c.a.b_2.f(r0()).n(getHelper().getLoginScanUrl2()).b(requestOptions);
                View loginScan2Root = this.m0;
                if (loginScan2Root != null) {
                    loginScan2View = loginScan2Root.findViewById(R.id.loginScanImg2);
                }
                requestBuilder.B((ImageView) loginScan2View);
            }
        }
    }

    public final int dpToPx(int dp) {
        // Adding 0.5 rounds to the nearest pixel: 10 dp at density 2.75 gives 27.5 + 0.5, so 28
        // px.
        return (int) ((((float) dp) * C().getDisplayMetrics().density) + 0.5f);
    }

    public final PreferencesHelper getHelper() {
        PreferencesHelper current = this.helper;
        if (current != null) {
            return current;
        }
        // Throws until injection has set helper, which happens on attach.
        Intrinsics.throwUninitializedPropertyAccessException("helper");
        throw null;
    }

    public final List<Object> loadRecordedVideos() {
        List<Object> videos = new ArrayList<>();
        String folderPath = Intrinsics.stringPlus(Environment.getExternalStorageDirectory().toString(), "/Movies/Spider Tv");
        // listFiles gives null when the folder is missing or unreadable; null and empty both give
        // an empty list.
        File[] files = new File(folderPath).listFiles();
        if (files != null && !(files.length == 0)) {
            for (File file : files) {
                long lastModified = file.lastModified();
                Date date = new Date(lastModified);
                Bitmap thumbnail = ThumbnailUtils.createVideoThumbnail(file.getAbsolutePath(), 3);
                String name = file.getName();
                String path = file.getPath();
                String dateText = date.toString();
                // Every file must yield a thumbnail; one that doesn't makes this throw and nothing
                // is returned.
                Intrinsics.checkNotNull(thumbnail);
                videos.add(new RecordedVideos(name, path, dateText, thumbnail));
            }
        }
        // Reverses the order listFiles returned, which is not guaranteed to be sorted.
        Collections.reverse(videos);
        return videos;
    }

    @Override
    public View W(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view;
        d.m.c.p activity = r0();
        // deviceType must be "mobile" or "tv" to match the string checks in l0 and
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
        // A null record passes a null uri to the player.
        PlayerExo.start(h(), "Recorder", 0, recordedVideos == null ? null : recordedVideos.getUri());
    }

    @Override
    public void onVideoFocusChange(RecordedVideos recordedVideos, Boolean bool, int position) {
    }

}

/*
 * Runs the settings screen as a dialog fragment. It builds a transparent dialog, applies the
 * stored language to the activity's resources, inflates and binds the settings layout, and loads a
 * login image. Most options open an AlertDialog whose OnShowListener does the work, with the
 * preferences, layout and dialog handed over to it. Sign-out clears the preferences, runs a
 * sign-out thread, and restarts the auth screen in a fresh task. Opening recordings first asks for
 * storage permissions. The preferences helper must be assigned before the view is created, and the
 * view models are shared with the host activity.
 */
package com.velvenor.app.ui.newSettings;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import com.karumi.dexter.Dexter;
import com.mytvnew.app.R;
import com.velvenor.app.data.model.RecordedVideos;
import com.velvenor.app.ui.auth.active.AuthActiveActivity;
import com.velvenor.app.ui.player.PlayerExo;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.velvenor.app.data.source.local.PreferencesHelper;
import app.client.core.ui.settings.BaseSettingsDialog;
import app.settings.dialogs.ChangePasswordShowListener;
import app.settings.dialogs.LanguageChoiceShowListener;
import app.settings.dialogs.PasswordPromptShowListener;
import app.settings.dialogs.PermissionErrorListener;
import app.settings.dialogs.PlayerChoiceShowListener;
import app.client.core.ui.settings.RecordedVideosRunnable;
import app.client.core.ui.settings.SignOutThread;
import app.settings.dialogs.StoragePermissionListener;
import app.utils.AppUtils;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEventListener;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.Objects;
import java.util.TimeZone;

/**
 * Implements the marker interface so AdapterRecords can cast its listener to this class and call
 * onRecordClick.
 */
@SuppressLint("NonConstantResourceId")
public class SettingsDialog extends BaseSettingsDialog implements AdapterRecords.OnRecordClickListener {
    /**
     * Public and not assigned in this class. onCreateView, onViewCreated and the click handlers
     * all dereference it, so it must be set before the view is created.
     */
    public PreferencesHelper preferencesHelper;
    @BindView(R.id.tv_help)
    public TextView personalData;
    @BindView(R.id.tv_buy)
    public TextView tv_buy;

    @BindView(R.id.tv_lock_category)
    public TextView tv_lock_category;
    @BindView(R.id.tv_recordedVideos)
    public TextView recordedVideos;

    @BindView(R.id.loginScanImg)
    public ImageView loginScanImg;

    @BindView(R.id.loginScanImg2)
    public ImageView loginScanImg2;

    /**
     * There are two SettingsViewModel classes: the fully qualified one from the ui package and the
     * short name from this package.
     */
    public com.velvenor.app.ui.SettingsViewModel appSettingsViewModel;
    public SettingsViewModel settingsViewModel;
    public AdapterRecords adapterRecords;

    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Track keyboard visibility changes of the host activity
        Activity activity = getActivity();
        KeyboardVisibilityEventListener keyboardListener = new KeyboardVisibilityEventListener() {
            @Override
            public void onVisibilityChanged(boolean isOpen) {
            }
        };
        // Throws when the host window uses SOFT_INPUT_ADJUST_NOTHING, since it never resizes for
        // the keyboard; the listener is removed when the activity is destroyed.
        KeyboardVisibilityEvent.setEventListener(activity, keyboardListener);

        // A theme id of 0 makes AppCompatDialog use the context's default dialog theme. The
        // transparent window background leaves only the layout's own background visible.
        AppCompatDialog dialog = new AppCompatDialog(getActivity(), 0);
        //noinspection ConstantConditions
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return dialog;
    }

    // Sets up the view models from the host activity
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The provider is scoped to the activity, so these instances outlive the dialog and are
        // shared with the activity. This runs after onCreateView and onViewCreated, so only the
        // later click handlers can use them.
        settingsViewModel = new ViewModelProvider(requireActivity()).get(SettingsViewModel.class);
        appSettingsViewModel = new ViewModelProvider(requireActivity()).get(com.velvenor.app.ui.SettingsViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        FragmentActivity activity = requireActivity();

        // Locale.setDefault changes the process-wide default, and the resource update must come
        // before the inflate below so the layout loads its strings in the stored language. A null
        // language makes the Locale constructor throw.
        String language = preferencesHelper.getLanguage();
        Locale locale = new Locale(language);
        Locale.setDefault(locale);
        Resources res = activity.getResources();
        Configuration config = res.getConfiguration();
        config.setLocale(locale);
        res.updateConfiguration(config, res.getDisplayMetrics());
        int deviceType = AppUtils.getDeviceType(requireActivity());

        // The parent only supplies layout params; the fragment returns the view and the framework
        // attaches it.
        @SuppressLint("InflateParams") View view = layoutInflater.inflate(R.layout.settings_fragment, viewGroup, false);

        // Runs SettingsDialog_ViewBinding, which fills the @BindView fields and sets the click
        // listeners, so it must follow the inflate and precede any use of those fields.
        ButterKnife.bind(this, view);

        return view;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle bundle) {
        // Stores a default code when none is saved, so later reads of the parental code get a
        // value.
        String parentalCode = preferencesHelper.getParentalCode();
        if (parentalCode == null) {
            preferencesHelper.setParentalCode("0000");
        }
        preferencesHelper.getUserName();
        preferencesHelper.getPassword();
        AppUtils.getMacAddress();
        // Scales the image to fit inside the view, shows the placeholder while loading, caches
        // both the source and the transformed image on disk, and loads ahead of normal-priority
        // requests.
        RequestOptions options = new RequestOptions()
                .fitCenter()
                .placeholder(R.drawable.default_icon)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .priority(Priority.HIGH);
        // An empty value skips the load entirely, so the view keeps what the layout gives it and
        // the placeholder is never applied.
        if (!preferencesHelper.getLoginScanImage().isEmpty()) {
            Glide.with(requireActivity()).load(preferencesHelper.getLoginScanImage()).apply(options).into(loginScanImg);
        }
        // post queues the runnable on the UI thread, so it runs after this method returns rather
        // than during view creation.
        recordedVideos.post(new RecordedVideosRunnable(this));
    }

    @OnClick(R.id.tv_update)
    public void updateApp() {
        // Tries the store app's market scheme first. If no app handles it, startActivity throws
        // ActivityNotFoundException and the store's web page is opened instead.
        final String appPackageName = getActivity().getPackageName();
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
        }
    }


    /**
     * Adding 0.5 before truncating rounds positive results to the nearest pixel. For example, 10
     * dp at density 1.5 gives 15.0 + 0.5 = 15.5, which becomes 15, and 3 dp at density 2.625 gives
     * 7.875 + 0.5 = 8.375, which becomes 8.
     */
    public static int dpToPx(Context context, int dp) {
        return (int) ((((float) dp) * context.getResources().getDisplayMetrics().density) + 0.5f);
    }

    @OnClick(R.id.tv_help)
    public void showHelp() {
        FragmentActivity activity = requireActivity();
        PreferencesHelper prefs = preferencesHelper;

        // With a null parent the root view's own layout params are dropped, and the AlertDialog
        // sizes the content.
        View layout = LayoutInflater.from(activity).inflate(R.layout.help_layout_tv, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setView(layout);
        Dialog dialog = builder.create();
        // The window exists once create() has run. A transparent background leaves only the
        // inflated layout's drawing visible.
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
        layout.findViewById(R.id.help_View).setVisibility(View.VISIBLE);
        ((TextView) layout.findViewById(R.id.tv_App_Version)).setText("1.1.0");
        ((TextView) layout.findViewById(R.id.tv_userName)).setText(prefs.getUserName());
        ((TextView) layout.findViewById(R.id.tv_password)).setText(prefs.getPassword());
        ((TextView) layout.findViewById(R.id.tv_macAddress)).setText(AppUtils.getMacAddress());
        // The date is stored as a string of epoch seconds; "86400", for example, goes to
        // formatDate as 86400. A null value leaves the field with its layout text, and a
        // non-numeric value makes parseLong throw NumberFormatException.
        String date = prefs.getDate();
        if (date != null) {
            ((TextView) layout.findViewById(R.id.tv_Date)).setText(formatDate(Long.parseLong(date)));
        }
        ((TextView) layout.findViewById(R.id.tv_OS_Version)).setText(Build.MODEL + " - " + Build.VERSION.RELEASE);
        ((TextView) layout.findViewById(R.id.tv_device)).setText(Build.MANUFACTURER);

        dialog.show();
    }

    /**
     * Takes epoch seconds, so 86400 becomes 86,400,000 ms. The zone offset at that instant is then
     * added, and the shifted instant is formatted in UTC, so the offset counts once. The English
     * locale keeps the digits Latin whatever the app language.
     */
    public static String formatDate(long seconds) {
        Calendar instance = Calendar.getInstance();
        TimeZone timeZone = TimeZone.getDefault();
        instance.setTimeInMillis(seconds * 1000);
        // getOffset accounts for daylight time at that instant. For a zone 3 hours ahead it
        // returns 10,800,000 ms, so 22:00 UTC moves to 01:00, and the UTC formatter prints the
        // next day, which is the local calendar day.
        instance.add(Calendar.MILLISECOND, timeZone.getOffset(instance.getTimeInMillis()));
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", new Locale("en"));
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(instance.getTime());
    }


    @OnClick(R.id.tv_change_pass)
    public void ChangePassword() {
        FragmentActivity activity = requireActivity();
        PreferencesHelper prefs = preferencesHelper;
        // As elsewhere, device type 0 means phone, and any other value uses the TV layout.
        int deviceType = AppUtils.getDeviceType(activity);
        int layoutId;
        if (deviceType == 0) {
            layoutId = R.layout.dialog_change_pass_phone;
        } else {
            layoutId = R.layout.dialog_change_pass_tv;
        }

        View layout = LayoutInflater.from(activity).inflate(layoutId, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setView(layout);
        AlertDialog dialog = builder.create();
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Setup of the inflated views is left to the listener, which runs when the dialog is
        // shown. It must be set before show() or it would not fire for this showing.
        dialog.setOnShowListener(new ChangePasswordShowListener(layout, activity, dialog, prefs));
        dialog.show();
    }


    @OnClick(R.id.tv_logOut)
    public void SignOut() {
        // Preferences are cleared first, so nothing stored survives even though the sign-out
        // thread below is not awaited.
        preferencesHelper.clear();
        // The view model here was set in onActivityCreated, so it is non-null by the time this
        // click can happen. The thread may keep running after this screen finishes.
        new SignOutThread(settingsViewModel).start();
        Intent intent = new Intent(getContext(), AuthActiveActivity.class);
        intent.putExtra("fromActivity", true);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // CLEAR_TASK only takes effect together with NEW_TASK. The auth screen starts in a fresh
        // task with every existing activity removed, so Back cannot return to signed-in screens.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        requireActivity().finish();
    }

    @OnClick(R.id.tv_lock_category)
    public void categoryLock() {
        FragmentActivity activity = requireActivity();
        PreferencesHelper prefs = preferencesHelper;
        int deviceType = AppUtils.getDeviceType(activity);
        int layoutId;
        if (deviceType == 0) {
            // Uses the same layouts as ChangePassword; only the show listener below differs.
            layoutId = R.layout.dialog_change_pass_phone;
        } else {
            layoutId = R.layout.dialog_change_pass_tv;
        }

        View layout = LayoutInflater.from(activity).inflate(layoutId, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setView(layout);
        AlertDialog dialog = builder.create();
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setOnShowListener(new PasswordPromptShowListener(layout, activity, dialog, prefs));
        dialog.show();
    }

    @OnClick(R.id.tv_language)
    public void ChangeLanguage() {
        FragmentActivity activity = requireActivity();
        PreferencesHelper prefs = preferencesHelper;

        View layout = LayoutInflater.from(activity).inflate(R.layout.dialog_change_language, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setView(layout);
        AlertDialog dialog = builder.create();
        // Unlike the password dialogs, this window keeps its default background, and the listener
        // also receives this fragment.
        dialog.setOnShowListener(new LanguageChoiceShowListener(this, layout, activity, dialog, prefs));
        dialog.show();
    }

    /**
     * Starts the auth screen and finishes only the given activity. There are no task-clearing
     * flags as in SignOut, so other activities of the task stay on the back stack.
     */
    public static void navigateToAuth(Activity activity) {
        activity.startActivity(new Intent(activity, AuthActiveActivity.class));
        activity.finish();
    }

    @OnClick(R.id.tv_change_player)
    public void changePlayer() {
        View layout = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_change_player, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(layout);
        AlertDialog dialog = builder.create();
        // The listener receives this fragment and the dialog, and sets up the inflated layout once
        // the dialog is showing.
        dialog.setOnShowListener(new PlayerChoiceShowListener(this, layout, dialog));
        dialog.show();
    }


    /**
     * A row of the recordings list plays its file, as the settings page does.
     */
    public void onRecordClick(RecordedVideos recordedVideos) {
        // The recording's Uri is passed to the player, which is started from the host activity.
        PlayerExo.start(getActivity(), "Recorder", 0, recordedVideos.getUri());
    }

    @OnClick(R.id.tv_recordedVideos)
    public void openRecordedVideos() {
        // Both storage permissions are checked in one request. The permission listener handles the
        // outcome, and the error listener handles a request Dexter cannot complete. onSameThread
        // delivers the callbacks on the calling thread, here the UI thread of the click.
        Dexter.withActivity(getActivity())
                .withPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE)
                .withListener(new StoragePermissionListener(this))
                .withErrorListener(new PermissionErrorListener(this))
                .onSameThread()
                .check();
    }
}

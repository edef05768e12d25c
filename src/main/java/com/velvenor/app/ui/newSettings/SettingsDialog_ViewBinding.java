/*
 * Connects SettingsDialog's fields and click handlers to the views of the inflated settings
 * layout, and runs from ButterKnife.bind in onCreateView. Each id is found with findRequiredView,
 * which throws with the given description if the view is missing, and castView throws if the type
 * differs. Click handlers are wrapped in DebouncingOnClickListener, so rapid repeated taps open
 * one dialog. unbind clears the bound fields, and a second call throws.
 */
package com.velvenor.app.ui.newSettings;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mytvnew.app.R;

public class SettingsDialog_ViewBinding implements Unbinder {
    /**
     * Non-null until unbind; a null value marks the binding as already cleared.
     */
    private SettingsDialog target;

    public SettingsDialog_ViewBinding(final SettingsDialog target, View source) {
        this.target = target;

        // One lookup serves both the field and the click, and the description string becomes the
        // exception message if the id is missing.
        View helpView = Utils.findRequiredView(source, R.id.tv_help, "field 'personalData' and method 'showHelp'");
        target.personalData = Utils.castView(helpView, R.id.tv_help, "field 'personalData'", TextView.class);
        // ButterKnife's debouncer disables every DebouncingOnClickListener until the main thread
        // runs again, so a second tap on this or any other debounced view before then is ignored.
        helpView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.showHelp();
            }
        });

        View lockCategoryView = Utils.findRequiredView(source, R.id.tv_lock_category, "field 'tv_lock_category' and method 'categoryLock'");
        target.tv_lock_category = Utils.castView(lockCategoryView, R.id.tv_lock_category, "field 'tv_lock_category'", TextView.class);
        lockCategoryView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.categoryLock();
            }
        });

        // Bound as a field only; no click handler is attached.
        target.tv_buy = Utils.castView(Utils.findRequiredView(source, R.id.tv_buy, "field 'tv_buy'"), R.id.tv_buy, "field 'tv_buy'", TextView.class);

        View recordedVideosView = Utils.findRequiredView(source, R.id.tv_recordedVideos, "field 'recordedVideos' and method 'openRecordedVideos'");
        target.recordedVideos = Utils.castView(recordedVideosView, R.id.tv_recordedVideos, "field 'recordedVideos'", TextView.class);
        recordedVideosView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.openRecordedVideos();
            }
        });

        // Both images are bound as fields only, with no click handlers.
        target.loginScanImg = Utils.castView(Utils.findRequiredView(source, R.id.loginScanImg, "field 'loginScanImg'"), R.id.loginScanImg, "field 'loginScanImg'", ImageView.class);

        target.loginScanImg2 = Utils.castView(Utils.findRequiredView(source, R.id.loginScanImg2, "field 'loginScanImg2'"), R.id.loginScanImg2, "field 'loginScanImg2'", ImageView.class);

        // Bound for the click only; no field holds this view.
        Utils.findRequiredView(source, R.id.tv_change_player, "method 'changePlayer'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.changePlayer();
            }
        });

        // The listener captures the constructor's target parameter, not the field, so unbind does
        // not detach it.
        Utils.findRequiredView(source, R.id.tv_logOut, "method 'SignOut'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.SignOut();
            }
        });

        Utils.findRequiredView(source, R.id.tv_language, "method 'ChangeLanguage'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.ChangeLanguage();
            }
        });

        Utils.findRequiredView(source, R.id.tv_update, "method 'updateApp'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.updateApp();
            }
        });

        Utils.findRequiredView(source, R.id.tv_change_pass, "method 'ChangePassword'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.ChangePassword();
            }
        });
    }

    @Override
    public void unbind() {
        SettingsDialog target = this.target;
        // Throws IllegalStateException on a second call, because the first call set the target to
        // null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only the @BindView fields are nulled. The click listeners stay on the views.
        target.personalData = null;
        target.tv_lock_category = null;
        target.tv_buy = null;
        target.recordedVideos = null;
        target.loginScanImg = null;
        target.loginScanImg2 = null;
    }
}

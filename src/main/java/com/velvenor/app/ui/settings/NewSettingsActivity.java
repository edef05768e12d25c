/*
 * Shows the settings screen, localized to the language stored in preferences. attachBaseContext
 * wraps the base context with a configuration in the stored locale, and onCreate sets the same
 * locale on the default and on the activity resources before inflating a phone or large-screen
 * layout. Text and layout items get click listeners that take the activity itself. A parental PIN
 * is stored when none exists, and the stored QR image is loaded with Glide when it is not empty.
 * Focus starts on the settings item, and focus listeners on the three icon layouts can call
 * setIconTint to tint them.
 */
package com.velvenor.app.ui.settings;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.mytvnew.app.R;
import com.velvenor.app.MyApp;
import com.velvenor.app.ui.SettingsViewModel;

import com.velvenor.app.data.source.local.PreferencesHelper;
import app.settings.dialog.BaseSettingsActivity;
import app.settings.dialog.ChangePasswordClickListener;
import app.settings.dialog.ChangePasswordTvClickListener;
import app.settings.dialog.HelpDialogClickListener;
import app.settings.dialog.LanguageDialogClickListener;
import app.settings.dialog.LiveClickListener;
import app.settings.dialog.LiveIconFocusListener;
import app.settings.dialog.SearchClickListener;
import app.settings.dialog.SearchIconFocusListener;
import app.settings.dialog.SettingsIconFocusListener;
import app.utils.AppUtils;
import app.core.base.util.LocaleContextWrapper;

import kotlin.jvm.internal.Intrinsics;

import java.util.Locale;
import java.util.Objects;

public final class NewSettingsActivity extends BaseSettingsActivity {
    public PreferencesHelper preferencesHelper;

    public SettingsViewModel settingsViewModel;

    @Override
    public void attachBaseContext(Context base) {
        // Reads the language through a new PreferencesHelper on the application context, not
        // through the preferencesHelper field.
        String lang = new PreferencesHelper(MyApp.getInstance().getApplicationContext()).getLanguage();
        Intrinsics.checkNotNull(base);
        Configuration config = base.getResources().getConfiguration();
        int sdkInt = Build.VERSION.SDK_INT;
        // Reads the first entry of the locale list on newer APIs, else the single legacy locale
        // field.
        Locale locale = (sdkInt > 24)
                ? config.getLocales().get(0)
                : config.locale;

        // The locale is only overridden when a language is stored and differs from the current
        // one. For example, stored "de" with current "en" sets Locale("de") as both the JVM
        // default and the configuration locale; stored "en" with current "en" leaves both
        // unchanged.
        if (!Intrinsics.areEqual(lang, "") && !Intrinsics.areEqual(locale.getLanguage(), lang)) {
            Locale newLocale = new Locale(lang);
            Locale.setDefault(newLocale);
            if (sdkInt >= 24) {
                config.setLocale(newLocale);
            } else {
                config.locale = newLocale;
            }
        }
        // The wrapped context resolves resources with this configuration, so strings come out in
        // the chosen locale.
        Context configurationContext = base.createConfigurationContext(config);
        Intrinsics.checkNotNull(configurationContext);
        super.attachBaseContext(new LocaleContextWrapper(configurationContext));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // String.valueOf turns a null stored language into the text "null", which is then used as
        // the locale name. No stored language ("") keeps the system's locale, as attachBaseContext
        // does.
        String language = String.valueOf(getPreferencesHelper().getLanguage());
        Locale newLocale = language.isEmpty() ? Locale.getDefault() : new Locale(language);
        Locale.setDefault(newLocale);
        Resources resources = getResources();
        Configuration config = resources.getConfiguration();
        config.setLocale(newLocale);
        // Done before setContentView, so the inflated layout picks up the localized resources.
        resources.updateConfiguration(config, resources.getDisplayMetrics());

        settingsViewModel = new ViewModelProvider(this).get(SettingsViewModel.class);

        int deviceType = AppUtils.getDeviceType(this);
        if (deviceType == 0) {
            setContentView(R.layout.new_settings_activity_phone);
        } else {
            setContentView(R.layout.new_settings_activity);
        }

        TextView personalDataTxt = findViewById(R.id.personal_data_txt);
        personalDataTxt.setOnClickListener(new HelpDialogClickListener(this));

        TextView changePassTxt = findViewById(R.id.change_pass_txt);
        changePassTxt.setOnClickListener(new ChangePasswordClickListener(this));

        TextView lockCategoryTxt = findViewById(R.id.lock_category_txt);
        lockCategoryTxt.setOnClickListener(new ChangePasswordTvClickListener(this));

        TextView changeLangTxt = findViewById(R.id.language_txt);

        changeLangTxt.setOnClickListener(new LanguageDialogClickListener(this));

        LinearLayout liveLayout = findViewById(R.id.liveLayout);
        liveLayout.setOnClickListener(new LiveClickListener(this));

        LinearLayout searchLayout = findViewById(R.id.searchLayout);
        searchLayout.setOnClickListener(new SearchClickListener(this));

        // Only fills in a PIN when none is stored; an existing PIN is left as it is.
        if (getPreferencesHelper().getParentalPin() == null) {
            getPreferencesHelper().setParentalPin("0000");
        }
        getPreferencesHelper().getUsername();
        getPreferencesHelper().getPassword();
        AppUtils.getMacAddress();

        // Fits the image inside the view, shows the default icon while loading, and caches both
        // the source and the transformed image on disk at high priority.
        RequestOptions options = new RequestOptions()
                .fitCenter()
                .placeholder(R.drawable.default_icon)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .priority(Priority.HIGH);

        // A null QR image value throws here. An empty value skips loading, so the view keeps what
        // the layout gives it.
        if (!Objects.requireNonNull(getPreferencesHelper().getQrCodeImg()).isEmpty()) {
            Glide.with(this)
                    .load(getPreferencesHelper().getQrCodeImg())
                    .apply(options)
                    .into((ImageView) findViewById(R.id.loginScanImg1));
        }

        LinearLayout settingsLayout = findViewById(R.id.settingsLayout);
        // here we change focus on settings icon
        settingsLayout.requestFocus();

        // Attached after the requestFocus above, so the initial focus on the settings item is not
        // reported to SettingsIconFocusListener.
        settingsLayout.setOnFocusChangeListener(new SettingsIconFocusListener(this));
        liveLayout.setOnFocusChangeListener(new LiveIconFocusListener(this));
        searchLayout.setOnFocusChangeListener(new SearchIconFocusListener(this));
    }

    @Override
    public void onStart() {
        super.onStart();
        View decorView = getWindow().getDecorView();
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LOW_PROFILE);
    }

    public final PreferencesHelper getPreferencesHelper() {
        PreferencesHelper preferencesHelper = this.preferencesHelper;
        if (preferencesHelper != null) {
            return preferencesHelper;
        }
        // This call throws, so the null return below is never reached.
        Intrinsics.throwUninitializedPropertyAccessException("preferencesHelper");
        return null;
    }

    /**
     * A selected icon is tinted colorPrimaryDark and an unselected one white, replacing any color
     * filter already on the view.
     */
    public final void setIconTint(ImageView imageView, boolean selected) {
        imageView.setColorFilter(ContextCompat.getColor(this, selected ? R.color.colorPrimaryDark : R.color.white));
    }
}

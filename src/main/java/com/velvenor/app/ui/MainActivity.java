/*
 * Shows the main layout in an activity whose base context is localized before any resource is
 * read. attachBaseContext reads the saved language code and, when it is set and differs from the
 * current language, makes it the default and writes it into the configuration; the resulting
 * configuration context is wrapped in LocaleContextWrapper and passed up.
 */
package com.velvenor.app.ui;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.mytvnew.app.R;
import com.velvenor.app.MyApp;

import com.velvenor.app.data.source.local.PreferencesHelper;

import app.core.base.util.LocaleContextWrapper;

import java.util.Locale;

public final class MainActivity extends AppCompatActivity {
    @Override
    public void attachBaseContext(Context base) {
        Context context = MyApp.getInstance().getApplicationContext();
        String localeCode = new PreferencesHelper(context).getLanguage();
        Configuration configuration = base.getResources().getConfiguration();
        Locale systemLocale = Build.VERSION.SDK_INT > Build.VERSION_CODES.N ? configuration.getLocales().get(0) : configuration.locale;
        // An empty code means no saved choice, so the system locale stays; saved "de" on an
        // English device switches to German, while saved "en" there changes nothing.
        if (!"".equals(localeCode) && !systemLocale.getLanguage().equals(localeCode)) {
            Locale locale = new Locale(localeCode);
            Locale.setDefault(locale);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                configuration.setLocale(locale);
            } else {
                configuration.locale = locale;
            }
        }
        Context localizedContext = base.createConfigurationContext(configuration);
        super.attachBaseContext(new LocaleContextWrapper(localizedContext));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
    }
}

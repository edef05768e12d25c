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

import kotlin.jvm.internal.Intrinsics;

import java.util.Locale;

public final class MainActivity extends AppCompatActivity {
    @Override
    public void attachBaseContext(Context base) {
        Context context = MyApp.getInstance().getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(context, "MyApp.instance.applicationContext");
        String localeCode = new PreferencesHelper(context).getLanguage();
        Intrinsics.checkNotNull(base);
        Configuration configuration = base.getResources().getConfiguration();
        Locale systemLocale = Build.VERSION.SDK_INT > 24 ? configuration.getLocales().get(0) : configuration.locale;
        if (!Intrinsics.areEqual(localeCode, "") && !Intrinsics.areEqual(systemLocale.getLanguage(), localeCode)) {
            Locale locale = new Locale(localeCode);
            Locale.setDefault(locale);
            if (Build.VERSION.SDK_INT >= 24) {
                Intrinsics.checkNotNullParameter(configuration, "config");
                configuration.setLocale(locale);
            } else {
                Intrinsics.checkNotNullParameter(configuration, "config");
                configuration.locale = locale;
            }
        }
        Context context2 = base.createConfigurationContext(configuration);
        Intrinsics.checkNotNull(context2);
        super.attachBaseContext(new LocaleContextWrapper(context2));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
    }
}

/*
 * Shows favourites of one type, taken from the intent's "type" extra, as a category picker plus an
 * item list. The activity localizes its context and resources, then drives FavoriteViewModel by
 * setting its type and categoryId; the view model's categories and favorites LiveData feed
 * FavoriteCategoriesObserver and FavoriteListObserver. Category clicks or focus write the chosen
 * id back to categoryId. Item callbacks, built in the constructor so they exist before onCreate
 * hands them to FavoriteItemsAdapter, open the matching info or player screen, or launch a removal
 * coroutine and drop the row at once.
 */
package com.velvenor.app.ui.favourites;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import androidx.lifecycle.ViewModelLazy;

import kotlinx.coroutines.Dispatchers;

import com.mytvnew.app.R;
import com.velvenor.app.MyApp;
import com.velvenor.app.data.model.favorite.FavoriteCategory;
import com.velvenor.app.data.model.favorite.FavoriteItem;
import com.velvenor.app.ui.movies.info.MoviesInfoActivity;
import com.velvenor.app.ui.player.PlayerExo;
import com.velvenor.app.ui.series.info.SeriesInfoActivity;

import app.favourites.listeners.FavoriteItemsAdapter;
import app.favourites.listeners.RemoveMovieFromFavoritesAction;
import app.favourites.listeners.RemoveSeriesFromFavoritesAction;
import app.core.base.ui.favourites.BaseFavoriteActivity;
import app.favourites.listeners.FavoriteListObserver;
import app.favourites.listeners.FavoriteCategoriesObserver;
import app.favourites.category.FavoriteCategoryAdapter;
import com.velvenor.app.data.source.local.PreferencesHelper;
import app.data.local.base.util.CoroutineUtils;
import app.utils.AppUtils;
import app.core.base.util.LocaleContextWrapper;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import java.util.Locale;

public final class FavoriteActivity extends BaseFavoriteActivity {
    /**
     * Stays null until onCreate builds it, which is why the remove callback checks it before
     * touching its rows.
     */
    public FavoriteItemsAdapter adapter;
    /**
     * Must be assigned before onCreate runs: onCreate calls getHelper, which throws while this is
     * null.
     */
    public PreferencesHelper helper;

    /**
     * Copied from the intent's "type" extra and forwarded to the view model.
     */
    public String type;
    public FavoriteCategoryAdapter categoryPicker;
    public final Lazy viewModelLazy;

    @Override
    public void attachBaseContext(Context base) {
        Context context = MyApp.getInstance().getApplicationContext();
        String localeCode = new PreferencesHelper(context).getLanguage();
        // Throws NullPointerException at once if the framework passes a null context.
        Intrinsics.checkNotNull(base);
        Configuration configuration = base.getResources().getConfiguration();
        // On newer APIs the first entry of the locale list counts as the current locale.
        Locale systemLocale = Build.VERSION.SDK_INT > 24 ? configuration.getLocales().get(0) : configuration.locale;
        // Applied only when a code is saved and differs from the current language; otherwise the
        // configuration passes through unchanged.
        if (!Intrinsics.areEqual(localeCode, "") && !Intrinsics.areEqual(systemLocale.getLanguage(), localeCode)) {
            Locale locale = new Locale(localeCode);
            Locale.setDefault(locale);
            if (Build.VERSION.SDK_INT >= 24) {
                configuration.setLocale(locale);
            } else {
                configuration.locale = locale;
            }
        }
        Context configurationContext = base.createConfigurationContext(configuration);
        Intrinsics.checkNotNull(configurationContext);
        // The wrapped configuration context becomes this activity's base, so every resource lookup
        // sees the chosen locale.
        super.attachBaseContext(new LocaleContextWrapper(configurationContext));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // No stored language ("") keeps the system's locale, as attachBaseContext does.
        Locale locale = getHelper().getLanguage().isEmpty() ? Locale.getDefault() : new Locale(getHelper().getLanguage());
        Locale.setDefault(locale);
        Resources resources = getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.setLocale(locale);
        // Writing the locale into this activity's Resources before setContentView makes the
        // inflated layout load strings in that language.
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        // A device type of 0 picks the phone layout; any other value picks the TV layout.
        setContentView((AppUtils.getDeviceType(this) == 0) ? R.layout.activity_favorite_phone : R.layout.activity_favorite_tv);
        // Both observers are registered before type and categoryId are set at the end of onCreate,
        // so they receive the first values.
        getViewModel().categories.observe(this,new FavoriteCategoriesObserver(this));
        getViewModel().favorites.observe(this,new FavoriteListObserver(this));
        adapter = new FavoriteItemsAdapter(this, itemListener);
        FavoriteCategoryAdapter picker = new FavoriteCategoryAdapter(this);

        // Selecting a category loads its favourites
        final class CategoryClickListener extends Lambda implements Function2 {
            CategoryClickListener() {
                super(2);
            }

            @Override
            public Object invoke(Object categoryArg, Object position) {
                FavoriteCategory category = (FavoriteCategory) categoryArg;
                FavoriteActivity.this.getViewModel().categoryId.setValue(category.getCategoryId());
                return Unit.INSTANCE;
            }
        }
        picker.onCategoryClick = new CategoryClickListener();

        // Focusing a category loads its favourites as well
        final class CategoryFocusListener extends Lambda implements Function3 {
            CategoryFocusListener() {
                super(3);
            }

            @Override
            public Object invoke(Object hasFocus, Object categoryArg, Object position) {
                FavoriteCategory category = (FavoriteCategory) categoryArg;
                FavoriteActivity.this.getViewModel().categoryId.setValue(category.getCategoryId());
                return Unit.INSTANCE;
            }
        }
        picker.onCategoryFocus = new CategoryFocusListener();

        categoryPicker = picker;
        getHelper().getUserName();
        getHelper().getPassword();
        ProgressBar progressBar = findViewById(R.id.loginLoadingView);
        Intrinsics.checkNotNull(progressBar);
        // Made visible before the first load is requested at the end of onCreate.
        progressBar.setVisibility(View.VISIBLE);
        if (getIntent() != null) {
            type=getIntent().getStringExtra("type");
            getViewModel().type.setValue(type);
            // Category 0 is selected at start, after the type, so the first list belongs to that
            // category.
            getViewModel().categoryId.setValue(0);
        }
    }

    /**
     * Throws UninitializedPropertyAccessException naming "helper" when the field is unset; the
     * following throw null is never reached.
     */
    public final PreferencesHelper getHelper() {
        PreferencesHelper preferencesHelper = helper;
        if (preferencesHelper != null) {
            return preferencesHelper;
        }
        Intrinsics.throwUninitializedPropertyAccessException("helper");
        throw null;
    }
    public final FavoriteViewModel getViewModel() {

        // The view model is created on first access, scoped to this activity's ViewModelStore, so
        // it outlives configuration changes.
        return (FavoriteViewModel) viewModelLazy.getValue();
    }

    public FavoriteItemsAdapter.FavoriteItemCallback itemListener;

    @Override
    public void onStart() {
        super.onStart();
        View decorView = getWindow().getDecorView();
        // Sticky immersive full screen with hidden navigation
        int uiOptions = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LOW_PROFILE;
        // Reapplied on every start, so the navigation bar stays hidden each time the activity
        // becomes visible.
        decorView.setSystemUiVisibility(uiOptions);
    }

    public FavoriteActivity() {
        // Built lazily from this activity's store and default factory; reading it before the
        // activity is attached would fail.
        viewModelLazy = new ViewModelLazy(Reflection.getOrCreateKotlinClass(FavoriteViewModel.class), () -> getViewModelStore(), () -> getDefaultViewModelProviderFactory());

        itemListener = new FavoriteItemsAdapter.FavoriteItemCallback() {
            @Override
            public void onRemoveClick(int position, FavoriteItem item) {
                int num;
                String type = item.getType();
                // Only "movie" and "series" act; any other type, such as "live", ignores the
                // remove tap.
                if (Intrinsics.areEqual(type, "movie")) {
                    FavoriteViewModel viewModel = FavoriteActivity.this.getViewModel();
                    String id = item.getId();
                    // A null id fails checkNotNull with NullPointerException, and a non-numeric
                    // one throws NumberFormatException; "1234" becomes 1234.
                    Integer parsedId = id == null ? null : Integer.parseInt(id);
                    Intrinsics.checkNotNull(parsedId);
                    num = parsedId;
                    // The row is removed right after this launch call, not when the removal action
                    // finishes, so the list updates even before storage is changed.
                    CoroutineUtils.launch(CoroutineUtils.createScope(Dispatchers.getMain()), null, 0, new RemoveMovieFromFavoritesAction(viewModel, num, null), 3, null);
                    Activity activity = FavoriteActivity.this;
                    String string = activity.getString(R.string.remove_from_favourites);
                    AppUtils.showMessage(activity, string);
                    FavoriteItemsAdapter favoriteItemsAdapter = FavoriteActivity.this.adapter;
                    if (favoriteItemsAdapter != null) {
                        // position must still index this row; notifyItemRemoved then updates only
                        // that row.
                        favoriteItemsAdapter.items.remove(position);
                        favoriteItemsAdapter.notifyItemRemoved(position);
                    }
                } else if (Intrinsics.areEqual(type, "series")) {
                    FavoriteViewModel viewModel = FavoriteActivity.this.getViewModel();
                    String id = item.getId();
                    Integer parsedId = id == null ? null : Integer.parseInt(id);
                    Intrinsics.checkNotNull(parsedId);
                    num = parsedId;
                    CoroutineUtils.launch(CoroutineUtils.createScope(Dispatchers.getMain()), null, 0, new RemoveSeriesFromFavoritesAction(viewModel, num, null), 3, null);
                    Activity activity = FavoriteActivity.this;
                    String string = activity.getString(R.string.remove_from_favourites);
                    AppUtils.showMessage(activity, string);
                    FavoriteItemsAdapter favoriteItemsAdapter = FavoriteActivity.this.adapter;
                    if (favoriteItemsAdapter != null) {
                        favoriteItemsAdapter.items.remove(position);
                        favoriteItemsAdapter.notifyItemRemoved(position);
                    }
                }
            }

            @Override
            public void onItemClick(FavoriteItem item) {
                Intent intent;
                // A null item, or one without a type, opens nothing.
                String type = item != null ? item.getType() : null;
                if (type != null) {
                    int hashCode = type.hashCode();
                    // Each hash branch is confirmed with equals, so only exactly "live", "movie"
                    // or "series" act; any other type returns without action.
                    if (hashCode != -905838985) {
                        if (hashCode != 104087344) {
                            if (hashCode == 3322092 && type.equals("live")) {
                                // The live URL joins server URL, user name, password and item id
                                // with slashes and ends in ".ts", e.g.
                                // server/live/user/pass/42.ts.
                                String url = getHelper().getServerUrl() + "/live/" + getHelper().getUserName() + '/' + getHelper().getPassword() + '/' + (item != null ? item.getId() : null) + ".ts";
                                PlayerExo.startPlayer(FavoriteActivity.this, url, "live");
                                return;
                            }
                            return;
                        } else if (type.equals("movie")) {
                            intent = new Intent(FavoriteActivity.this, MoviesInfoActivity.class);
                            // The id travels as text under "VodId"; String.valueOf turns a null id
                            // into "null".
                            intent.putExtra("VodId", String.valueOf(item != null ? item.getId() : null));
                            FavoriteActivity.this.startActivity(intent);
                            return;
                        } else {
                            return;
                        }
                    } else if (type.equals("series")) {
                        intent = new Intent(FavoriteActivity.this, SeriesInfoActivity.class);
                        // Series ids travel under "SeriesId", built the same way as the movie
                        // extra.
                        intent.putExtra("SeriesId", String.valueOf(item != null ? item.getId() : null));
                        FavoriteActivity.this.startActivity(intent);
                        return;
                    } else {
                        return;
                    }
                }

            }


        };
    }
}

/*
 * Shows the detail screen for one movie: it picks a phone or TV layout, connects two
 * activity-scoped view models to observers, and starts loading the movie whose id the launching
 * intent carries. Both view models are created lazily on first access, which happens in onCreate
 * after super.onCreate has attached the activity. The observers are registered before the load
 * starts, so the results it posts reach the screen. onStart hides the system bars each time the
 * activity becomes visible.
 */
package com.velvenor.app.ui.movies.info;

import android.os.Bundle;
import android.view.View;

import app.data.local.base.util.CoroutineUtils;
import com.velvenor.app.data.source.local.PreferencesHelper;
import app.client.core.ui.movies.LoadMovieInfoCoroutine;
import app.movies.info.listeners.MovieInfoObserver;
import app.client.core.ui.movies.info.MoviesInfoBaseActivity;
import app.movies.info.listeners.MoviesInfoStateObserver;
import app.utils.AppUtils;

import kotlinx.coroutines.Dispatchers;

import com.mytvnew.app.R;
import com.velvenor.app.ui.TrailerViewModel;
import com.velvenor.app.ui.movies.MoviesViewModel;

import androidx.lifecycle.ViewModelLazy;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public final class MoviesInfoActivity extends MoviesInfoBaseActivity {
    public PreferencesHelper preferencesHelper;

    /**
     * ViewModelLazy resolves the store and factory through the producers on the first getValue and
     * caches the result, so the view model lives as long as this activity's ViewModelStore.
     */
    public final Lazy<MoviesViewModel> moviesViewModelLazy = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(MoviesViewModel.class), new ViewModelStoreProducer(0, this), new ViewModelFactoryProducer(0, this));
    public final Lazy<TrailerViewModel> trailerViewModel = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(TrailerViewModel.class), new ViewModelStoreProducer(1, this), new ViewModelFactoryProducer(1, this));

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A device type of 0 selects the phone layout; any other value selects the TV layout.
        setContentView(AppUtils.getDeviceType(this) == 0 ? R.layout.activity_movies_info_phone : R.layout.activity_movies_info_tv);

        getMoviesViewModel().movieInfo.observe(this, new MovieInfoObserver(this));

        getTrailerViewModel().trailer.observe(this, new MoviesInfoStateObserver(this));

        if (getIntent() != null) {
            // The id is set and prepare() is called before the coroutine is launched with this
            // model. A missing extra gives a null id, and with no intent nothing is loaded.
            getMoviesViewModel().vodId = getIntent().getStringExtra(
                    "VodId");
            getMoviesViewModel().prepare();
            // Launch the movie info loading coroutine
            MoviesViewModel model = getMoviesViewModel();
            CoroutineUtils.launch(CoroutineUtils.scopeOf(Dispatchers.getMain()), null, 0, new LoadMovieInfoCoroutine(model, null), 3, null);
        }
    }

    @Override
    public void onStart() {
        // Runs on every start, not only on creation, so the bars are hidden again when the user
        // comes back to the screen.
        super.onStart();
        View decorView = getWindow().getDecorView();
        // Immersive full screen: hide both the navigation bar and the status bar.
        int uiOptions = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LOW_PROFILE
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN;
        decorView.setSystemUiVisibility(uiOptions);
    }

    public MoviesInfoActivity() {
        super();
    }

    /**
     * The field is public and assigned from outside. Reading it before then throws Kotlin's
     * UninitializedPropertyAccessException, so the trailing return null is never reached.
     */
    public final PreferencesHelper getPreferencesHelper() {
        PreferencesHelper helper = preferencesHelper;
        if (helper != null) {
            return helper;
        }
        Intrinsics.throwUninitializedPropertyAccessException("preferencesHelper");
        return null;
    }

    public final TrailerViewModel getTrailerViewModel() {
        return trailerViewModel.getValue();
    }

    public final MoviesViewModel getMoviesViewModel() {
        return moviesViewModelLazy.getValue();
    }
}

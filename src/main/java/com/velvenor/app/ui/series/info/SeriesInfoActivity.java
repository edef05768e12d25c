/*
 * Shows a series' seasons and episodes and starts playback of a chosen episode. On creation the
 * activity picks a phone or large-screen layout and subscribes observers to the SeriesViewModel's
 * content, error, loading and series-data LiveData. It then passes the intent's series id to the
 * view model, starts loading, and attaches the season and episode adapters to their lists. Tapping
 * a season stores its index in the view model and marks the saved episode when that season is the
 * saved one. Tapping an episode builds a stream address from stored server and account values,
 * opens one of two players by the stored player type, and records the position as last watched.
 */
package com.velvenor.app.ui.series.info;

import android.content.Context;
import android.content.Intent;
import android.graphics.Insets;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowMetrics;

import androidx.lifecycle.ViewModelLazy;
import androidx.recyclerview.widget.RecyclerView;

import com.mytvnew.app.R;
import com.velvenor.app.data.model.series.EpisodeModel;
import com.velvenor.app.data.model.series.SeriesModel;
import com.velvenor.app.ui.player.PlayerExo;
import com.velvenor.app.ui.series.SeriesViewModel;
import com.velvenor.app.ui.vlcPlayer.PlayerActivity;

import app.data.local.base.util.CoroutineUtils;
import com.velvenor.app.data.source.local.PreferencesHelper;
import app.series.adapters.LoadSeriesByIdTask;
import shared.core.app.screens.series.info.BaseActivity;
import app.series.adapters.sessions.ContentObserverListener;
import app.series.adapters.sessions.SeasonAdapter;
import app.series.adapters.sessions.SeriesDataObserver;
import app.series.adapters.sessions.SeriesErrorObserver;
import app.series.adapters.sessions.SeriesLoadingObserver;
import app.series.adapters.sessions.SessionAdapter;
import app.utils.AppUtils;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlinx.coroutines.internal.MainDispatcherLoader;

import java.util.Objects;

public final class SeriesInfoActivity extends BaseActivity {
    public final SeasonAdapter seasonsAdapter;
    public final SessionAdapter episodesAdapter;

    /**
     * ViewModelLazy only creates the SeriesViewModel on the first getValue, which is in onCreate.
     * The click callbacks are set on both adapters here, before onCreate attaches the adapters to
     * their RecyclerViews.
     */
    public SeriesInfoActivity() {
        this.viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(SeriesViewModel.class), new ViewModelStoreProvider(this), new ViewModelFactoryProvider(this));
        SeasonAdapter seasonAdapter = new SeasonAdapter();
        seasonAdapter.onSeasonClick = new SeasonSelectHandler();
        this.seasonsAdapter = seasonAdapter;
        SessionAdapter sessionAdapter = new SessionAdapter();
        sessionAdapter.onEpisodeClick = new EpisodeClickHandler();
        this.episodesAdapter = sessionAdapter;
    }

    /**
     * Starts null and is not assigned in this class; getPreferencesHelper throws while it is
     * unset.
     */
    public PreferencesHelper preferences;
    public final Lazy<SeriesViewModel> viewModel;
    public static final int DEFAULT_INDEX = 0;

  @Override
  public void onCreate(Bundle savedInstanceState) {
     super.onCreate(savedInstanceState);
     // A device type of 0 selects the phone layout; every other value uses the default layout.
     int deviceType = AppUtils.getDeviceType(this);
     if (deviceType == 0) {
       setContentView(R.layout.series_details_activity_phone);
            } else {
       setContentView(R.layout.series_details_activity);
     }

     // The observers are registered before loading starts, so they are in place for the view
     // model's first state updates.
     getViewModel().contentState.observe(this, new ContentObserverListener(this));
     getViewModel().errorState.observe(this, new SeriesErrorObserver(this));
     getViewModel().loadingState.observe(this, new SeriesLoadingObserver(this));
     getViewModel().seriesData.observe(this, new SeriesDataObserver(this));
     if (this.getIntent() != null) {
       // A missing "SeriesId" extra becomes the text "null" through String.valueOf, not a null id.
       getViewModel().setSeriesId(String.valueOf(this.getIntent().getStringExtra("SeriesId")));
       getViewModel().loadSeriesInfo();
       SeriesViewModel model = getViewModel();
       Objects.requireNonNull(model);
       // Runs LoadSeriesByIdTask for the same view model on a scope built from the main
       // dispatcher, alongside the loadSeriesInfo call above.
       CoroutineUtils.launch(CoroutineUtils.scopeOf(MainDispatcherLoader.dispatcher), null, 0, new LoadSeriesByIdTask(model, null), 3, null);
       getViewModel().uiState.setValue(getViewModel().initialDisplayState);
        }

     // Usable screen width, without the system bars on API 30 and later
     int width;
     if (Build.VERSION.SDK_INT >= 30) {
       WindowMetrics windowMetrics = getWindowManager().getCurrentWindowMetrics();
       Insets insets = windowMetrics.getWindowInsets().getInsetsIgnoringVisibility(WindowInsets.Type.systemBars());
       width = windowMetrics.getBounds().width() - insets.left - insets.right;
     } else {
       DisplayMetrics metrics = new DisplayMetrics();
       getWindowManager().getDefaultDisplay().getMetrics(metrics);
       width = metrics.widthPixels;
     }
     int itemWidth = width / 7;

     ((RecyclerView) this.findViewById(R.id.rv_Seasons)).setAdapter(this.seasonsAdapter);
     ((RecyclerView) this.findViewById(R.id.rv_Episodes)).setAdapter(this.episodesAdapter);
  }

  @Override
  public void onStart() {
     super.onStart();
     View decorView = getWindow().getDecorView();
     // Set in onStart so the immersive, full-screen flags are applied again each time the activity
     // returns to the foreground.
     decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LOW_PROFILE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);
  }

  @Override
  public void onResume() {
     super.onResume();
  }

    public final PreferencesHelper getPreferencesHelper() {
        PreferencesHelper helper = this.preferences;
        if (helper != null) {
            return helper;
        }
        // This call throws, so the null return below is never reached.
        Intrinsics.throwUninitializedPropertyAccessException("preferencesHelper");
        return null;
    }

    public final SeriesViewModel getViewModel() {
        return this.viewModel.getValue();
    }

  /**
   * A two-argument function object the season adapter calls on a tap. The generic invoke unboxes
   * both Number arguments to ints, calls the typed overload, and returns Unit.
   */
  final class SeasonSelectHandler extends Lambda implements Function2 {
    SeasonSelectHandler()
    {
      super(2);
    }

    public Object invoke(Object p1, Object p2) {
      this.invoke(((Number)p1).intValue(), ((Number)p2).intValue());
      return Unit.INSTANCE;
    }

    /**
     * The adapter passes the season number first, then seasonIndex, the position in the season
     * list. seasonIndex is compared with the saved season (an index) to decide which episode to
     * mark.
     */
    public final void invoke(int seasonNumber, int seasonIndex) {
      // Written before the null check below, so the selection is stored even when series details
      // have not arrived yet.
      SeriesInfoActivity.this.getViewModel().selectedSeasonIndex.setValue(seasonIndex);
      SeriesModel seriesModel = SeriesInfoActivity.this.getViewModel().seriesDetail;
      // seriesDetail is null until details load; the episode list is then not scrolled. For
      // example, with saved season 2 and saved episode 5, tapping index 2 passes 5 to scrollTo,
      // and tapping index 0 passes -1.
      if (seriesModel != null) {
        int seasonSelected = seriesModel.getSelectedSeason();
        // The saved episode is marked only while its own season is shown
        SeriesInfoActivity.this.episodesAdapter.scrollTo(seasonIndex == seasonSelected ? seriesModel.getSelectedEpisod() : -1);
      }
    }
  }

    final class EpisodeClickHandler extends Lambda implements Function2 {
        EpisodeClickHandler() {
            super(2);
        }

        public Object invoke(Object p1, Object p2) {
            invoke((EpisodeModel) p1, ((Number) p2).intValue());
            return Unit.INSTANCE;
        }

        public final void invoke(EpisodeModel episodeModel, int episodeIndex) {
            Intrinsics.checkNotNullParameter(episodeModel, "model");
            // The address is the stored server URL, then "/series/", the username, the password,
            // the episode id, and a dot with the container extension. Each part comes from a
            // separate preferences read.
            String fullUrl = SeriesInfoActivity.this.getPreferencesHelper().getServerUrl() + "/series/" + SeriesInfoActivity.this.getPreferencesHelper().getUsername() + '/' + SeriesInfoActivity.this.getPreferencesHelper().getPassword() + '/' + episodeModel.getId() + '.' + episodeModel.getContainerExtension();
            // Player type 1 opens PlayerActivity with explicit extras; any other value goes
            // through PlayerExo.start, which also receives the episode's season.
            if (SeriesInfoActivity.this.getPreferencesHelper().getPlayerType() == 1) {
                Context context = SeriesInfoActivity.this;
                Integer seriesId = episodeModel.getSeriesId();
                // Fails here if the episode has no series id, before any player is started.
                Intrinsics.checkNotNull(seriesId);
                Integer movieId = seriesId.intValue();
                Integer selectedEpisode = episodeIndex;
                Intent intent = new Intent(context, PlayerActivity.class);
                intent.putExtra("type", "series");
                intent.putExtra("movieId", movieId);
                intent.putExtra("selectedEpisode", selectedEpisode);
                intent.putExtra("url", fullUrl);
                context.startActivity(intent);
            } else {
                PlayerExo.start(SeriesInfoActivity.this, "series", episodeModel.getSeriesId(), episodeModel.getSeason(), episodeIndex, fullUrl);
            }
            // The season index is the position of the episode's season in the season adapter's
            // list, or -1 from indexOf when it is absent. It is saved after the player is started,
            // not before.
            SeriesInfoActivity.this.getViewModel().saveLastWatched(CollectionsKt.indexOf(SeriesInfoActivity.this.seasonsAdapter.seasons, episodeModel.getSeason()), episodeIndex);
        }
    }
}

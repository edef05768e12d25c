package app.di;

import com.velvenor.app.ui.auth.active.AuthActiveInjector;
import app.auth.jobs.AuthInjector;
import com.velvenor.app.ui.favourites.FavoriteListener;
import com.velvenor.app.ui.guide.GuideListener;
import app.home.HomeActivityInjector;
import com.velvenor.app.ui.live.BaseActivity;
import com.velvenor.app.ui.liveExo.LiveListener;
import com.velvenor.app.ui.liveWithGuide.ChannelListener;
import com.velvenor.app.ui.lockCategories.OnDialogShowListener;
import com.velvenor.app.ui.movies.MoviesActivityInjector;
import com.velvenor.app.ui.movies.info.MoviesInfoActivityInjector;
import com.velvenor.app.ui.player.PlayerExoInjector;
import com.velvenor.app.ui.search.FilterObserver;
import com.velvenor.app.ui.series.SeriesActivityInjector;
import com.velvenor.app.ui.series.info.SeriesInfoActivityInjector;
import com.velvenor.app.ui.settings.RecordsAdapter;
import com.velvenor.app.ui.vlcPlayer.PlayerActivityInjector;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponent;

/**
 * Collects the interfaces ActivityCImpl implements into one base type. ActivityCImpl is concrete,
 * so every method these interfaces declare must be implemented there, or compilation fails.
 */
public abstract class ActivityInjectorBase implements AuthActiveInjector, AuthInjector, FavoriteListener, GuideListener, HomeActivityInjector, BaseActivity, LiveListener, ChannelListener, OnDialogShowListener, MoviesActivityInjector, MoviesInfoActivityInjector, PlayerExoInjector, FilterObserver, SeriesActivityInjector, SeriesInfoActivityInjector, RecordsAdapter, PlayerActivityInjector, DefaultViewModelFactories.ActivityEntryPoint, FragmentComponentManager.FragmentComponentBuilderEntryPoint, ActivityComponent, GeneratedComponent {
}

package app.di;

import com.velvenor.app.ui.auth.active.AuthActiveInjector;
import app.auth.jobs.AuthInjector;
import com.velvenor.app.ui.favourites.FavoriteListener;
import com.velvenor.app.ui.guide.GuideActivityInjector;
import app.home.HomeActivityInjector;
import com.velvenor.app.ui.live.LiveZalPlayerInjector;
import com.velvenor.app.ui.liveExo.LiveExoPlayerInjector;
import com.velvenor.app.ui.liveWithGuide.NewGuideActivityInjector;
import com.velvenor.app.ui.lockCategories.OnDialogShowListener;
import com.velvenor.app.ui.movies.MoviesListener;
import com.velvenor.app.ui.movies.info.CategoryObserver;
import com.velvenor.app.ui.player.CoroutineDispatchers;
import com.velvenor.app.ui.search.FilterObserver;
import com.velvenor.app.ui.series.SeriesListener;
import com.velvenor.app.ui.series.info.SessionListener;
import com.velvenor.app.ui.settings.RecordsAdapter;
import com.velvenor.app.ui.vlcPlayer.ActivityCallback;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponent;

/**
 * Collects the interfaces ActivityCImpl implements into one base type. ActivityCImpl is concrete,
 * so every method these interfaces declare must be implemented there, or compilation fails.
 */
public abstract class ActivityInjectorBase implements AuthActiveInjector, AuthInjector, FavoriteListener, GuideActivityInjector, HomeActivityInjector, LiveZalPlayerInjector, LiveExoPlayerInjector, NewGuideActivityInjector, OnDialogShowListener, MoviesListener, CategoryObserver, CoroutineDispatchers, FilterObserver, SeriesListener, SessionListener, RecordsAdapter, ActivityCallback, DefaultViewModelFactories.ActivityEntryPoint, FragmentComponentManager.FragmentComponentBuilderEntryPoint, ActivityComponent, GeneratedComponent {
}

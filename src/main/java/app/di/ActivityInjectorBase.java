/*
 * Combines the injector interface of every activity screen with Hilt's activity-level entry points
 * into one abstract type, so a single activity component object can serve all of them. It declares
 * no members of its own. ActivityCImpl in AppComponent extends it and supplies the view model
 * factory, the fragment builder and the inject methods, most of which write shared preferences or
 * the favourite-category store into activity fields.
 */
package app.di;

import com.velvenor.app.ui.auth.active.AuthActiveInjector;
import app.auth.jobs.AuthInjector;
import com.velvenor.app.ui.favourites.FavoriteActivityInjector;
import com.velvenor.app.ui.guide.GuideActivityInjector;
import app.home.HomeActivityInjector;
import com.velvenor.app.ui.live.LiveZalPlayerInjector;
import com.velvenor.app.ui.liveExo.LiveExoPlayerInjector;
import com.velvenor.app.ui.liveWithGuide.NewGuideActivityInjector;
import com.velvenor.app.ui.lockCategories.LockCategoriesActivityInjector;
import com.velvenor.app.ui.movies.MoviesActivityInjector;
import com.velvenor.app.ui.movies.info.MoviesInfoActivityInjector;
import com.velvenor.app.ui.player.PlayerExoInjector;
import com.velvenor.app.ui.search.SearchActivityInjector;
import com.velvenor.app.ui.series.SeriesActivityInjector;
import com.velvenor.app.ui.series.info.SeriesInfoActivityInjector;
import com.velvenor.app.ui.settings.NewSettingsActivityInjector;
import com.velvenor.app.ui.vlcPlayer.PlayerActivityInjector;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponent;

/**
 * Adding a screen's injector interface to this list obliges ActivityCImpl to implement its inject
 * method, or that concrete class no longer compiles.
 */
public abstract class ActivityInjectorBase implements AuthActiveInjector, AuthInjector, FavoriteActivityInjector, GuideActivityInjector, HomeActivityInjector, LiveZalPlayerInjector, LiveExoPlayerInjector, NewGuideActivityInjector, LockCategoriesActivityInjector, MoviesActivityInjector, MoviesInfoActivityInjector, PlayerExoInjector, SearchActivityInjector, SeriesActivityInjector, SeriesInfoActivityInjector, NewSettingsActivityInjector, PlayerActivityInjector, DefaultViewModelFactories.ActivityEntryPoint, FragmentComponentManager.FragmentComponentBuilderEntryPoint, ActivityComponent, GeneratedComponent {
}

/*
 * Wires the app's object graph for Dagger Hilt as a tree of application, activity-retained, view
 * model, activity and fragment components, where each lower level is made by a small builder that
 * passes down references to its parents. The application level owns the only shared objects: the
 * preferences helper, the database, its favourite-category store, the HTTP client, Retrofit and
 * the API service. Each is created lazily once and cached in a volatile slot behind a
 * double-checked lock, and lower levels reach them through the static getters. View models are
 * built on demand by SwitchingProvider, keyed by id, and exposed to Hilt through a
 * name-to-provider map whose keys must equal the name set given to the view model factory.
 */
package app.di;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.velvenor.app.MyApp;
import com.velvenor.app.data.source.local.PreferencesHelper;
import com.velvenor.app.data.source.local.dao.FavoriteCategoryStore;
import com.velvenor.app.data.source.remote.ApiService;
import com.velvenor.app.data.storage.local.db.AppDB;
import com.velvenor.app.helper.LiveHelper;
import app.repository.AuthRepository;
import com.velvenor.app.repository.FavoriteRepo;
import app.repository.HomeRepo;
import app.repository.LiveRepo;
import app.repository.MoviesRepo;
import com.velvenor.app.repository.SearchRepo;
import app.repository.SeriesInfoRepo;
import app.repository.SeriesRepo;
import com.velvenor.app.repository.SetLockRepo;
import app.repository.VodRepository;
import com.velvenor.app.ui.MainViewModel;
import com.velvenor.app.ui.SettingsViewModel;
import com.velvenor.app.ui.TrailerViewModel;
import com.velvenor.app.ui.auth.active.AuthActiveActivity;
import com.velvenor.app.ui.auth.active.AuthActiveViewModel;
import com.velvenor.app.ui.auth.userPass.AuthActivity;
import com.velvenor.app.ui.auth.userPass.AuthViewModel;
import com.velvenor.app.ui.favourites.FavoriteActivity;
import com.velvenor.app.ui.favourites.FavoriteViewModel;
import app.favourites.category.AddToFavoriteDialog;
import com.velvenor.app.ui.guide.GuideActivity;
import com.velvenor.app.ui.home.HomeActivity;
import app.ui.home.lastupdates.LastUpdatesFragment;
import app.settings.SettingsFragment;
import com.velvenor.app.ui.home.updates.LastUpdatesViewModel;
import com.velvenor.app.ui.live.LiveZalPlayer;
import com.velvenor.app.ui.liveExo.LiveExoPlayer;
import com.velvenor.app.ui.liveExo.LiveExoPlayerViewModel;
import com.velvenor.app.ui.liveExo.dialog.FavoritesDialog;
import com.velvenor.app.ui.liveWithGuide.NewGuideActivity;
import com.velvenor.app.ui.lockCategories.LockCategoriesActivity;
import com.velvenor.app.ui.lockCategories.LockCategoriesViewModel;
import com.velvenor.app.ui.lockCategories.SetLockVM;
import com.velvenor.app.ui.movies.MoviesActivity;
import com.velvenor.app.ui.movies.MoviesViewModel;
import com.velvenor.app.ui.movies.info.MoviesInfoActivity;
import com.velvenor.app.ui.newLive.LiveViewModel;
import com.velvenor.app.ui.newSettings.SettingsDialog;
import com.velvenor.app.ui.player.PlayerExo;
import com.velvenor.app.ui.search.SearchActivity;
import com.velvenor.app.ui.search.SearchViewModel;
import com.velvenor.app.ui.series.SeriesActivity;
import com.velvenor.app.ui.series.SeriesViewModel;
import com.velvenor.app.ui.series.info.SeriesInfoActivity;
import com.velvenor.app.ui.settings.NewSettingsActivity;
import com.velvenor.app.ui.vlcPlayer.PlayerActivity;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_Lifecycle_Factory;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.MapBuilder;
import dagger.internal.MemoizedSentinel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

/**
 * Root of the tree and the only level that holds singletons; every component below keeps a
 * reference back to this object and fetches shared objects through its getters rather than owning
 * copies.
 */
public final class AppComponent extends ApplicationComponent {
  /**
   * Supplies the context read by getPreferences, getDatabase and ActivityCImpl.getHiltInternalFactoryFactory(). It must hold a
   * non-null context before any of those run.
   */
  public final ApplicationContextModule appContextModule;

  /**
   * Alias of this, passed to the builders so every lower component points at the same root.
   */
  public final AppComponent self = this;

  // Each singleton slot holds a sentinel until it is created once under its lock.
  public volatile Object preferencesProvider = new MemoizedSentinel();

  /**
   * Filled by getDatabase. getFavoriteCategoryStore reaches it through getDatabase while holding
   * its own lock, so the store lock is always taken before the database lock.
   */
  public volatile Object appDbProvider = new MemoizedSentinel();

  /**
   * Holds the favourite-category store obtained from the shared database; filled only by
   * getFavoriteCategoryStore.
   */
  public volatile Object dbDaoProvider = new MemoizedSentinel();

  /**
   * Holds the single HTTP client; filled only from inside getRetrofit.
   */
  public volatile Object okHttpClientProvider = new MemoizedSentinel();

  /**
   * Filled by getRetrofit. getApiService reaches it while holding the api lock, so the lock order
   * is api, then retrofit, then client.
   */
  public volatile Object retrofitProvider = new MemoizedSentinel();

  /**
   * Holds the single API service built from the shared Retrofit instance.
   */
  public volatile Object apiProvider = new MemoizedSentinel();

  /**
   * Only stores the module; no singleton is built here, so each shared object is first created on
   * its first getter call.
   */
  public AppComponent(ApplicationContextModule appContextModuleParam) {

    this.appContextModule = appContextModuleParam;
  }

  @Override
  public void injectApp(MyApp app) {

  }

  /**
   * Each call returns a fresh builder whose build makes a new ActivityRetainedCImpl tied to this
   * root, so retained components share the root singletons but not each other's lifecycle slot.
   */
  @Override
  public ActivityRetainedComponentBuilder retainedComponentBuilder() {
    return new ApplicationBuilder(self);
  }

  /**
   * Static so that nested components can call it with the root they store. The first read takes no
   * lock: once the slot holds the helper, callers get it back after a single volatile read, and
   * volatile makes the fully built helper visible to other threads.
   */
  public static PreferencesHelper getPreferences(AppComponent appComponent) {
    Object local = appComponent.preferencesProvider;
    if (local instanceof MemoizedSentinel) {
      // The lock is the sentinel object itself, so each slot has its own lock and a caller
      // building one singleton never blocks callers of another.
      synchronized (local) {
        // Re-read under the lock because another thread may have filled the slot while this one
        // waited; building a second helper would break the one-instance rule.
        local = appComponent.preferencesProvider;
        if (local instanceof MemoizedSentinel) {
          // The module's context is the only input; a null context ends here with a
          // NullPointerException carrying the message below, and the slot stays a sentinel so a
          // later call retries.
          Context context = ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.appContextModule);
          Objects.requireNonNull(context, "Cannot return null from a non-@Nullable @Provides method");
          local = new PreferencesHelper(context);
          // Throws if the slot already holds a different object at this point, which can only come
          // from a recursive call on the same thread during construction, since Java locks are
          // reentrant.
          DoubleCheck.reentrantCheck(appComponent.preferencesProvider, local);
          // Replacing the sentinel ends the locked path: later readers see the helper and return
          // without synchronizing.
          appComponent.preferencesProvider = local;
        }
      }
    }
    return (PreferencesHelper) local;
  }

  /**
   * Same pattern as getPreferences, but the store comes from the shared database, so while this
   * lock is held getDatabase may take the database lock; no code takes them in the reverse order.
   */
  public static FavoriteCategoryStore getFavoriteCategoryStore(AppComponent appComponent) {
    Object local = appComponent.dbDaoProvider;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = appComponent.dbDaoProvider;
        if (local instanceof MemoizedSentinel) {
          AppDB db = appComponent.getDatabase();
          local = db.favoriteCategoryStore();
          // A null store aborts before the slot is written, leaving the sentinel in place so the
          // next call tries again.
          Objects.requireNonNull(local, "Cannot return null from a non-@Nullable @Provides method");
          DoubleCheck.reentrantCheck(appComponent.dbDaoProvider, local);
          appComponent.dbDaoProvider = local;
        }
      }
    }
    return (FavoriteCategoryStore) local;
  }

  /**
   * Holds the api lock across the whole chain. On a fresh root the first call creates the client,
   * then Retrofit, then the service, taking three nested locks; every later call returns after one
   * volatile read.
   */
  public static ApiService getApiService(AppComponent appComponent) {
    Object local = appComponent.apiProvider;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = appComponent.apiProvider;
        if (local instanceof MemoizedSentinel) {
          local = ApiService.RetrofitModule.provideApiService(appComponent.getRetrofit());
          DoubleCheck.reentrantCheck(appComponent.apiProvider, local);
          appComponent.apiProvider = local;
        }
      }
    }
    return (ApiService) local;
  }

  /**
   * Instance method with the same double-checked pattern; the database is built once from the
   * application context and then shared by every store lookup.
   */
  public final AppDB getDatabase() {
    Object local = appDbProvider;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = appDbProvider;
        if (local instanceof MemoizedSentinel) {
          Context context = ApplicationContextModule_ProvideContextFactory.provideContext(appContextModule);
          Objects.requireNonNull(context, "Cannot return null from a non-@Nullable @Provides method");
          local = ApiService.RetrofitModule.provideAppDatabase(context);
          DoubleCheck.reentrantCheck(appDbProvider, local);
          appDbProvider = local;
        }
      }
    }
    return (AppDB) local;
  }

  /**
   * Creates the client and Retrofit together on first use; a second caller waiting on the retrofit
   * lock finds both ready when it re-reads.
   */
  public final Retrofit getRetrofit() {
    Object local = retrofitProvider;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = retrofitProvider;
        if (local instanceof MemoizedSentinel) {
          // The client lock nests inside the retrofit lock. Nothing else in this class fills the
          // client slot, so the two locks are always taken in this order.
          Object client = okHttpClientProvider;
          if (client instanceof MemoizedSentinel) {
            synchronized (client) {
              client = okHttpClientProvider;
              if (client instanceof MemoizedSentinel) {
                client = ApiService.RetrofitModule.provideOkHttpClient();
                DoubleCheck.reentrantCheck(okHttpClientProvider, client);
                okHttpClientProvider = client;
              }
            }
          }
          // The cast requires provideOkHttpClient to return an OkHttpClient.
          local = ApiService.RetrofitModule.provideRetrofit((OkHttpClient) client);
          DoubleCheck.reentrantCheck(retrofitProvider, local);
          retrofitProvider = local;
        }
      }
    }
    return (Retrofit) local;
  }

  /**
   * Activity-retained level, which in Hilt outlives configuration changes; it owns one lifecycle
   * object and passes the root to every activity component it builds.
   */
  public static final class ActivityRetainedCImpl extends ActivityRetainedComponentBase {
    public final ActivityRetainedCImpl activityRetainedCImpl = this;

    /**
     * Scoped to this retained component, not to the root: each ActivityRetainedCImpl fills its own
     * slot.
     */
    public volatile Object lifecycleProvider = new MemoizedSentinel();

    /**
     * Root shared with every component built beneath this one.
     */
    public final AppComponent appComponent;

    public ActivityRetainedCImpl(AppComponent appComponentParam) {
      this.appComponent = appComponentParam;
    }

    /**
     * Same double-checked pattern as the root getters, so all activities built under this retained
     * component see the same lifecycle object.
     */
    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      Object local = lifecycleProvider;
      if (local instanceof MemoizedSentinel) {
        synchronized (local) {
          local = lifecycleProvider;
          if (local instanceof MemoizedSentinel) {
            local = ActivityRetainedComponentManager_Lifecycle_Factory.newInstance();
            DoubleCheck.reentrantCheck(lifecycleProvider, local);
            lifecycleProvider = local;
          }
        }
      }
      return (ActivityRetainedLifecycle) local;
    }

    /**
     * Each call makes a new builder bound to this retained component and the root, so every
     * activity component under it reaches the same singletons and lifecycle.
     */
    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      return new ActivityBuilder(appComponent, activityRetainedCImpl);
    }

    /**
     * Built by ViewModelBuilder for Hilt; it keeps one provider per view model kind, fifteen in
     * all, created lazily and reused by later calls to getHiltViewModelMap on the same instance.
     */
    public static final class ViewModelCImpl extends ViewModelComponent {
      public final ViewModelCImpl viewModelCImpl = this;

      /**
       * Stays null until getHiltViewModelMap first runs; each provider field below follows the
       * same rule and pairs with one SwitchingProvider id.
       */
      public volatile Provider<AuthActiveViewModel> authActiveProvider;

      public volatile Provider<AuthViewModel> authProvider;

      public volatile Provider<FavoriteViewModel> favoriteProvider;

      public volatile Provider<LastUpdatesViewModel> lastUpdatesProvider;

      public volatile Provider<LiveExoPlayerViewModel> liveExoPlayerProvider;

      public volatile Provider<LiveViewModel> liveProvider;

      public volatile Provider<LockCategoriesViewModel> lockCategoriesProvider;

      public volatile Provider<MainViewModel> mainProvider;

      public volatile Provider<MoviesViewModel> moviesProvider;

      public volatile Provider<SearchViewModel> searchProvider;

      public volatile Provider<SeriesViewModel> seriesProvider;

      public volatile Provider<SetLockVM> setLockProvider;

      public volatile Provider<SettingsViewModel> settingsProvider;

      public volatile Provider<com.velvenor.app.ui.newSettings.SettingsViewModel> newSettingsProvider;

      public volatile Provider<TrailerViewModel> trailerProvider;

      public final AppComponent appComponent;

      public final ActivityRetainedCImpl activityRetainedCImpl;

      public ViewModelCImpl(AppComponent appComponentParam, ActivityRetainedCImpl activityRetainedCImplParam,
          SavedStateHandle savedStateHandleParam) {
        this.appComponent = appComponentParam;
        this.activityRetainedCImpl = activityRetainedCImplParam;
      }

      /**
       * Each call builds a new HomeRepo over the shared API service, preferences and store, so two
       * view models never share a repo object but do share everything it wraps.
       */
      public final HomeRepo getHomeRepo() {
        return new HomeRepo(getApiService(appComponent), getPreferences(appComponent), getFavoriteCategoryStore(appComponent));
      }

      public final LiveRepo getLiveRepo() {
        return new LiveRepo(getApiService(appComponent), getPreferences(appComponent), getFavoriteCategoryStore(appComponent));
      }

      /**
       * Same shape as getHomeRepo: every call yields a distinct repo over the same three
       * singletons.
       */
      public final MoviesRepo getMoviesRepo() {
        return new MoviesRepo(getApiService(appComponent), getPreferences(appComponent), getFavoriteCategoryStore(appComponent));
      }

      /**
       * Same shape as getHomeRepo; MainViewModel and SeriesViewModel each get their own series
       * repo.
       */
      public final SeriesRepo getSeriesRepo() {
        return new SeriesRepo(getApiService(appComponent), getPreferences(appComponent), getFavoriteCategoryStore(appComponent));
      }

      // Maps view model class names to lazily created providers.
      @Override
      public Map<String, Provider<ViewModel>> getHiltViewModelMap() {
        // The capacity of fifteen equals the number of put calls below.
        MapBuilder mapBuilder = MapBuilder.newMapBuilder(15);
        // Unlocked check-then-set: two threads can each create a provider for id 0, but both build
        // the same view model kind because get keys only on id, so whichever one ends up stored
        // behaves the same.
        Provider<AuthActiveViewModel> authActive = authActiveProvider;
        if (authActive == null) {
          authActive = new SwitchingProvider<>(appComponent, activityRetainedCImpl, viewModelCImpl, 0);
          authActiveProvider = authActive;
        }
        // Keys are fully qualified class names and must match the names listed in
        // ActivityCImpl.getHiltInternalFactoryFactory() exactly.
        mapBuilder.put("com.velvenor.app.ui.auth.active.AuthActiveViewModel", authActive);
        Provider<AuthViewModel> auth = authProvider;
        if (auth == null) {
          auth = new SwitchingProvider<>(appComponent, activityRetainedCImpl, viewModelCImpl, 1);
          authProvider = auth;
        }
        mapBuilder.put("com.velvenor.app.ui.auth.userPass.AuthViewModel", auth);
        Provider<FavoriteViewModel> favorite = favoriteProvider;
        if (favorite == null) {
          favorite = new SwitchingProvider<>(appComponent, activityRetainedCImpl, viewModelCImpl, 2);
          favoriteProvider = favorite;
        }
        mapBuilder.put("com.velvenor.app.ui.favourites.FavoriteViewModel", favorite);
        Provider<LastUpdatesViewModel> lastUpdates = lastUpdatesProvider;
        if (lastUpdates == null) {
          lastUpdates = new SwitchingProvider<>(appComponent, activityRetainedCImpl, viewModelCImpl, 3);
          lastUpdatesProvider = lastUpdates;
        }
        mapBuilder.put("com.velvenor.app.ui.home.updates.LastUpdatesViewModel", lastUpdates);
        Provider<LiveExoPlayerViewModel> liveExoPlayer = liveExoPlayerProvider;
        if (liveExoPlayer == null) {
          liveExoPlayer = new SwitchingProvider<>(appComponent, activityRetainedCImpl, viewModelCImpl, 4);
          liveExoPlayerProvider = liveExoPlayer;
        }
        mapBuilder.put("com.velvenor.app.ui.liveExo.LiveExoPlayerViewModel", liveExoPlayer);
        Provider<LiveViewModel> live = liveProvider;
        if (live == null) {
          live = new SwitchingProvider<>(appComponent, activityRetainedCImpl, viewModelCImpl, 5);
          liveProvider = live;
        }
        mapBuilder.put("com.velvenor.app.ui.newLive.LiveViewModel", live);
        Provider<LockCategoriesViewModel> lockCategories = lockCategoriesProvider;
        if (lockCategories == null) {
          lockCategories = new SwitchingProvider<>(appComponent, activityRetainedCImpl, viewModelCImpl, 6);
          lockCategoriesProvider = lockCategories;
        }
        mapBuilder.put("com.velvenor.app.ui.lockCategories.LockCategoriesViewModel", lockCategories);
        // Example: Hilt looks up "com.velvenor.app.ui.MainViewModel", receives this id 7 provider,
        // and its get builds a MainViewModel from four fresh repos plus the shared store and
        // preferences.
        Provider<MainViewModel> main = mainProvider;
        if (main == null) {
          main = new SwitchingProvider<>(appComponent, activityRetainedCImpl, viewModelCImpl, 7);
          mainProvider = main;
        }
        mapBuilder.put("com.velvenor.app.ui.MainViewModel", main);
        Provider<MoviesViewModel> movies = moviesProvider;
        if (movies == null) {
          movies = new SwitchingProvider<>(appComponent, activityRetainedCImpl, viewModelCImpl, 8);
          moviesProvider = movies;
        }
        mapBuilder.put("com.velvenor.app.ui.movies.MoviesViewModel", movies);
        Provider<SearchViewModel> search = searchProvider;
        if (search == null) {
          search = new SwitchingProvider<>(appComponent, activityRetainedCImpl, viewModelCImpl, 9);
          searchProvider = search;
        }
        mapBuilder.put("com.velvenor.app.ui.search.SearchViewModel", search);
        Provider<SeriesViewModel> series = seriesProvider;
        if (series == null) {
          series = new SwitchingProvider<>(appComponent, activityRetainedCImpl, viewModelCImpl, 10);
          seriesProvider = series;
        }
        mapBuilder.put("com.velvenor.app.ui.series.SeriesViewModel", series);
        Provider<SetLockVM> setLock = setLockProvider;
        if (setLock == null) {
          setLock = new SwitchingProvider<>(appComponent, activityRetainedCImpl, viewModelCImpl, 11);
          setLockProvider = setLock;
        }
        mapBuilder.put("com.velvenor.app.ui.lockCategories.SetLockVM", setLock);
        Provider<SettingsViewModel> settings = settingsProvider;
        if (settings == null) {
          settings = new SwitchingProvider<>(appComponent, activityRetainedCImpl, viewModelCImpl, 12);
          settingsProvider = settings;
        }
        mapBuilder.put("com.velvenor.app.ui.SettingsViewModel", settings);
        Provider<com.velvenor.app.ui.newSettings.SettingsViewModel> newSettings = newSettingsProvider;
        if (newSettings == null) {
          newSettings = new SwitchingProvider<>(appComponent, activityRetainedCImpl, viewModelCImpl, 13);
          newSettingsProvider = newSettings;
        }
        mapBuilder.put("com.velvenor.app.ui.newSettings.SettingsViewModel", newSettings);
        Provider<TrailerViewModel> trailer = trailerProvider;
        if (trailer == null) {
          trailer = new SwitchingProvider<>(appComponent, activityRetainedCImpl, viewModelCImpl, 14);
          trailerProvider = trailer;
        }
        mapBuilder.put("com.velvenor.app.ui.TrailerViewModel", trailer);
        // A new map is returned on every call; only the providers inside it are reused between
        // calls.
        return mapBuilder.build();
      }

      // Creates the view model selected by id.
      public static final class SwitchingProvider<T> implements Provider<T> {
        /**
         * The only route to shared objects: each branch of get reaches the root through this
         * component's appComponent.
         */
        public final ViewModelCImpl viewModelCImpl;

        /**
         * Ranges from 0 to 14 in the order of the put calls in getHiltViewModelMap, and selects
         * which branch of get runs.
         */
        public final int id;

        /**
         * Builds a new view model on every call with no caching, so two gets on the same provider
         * return distinct objects. The cast to T is unchecked and relies on each id being stored
         * in the provider field of the matching type.
         */
        @Override
        public T get() {
          switch (id) {
            case 0: {
              ViewModelCImpl viewModelCImpl = this.viewModelCImpl;
              return (T) new AuthActiveViewModel(new AuthRepository(getApiService(viewModelCImpl.appComponent)),
                  getPreferences(viewModelCImpl.appComponent));
            }
            case 1: {
              ViewModelCImpl viewModelCImpl = this.viewModelCImpl;
              return (T) new AuthViewModel(new AuthRepository(getApiService(viewModelCImpl.appComponent)),
                  getPreferences(viewModelCImpl.appComponent));
            }
            case 2: {
              ViewModelCImpl viewModelCImpl = this.viewModelCImpl;
              // Both arguments resolve to the same store singleton: the repo wraps it and the view
              // model also holds it directly.
              return (T) new FavoriteViewModel(new FavoriteRepo(getFavoriteCategoryStore(viewModelCImpl.appComponent)),
                  getFavoriteCategoryStore(viewModelCImpl.appComponent));
            }
            case 3: {
              ViewModelCImpl viewModelCImpl = this.viewModelCImpl;
              return (T) new LastUpdatesViewModel(viewModelCImpl.getHomeRepo());
            }
            case 4: {
              ViewModelCImpl viewModelCImpl = this.viewModelCImpl;
              return (T) new LiveExoPlayerViewModel(viewModelCImpl.getLiveRepo(),
                  getFavoriteCategoryStore(viewModelCImpl.appComponent));
            }
            case 5: {
              ViewModelCImpl viewModelCImpl = this.viewModelCImpl;
              // The LiveHelper receives the same preferences, store and API service instances that
              // the view model's other arguments use.
              return (T) new LiveViewModel(getPreferences(viewModelCImpl.appComponent),
                  getFavoriteCategoryStore(viewModelCImpl.appComponent),
                  new LiveHelper(getPreferences(viewModelCImpl.appComponent), getFavoriteCategoryStore(viewModelCImpl.appComponent),
                      getApiService(viewModelCImpl.appComponent)));
            }
            case 6: {
              ViewModelCImpl viewModelCImpl = this.viewModelCImpl;
              return (T) new LockCategoriesViewModel(getFavoriteCategoryStore(viewModelCImpl.appComponent));
            }
            case 7: {
              ViewModelCImpl viewModelCImpl = this.viewModelCImpl;
              // Four repos, each newly built, all wrapping the same shared API service,
              // preferences and store.
              return (T) new MainViewModel(viewModelCImpl.getHomeRepo(), viewModelCImpl.getMoviesRepo(),
                  viewModelCImpl.getSeriesRepo(), viewModelCImpl.getLiveRepo(),
                  getFavoriteCategoryStore(viewModelCImpl.appComponent), getPreferences(viewModelCImpl.appComponent));
            }
            case 8: {
              ViewModelCImpl viewModelCImpl = this.viewModelCImpl;
              // The VodRepository is built inline rather than through a getter, over the same
              // three singletons as the other repos.
              return (T) new MoviesViewModel(viewModelCImpl.getMoviesRepo(),
                  new VodRepository(getApiService(viewModelCImpl.appComponent),
                      getPreferences(viewModelCImpl.appComponent), getFavoriteCategoryStore(viewModelCImpl.appComponent)),
                  viewModelCImpl.getHomeRepo(), getFavoriteCategoryStore(viewModelCImpl.appComponent));
            }
            case 9: {
              ViewModelCImpl viewModelCImpl = this.viewModelCImpl;
              return (T) new SearchViewModel(new SearchRepo(getFavoriteCategoryStore(viewModelCImpl.appComponent)),
                  viewModelCImpl.getHomeRepo(), getFavoriteCategoryStore(viewModelCImpl.appComponent));
            }
            case 10: {
              ViewModelCImpl viewModelCImpl = this.viewModelCImpl;
              // The SeriesInfoRepo is built inline over the same singletons, next to a fresh
              // SeriesRepo and HomeRepo.
              return (T) new SeriesViewModel(viewModelCImpl.getSeriesRepo(),
                  new SeriesInfoRepo(getApiService(viewModelCImpl.appComponent),
                      getPreferences(viewModelCImpl.appComponent), getFavoriteCategoryStore(viewModelCImpl.appComponent)),
                  viewModelCImpl.getHomeRepo(), getFavoriteCategoryStore(viewModelCImpl.appComponent));
            }
            case 11: {
              ViewModelCImpl viewModelCImpl = this.viewModelCImpl;
              return (T) new SetLockVM(new SetLockRepo(getApiService(viewModelCImpl.appComponent),
                  getPreferences(viewModelCImpl.appComponent)));
            }
            case 12: {
              ViewModelCImpl viewModelCImpl = this.viewModelCImpl;
              return (T) new SettingsViewModel(viewModelCImpl.getHomeRepo(),
                  getPreferences(viewModelCImpl.appComponent));
            }
            case 13: {
              ViewModelCImpl viewModelCImpl = this.viewModelCImpl;
              return (T) new com.velvenor.app.ui.newSettings.SettingsViewModel(getFavoriteCategoryStore(viewModelCImpl.appComponent));
            }
            case 14: {
              ViewModelCImpl viewModelCImpl = this.viewModelCImpl;
              return (T) new TrailerViewModel(viewModelCImpl.getHomeRepo());
            }
            default: {
              // Reached only for an id outside 0 to 14, for example 15; the AssertionError carries
              // that id.
              throw new AssertionError(id);
            }
          }
        }

        public SwitchingProvider(AppComponent appComponentParam, ActivityRetainedCImpl activityRetainedCImplParam,
            ViewModelCImpl viewModelCImplParam, int id) {
          this.viewModelCImpl = viewModelCImplParam;
          this.id = id;
        }
      }
    }

    /**
     * Hilt sets the saved-state handle and then calls build; each build yields a new
     * ViewModelCImpl under the same root and retained component.
     */
    public static final class ViewModelBuilder implements ViewModelComponentBuilder {
      public SavedStateHandle savedStateHandle;

      public final AppComponent appComponent;

      public final ActivityRetainedCImpl activityRetainedCImpl;

      public ViewModelBuilder(AppComponent appComponentParam, ActivityRetainedCImpl activityRetainedCImplParam) {
        this.appComponent = appComponentParam;
        this.activityRetainedCImpl = activityRetainedCImplParam;
      }

      @Override
      public ViewModelBuilder savedStateHandle(SavedStateHandle handle) {
        // Rejects null at once with a NullPointerException instead of passing it on to build.
        this.savedStateHandle = Objects.requireNonNull(handle);
        return this;
      }

      @Override
      public dagger.hilt.android.components.ViewModelComponent build() {
        return new ViewModelCImpl(appComponent, activityRetainedCImpl, savedStateHandle);
      }
    }

    /**
     * Per-activity component: its inject methods mostly write the shared preferences helper or
     * favourite-category store into activity fields, and it also hands out fragment builders and
     * the view model factory.
     */
    public static final class ActivityCImpl extends ActivityInjectorBase {
      public final ActivityCImpl activityCImpl = this;

      /**
       * Root whose getters supply every value the inject methods assign.
       */
      public final AppComponent appComponent;

      public final ActivityRetainedCImpl activityRetainedCImpl;

      public ActivityCImpl(AppComponent appComponentParam, ActivityRetainedCImpl activityRetainedCImplParam,
          Activity activityParam) {
        this.appComponent = appComponentParam;
        this.activityRetainedCImpl = activityRetainedCImplParam;
      }

      /**
       * Every injected value comes from the root's singleton getters, so all activities receive
       * the same helper and store instances.
       */
      @Override
      public void injectLiveExoPlayer(LiveExoPlayer liveExoPlayer) {
        liveExoPlayer.preferences = getPreferences(appComponent);
      }

      @Override
      public void injectSearch(SearchActivity searchActivity) {
        searchActivity.apiSettings = getPreferences(appComponent);
      }

      @Override
      public void injectInto(AuthActivity authActivity) {
        authActivity.preferencesHelper = getPreferences(appComponent);
      }

      @Override
      public void injectAuthActive(AuthActiveActivity authActiveActivity) {
        authActiveActivity.preferencesHelper = getPreferences(appComponent);
      }

      /**
       * Builds a fresh factory on each call from three parts: the Application taken from the
       * module's context, the set of view model names, and a new ViewModelBuilder bound to this
       * activity's root and retained component.
       */
      @Override
      public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // The cast requires the module's application context to be an Application; any other
        // context fails here with ClassCastException.
        Application application = (Application) ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.appContextModule).getApplicationContext();
        Objects.requireNonNull(application, "Cannot return null from a non-@Nullable @Provides method");
        // These fifteen names must match the keys of ViewModelCImpl.getHiltViewModelMap() one for one. The capacity
        // matches their count.
        ArrayList list = new ArrayList<>(15);
        list.add("com.velvenor.app.ui.auth.active.AuthActiveViewModel");
        list.add("com.velvenor.app.ui.auth.userPass.AuthViewModel");
        list.add("com.velvenor.app.ui.favourites.FavoriteViewModel");
        list.add("com.velvenor.app.ui.home.updates.LastUpdatesViewModel");
        list.add("com.velvenor.app.ui.liveExo.LiveExoPlayerViewModel");
        list.add("com.velvenor.app.ui.newLive.LiveViewModel");
        list.add("com.velvenor.app.ui.lockCategories.LockCategoriesViewModel");
        list.add("com.velvenor.app.ui.MainViewModel");
        list.add("com.velvenor.app.ui.movies.MoviesViewModel");
        list.add("com.velvenor.app.ui.search.SearchViewModel");
        list.add("com.velvenor.app.ui.series.SeriesViewModel");
        list.add("com.velvenor.app.ui.lockCategories.SetLockVM");
        list.add("com.velvenor.app.ui.SettingsViewModel");
        list.add("com.velvenor.app.ui.newSettings.SettingsViewModel");
        list.add("com.velvenor.app.ui.TrailerViewModel");
        // With fifteen names the last branch runs: the HashSet would collapse a repeated name, and
        // the wrapper makes the set read-only. One name would yield a singleton set and no names
        // an empty set.
        Set set = list.isEmpty() ? Collections.emptySet()
            : list.size() == 1 ? Collections.singleton(list.get(0))
            : Collections.unmodifiableSet(new HashSet<>(list));
        ViewModelBuilder viewModelBuilder = new ViewModelBuilder(appComponent, activityRetainedCImpl);
        // Hilt's factory consults the name set to decide which view model classes it builds
        // through the builder's provider map; other classes go to the default factory.
        return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(application, set, viewModelBuilder);
      }

      @Override
      public void injectFavorites(FavoriteActivity favoriteActivity) {
        favoriteActivity.helper = getPreferences(appComponent);
      }

      @Override
      public void injectMovies(MoviesActivity moviesActivity) {
        getPreferences(appComponent);
      }

      @Override
      public void injectMoviesInfo(MoviesInfoActivity moviesInfoActivity) {
        moviesInfoActivity.preferencesHelper = getPreferences(appComponent);
      }

      @Override
      public void injectHomeActivity(HomeActivity homeActivity) {
        homeActivity.helper = getPreferences(appComponent);
      }

      @Override
      public void injectNewGuide(NewGuideActivity newGuideActivity) {
        newGuideActivity.helper = getPreferences(appComponent);
      }

      @Override
      public void injectLiveZalPlayer(LiveZalPlayer liveZalPlayer) {
        liveZalPlayer.apiSettings = getPreferences(appComponent);
      }

      /**
       * Receives both singletons; they come from independent getters, so the order of the two
       * assignments does not matter.
       */
      @Override
      public void injectPlayer(PlayerActivity playerActivity) {
        playerActivity.preferencesHelper = getPreferences(appComponent);
        playerActivity.database = getFavoriteCategoryStore(appComponent);
      }

      /**
       * A fresh builder per call, tied to this activity component, so fragments reach the same
       * root singletons and the activity's view model factory.
       */
      @Override
      public dagger.hilt.android.internal.builders.FragmentComponentBuilder fragmentComponentBuilder() {
        return new FragmentComponentBuilder(appComponent, activityRetainedCImpl, activityCImpl);
      }

      @Override
      public void injectSettings(NewSettingsActivity newSettingsActivity) {
        newSettingsActivity.preferencesHelper = getPreferences(appComponent);
      }

      @Override
      public void injectGuide(GuideActivity guideActivity) {
        guideActivity.helper = getPreferences(appComponent);
      }

      @Override
      public void injectLockCategories(LockCategoriesActivity lockCategoriesActivity) {
      }

      @Override
      public void injectSeries(SeriesActivity seriesActivity) {
        getPreferences(appComponent);
      }

      @Override
      public void injectPlayerExo(PlayerExo playerExo) {
        playerExo.appDb = getFavoriteCategoryStore(appComponent);
        playerExo.preferences = getPreferences(appComponent);
      }

      @Override
      public void injectSeriesInfo(SeriesInfoActivity seriesInfoActivity) {
        seriesInfoActivity.preferences = getPreferences(appComponent);
      }

      /**
       * Per-fragment component: injects the shared preferences helper into the settings fragment,
       * the last-updates fragment and the settings dialog, and takes its view model factory from
       * the owning activity.
       */
      public static final class FragmentCImpl extends FragmentInjectorBase {
        public final AppComponent appComponent;

        public final ActivityCImpl activityCImpl;

        public FragmentCImpl(AppComponent appComponentParam,
            ActivityRetainedCImpl activityRetainedCImplParam, ActivityCImpl activityCImplParam,
            Fragment fragmentParam) {
          this.appComponent = appComponentParam;
          this.activityCImpl = activityCImplParam;
        }

        @Override
        public void injectAddToFavoriteDialog(AddToFavoriteDialog addToFavoriteDialog) {
        }

        @Override
        public void injectFavoritesDialog(FavoritesDialog favoritesDialog) {
        }

        @Override
        public void injectFragment(SettingsFragment settingsFragment) {
          settingsFragment.helper = getPreferences(appComponent);
        }

        @Override
        public void inject(LastUpdatesFragment lastUpdatesFragment) {
          lastUpdatesFragment.preferencesHelper = getPreferences(appComponent);
        }

        @Override
        public void injectSettingsDialog(SettingsDialog settingsDialog) {
          settingsDialog.preferencesHelper = getPreferences(appComponent);
        }

        /**
         * Delegates to the owning activity, so a fragment's factory knows exactly the activity's
         * fifteen names and is rebuilt on every call.
         */
        @Override
        public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
          return activityCImpl.getHiltInternalFactoryFactory();
        }
      }

      /**
       * Used by Hilt in the order fragment, then build; the result is a FragmentCImpl under this
       * activity and its parents.
       */
      public static final class FragmentComponentBuilder implements dagger.hilt.android.internal.builders.FragmentComponentBuilder {
        public Fragment fragment;

        public final AppComponent appComponent;

        public final ActivityRetainedCImpl activityRetainedCImpl;

        public final ActivityCImpl activityCImpl;

        public FragmentComponentBuilder(AppComponent appComponentParam,
            ActivityRetainedCImpl activityRetainedCImplParam, ActivityCImpl activityCImplParam) {
          this.appComponent = appComponentParam;
          this.activityRetainedCImpl = activityRetainedCImplParam;
          this.activityCImpl = activityCImplParam;
        }

        @Override
        public FragmentComponentBuilder fragment(Fragment fragmentParam) {
          // A null fragment is rejected here with NullPointerException.
          this.fragment = Objects.requireNonNull(fragmentParam);
          return this;
        }

        @Override
        public dagger.hilt.android.components.FragmentComponent build() {
          return new FragmentCImpl(appComponent, activityRetainedCImpl, activityCImpl, fragment);
        }
      }
    }

    /**
     * Used by Hilt in the order activity, then build; each build yields a new ActivityCImpl
     * sharing this retained component and the root.
     */
    public static final class ActivityBuilder implements ActivityComponentBuilder {
      public Activity activity;

      public final AppComponent appComponent;

      public final ActivityRetainedCImpl activityRetainedCImpl;

      public ActivityBuilder(AppComponent appComponentParam, ActivityRetainedCImpl activityRetainedCImplParam) {
        this.appComponent = appComponentParam;
        this.activityRetainedCImpl = activityRetainedCImplParam;
      }

      @Override
      public ActivityBuilder activity(Activity activityParam) {
        // A null activity is rejected here with NullPointerException.
        this.activity = Objects.requireNonNull(activityParam);
        return this;
      }

      @Override
      public dagger.hilt.android.components.ActivityComponent build() {
        return new ActivityCImpl(appComponent, activityRetainedCImpl, activity);
      }
    }
  }

  /**
   * Entry from the root to the retained level; each build returns a new ActivityRetainedCImpl with
   * its own lifecycle slot.
   */
  public static final class ApplicationBuilder implements ActivityRetainedComponentBuilder {
    public final AppComponent appComponent;

    public ApplicationBuilder(AppComponent appComponentParam) {
      this.appComponent = appComponentParam;
    }

    @Override
    public dagger.hilt.android.components.ActivityRetainedComponent build() {
      return new ActivityRetainedCImpl(appComponent);
    }
  }
}

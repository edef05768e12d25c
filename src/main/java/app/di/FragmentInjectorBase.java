/*
 * Combines the fragment and dialog injector interfaces with Hilt's fragment entry points into one
 * abstract type, which FragmentCImpl in AppComponent extends to supply each inject method and the
 * view model factory.
 */
package app.di;

import com.velvenor.app.ui.favourites.dialog.AddToFavoriteDialogInjector;
import app.settings.FragmentInjector;
import com.velvenor.app.ui.liveExo.dialog.FavoritesDialogInjector;
import com.velvenor.app.ui.newSettings.SettingsDialogInjector;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponent;

/**
 * Two interfaces share the simple name FragmentInjector, so the second one is written with its
 * package.
 */
public abstract class FragmentInjectorBase implements AddToFavoriteDialogInjector, FragmentInjector, app.ui.home.lastupdates.FragmentInjector, FavoritesDialogInjector, SettingsDialogInjector, DefaultViewModelFactories.FragmentEntryPoint, FragmentComponent, GeneratedComponent {
}

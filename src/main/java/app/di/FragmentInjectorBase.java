package app.di;

import com.velvenor.app.ui.favourites.dialog.CategoryListener;
import app.settings.FragmentInjector;
import com.velvenor.app.ui.liveExo.dialog.FavoritesDialogInjector;
import com.velvenor.app.ui.newSettings.CenterSmoothScroller;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponent;

/**
 * Fragment counterpart: FragmentCImpl must implement every method declared by these interfaces.
 */
public abstract class FragmentInjectorBase implements CategoryListener, FragmentInjector, app.ui.home.lastupdates.FragmentInjector, FavoritesDialogInjector, CenterSmoothScroller, DefaultViewModelFactories.FragmentEntryPoint, FragmentComponent, GeneratedComponent {
}

package app.di;

import com.velvenor.app.ui.favourites.dialog.CategoryListener;
import com.velvenor.app.ui.home.settings.FragmentInjector;
import com.velvenor.app.ui.liveExo.dialog.LiveFavoritesListener;
import com.velvenor.app.ui.newSettings.CenterSmoothScroller;

/**
 * Fragment counterpart: FragmentCImpl must implement every method declared by these interfaces.
 */
public abstract class FragmentInjectorBase implements CategoryListener, FragmentInjector, app.ui.home.lastupdates.FragmentInjector, LiveFavoritesListener, CenterSmoothScroller, g.a.a.c.b.b_2, g.a.b.a {
}

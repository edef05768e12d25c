/*
 * HiltViewModelFactory looks a requested view model up in getHiltViewModelMap by class name. A
 * class missing from the map is passed to the factory it wraps.
 */
package app.di;

import androidx.lifecycle.ViewModel;

import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.internal.GeneratedComponent;

import java.util.Map;

import javax.inject.Provider;

/**
 * The view model component (Hilt's ViewModelC): maps view model class names to their providers.
 */
public abstract class ViewModelComponent implements dagger.hilt.android.components.ViewModelComponent,
        HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {

    @Override
    public abstract Map<String, Provider<ViewModel>> getHiltViewModelMap();
}

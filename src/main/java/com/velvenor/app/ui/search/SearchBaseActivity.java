/*
 * Builds the activity's Hilt component lazily and injects the SearchActivity subclass once, from a
 * context-available listener, so its fields are set before its onCreate body runs.
 */
package com.velvenor.app.ui.search;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;


import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Base for SearchActivity that creates its Hilt component on demand and injects the activity once
 * a context is available.
 */
public abstract class SearchBaseActivity extends AppCompatActivity implements GeneratedComponentManager<Object> {

    /**
     * Volatile so the unlocked null check in generatedComponent sees a manager fully built by
     * another thread.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public SearchBaseActivity() {
        addOnContextAvailableListener(context -> {
            // The flag keeps injection to a single run even if the listener fires again.
            if (!injected) {
                injected = true;
                ((SearchActivityInjector) generatedComponent()).injectSearch((SearchActivity) this);
            }
        });
    }

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory, so Hilt creates the view models it knows and the wrapped
        // factory creates the rest.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}

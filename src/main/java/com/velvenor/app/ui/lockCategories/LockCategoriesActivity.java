/*
 * Sets up the category-lock screen with Hilt injection done by hand. The constructor registers a
 * listener that injects once a context exists, and generatedComponent builds the activity
 * component lazily under a lock. The default view model factory is swapped for Hilt's so the view
 * model receives its store. onCreate hands the view model's combined list to the adapter, which
 * calls back into the same view model on each click.
 */
package com.velvenor.app.ui.lockCategories;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.mytvnew.app.R;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * The lock screen, opened after the lock password was checked: lists the stored categories and
 * locks or unlocks one per click.
 */
public class LockCategoriesActivity extends AppCompatActivity implements GeneratedComponentManager<Object> {
    /**
     * It is volatile, and generatedComponent checks it twice, so only one manager is built even
     * under concurrent first calls, and later reads skip the lock.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Keeps injection to one run per activity instance.
     */
    public boolean injected = false;
    public LockCategoriesViewModel viewModel;

    public LockCategoriesActivity() {
        // The context-available callback fires inside super.onCreate, before setContentView and
        // the view model lookup below.
        addOnContextAvailableListener(context -> {
            if (!injected) {
                injected = true;
                ((LockCategoriesActivityInjector) generatedComponent()).injectLockCategories(this);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lock_categories);
        // The provider uses getDefaultViewModelProviderFactory below, so Hilt constructs the view
        // model with its store. The same instance comes back after a configuration change.
        viewModel = new ViewModelProvider(this).get(LockCategoriesViewModel.class);
        RecyclerView recyclerView = findViewById(R.id.rv_lock_categories);
        // getCategories reads the store synchronously on the main thread, once. Clicks flip flags
        // on these same objects, so the list never needs reloading.
        recyclerView.setAdapter(new LockCategoriesAdapter(viewModel.getCategories(), viewModel));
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
        // Wraps the platform factory, so view models known to Hilt are built through the component
        // and others fall back to the default.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}

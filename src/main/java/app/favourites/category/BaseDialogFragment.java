/*
 * Hilt base for the add-to-favourite dialog. A fragment-bound context wrapper is made once, either
 * in getContext or on attach. The dialog is injected on its first attach from a fragment component
 * built on demand. The inflater and view model factory are wrapped so that views and view models
 * see that component.
 */
package app.favourites.category;

import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import com.velvenor.app.ui.favourites.dialog.AddToFavoriteDialogInjector;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Hilt base for AddToFavoriteDialog: wraps the context, builds the component lazily and injects
 * once.
 */
public abstract class BaseDialogFragment extends DialogFragment implements GeneratedComponentManager<Object> {
    public final Object componentLock = new Object();
    public ContextWrapper contextWrapper;
    public volatile FragmentComponentManager componentManager;
    public boolean injected = false;

    @Override
    public Context getContext() {
        // Returns null only before any wrapper exists and the fragment has no context. After the
        // first wrap, the wrapper is returned even once the fragment is detached.
        if (super.getContext() == null && this.contextWrapper == null) {
            return null;
        }
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }
        return this.contextWrapper;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Whichever of getContext or onAttach wraps first wins. A later attach keeps the existing
        // wrapper.
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(context, this);
        }
        // Injects once per instance, so a detach and reattach does not inject again. The cast
        // requires AddToFavoriteDialog as the concrete class.
        if (!this.injected) {
            this.injected = true;
            ((AddToFavoriteDialogInjector) generatedComponent()).injectAddToFavoriteDialog((AddToFavoriteDialog) this);
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Each inflater request gets a fresh wrapper around the framework's inflater, tied to this
        // fragment.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked under componentLock, with componentManager volatile, so concurrent first
        // calls share one manager.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}

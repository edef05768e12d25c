/*
 * Hilt base for the settings dialog. On attach, the host context is wrapped once in a
 * fragment-bound wrapper and the dialog is injected from a lazily built fragment component.
 * getContext and the layout inflater both hand out wrapped contexts, so views and callers reach
 * the fragment's component. The first wrapper and the injected flag persist for the life of the
 * instance.
 */
package app.client.core.ui.settings;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import com.velvenor.app.ui.newSettings.SettingsDialogInjector;
import com.velvenor.app.ui.newSettings.SettingsDialog;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

/**
 * Hilt base of SettingsDialog: wraps the context for the fragment component, builds that component
 * on demand and injects the dialog once on attach.
 */
public abstract class BaseSettingsDialog extends DialogFragment implements GeneratedComponentManager<Object> {
    public ContextWrapper componentContext;
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    /**
     * The first wrapper is kept. Later calls do nothing, so every getContext call returns the same
     * object.
     */
    public final void initContextWrapper() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        // androidx's onAttach(Context) also calls this overload when the host is an activity, so
        // both overloads run on attach. The injected flag keeps injection to a single call.
        super.onAttach(activity);
        ContextWrapper wrapper = this.componentContext;
        // Passes on a first attach, when the wrapper is still null, and on a reattach to the same
        // activity. It throws IllegalStateException if the instance is attached to a different
        // activity, because the wrapper would still point at the old one.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        injectIfNeeded();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        injectIfNeeded();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Inflated views get a context tied to this fragment rather than only to the host
        // activity.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    /**
     * Idempotent, because both attach overloads call it. Setting the flag first means a failing
     * inject is not retried.
     */
    public void injectIfNeeded() {
        if (!this.injected) {
            this.injected = true;
            ((SettingsDialogInjector) generatedComponent()).injectSettingsDialog((SettingsDialog) this);
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public Context getContext() {
        // Returns null only before any wrapper exists and the fragment has no context. Once a
        // wrapper has been made, it is returned even after the fragment is detached.
        if (super.getContext() == null && this.componentContext == null) {
            return null;
        }
        initContextWrapper();
        return this.componentContext;
    }
}

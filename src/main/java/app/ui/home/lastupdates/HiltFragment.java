/*
 * Base fragment that connects LastUpdatesFragment to Hilt: it wraps the host context with
 * FragmentComponentManager, creates the component manager lazily, and injects the fragment once
 * from whichever onAttach overload runs. getContext and onGetLayoutInflater both hand out
 * Hilt-wrapped contexts, so inflated views and context lookups reach the fragment's component.
 * ensureContextWrapper builds the wrapper from super.getContext(), so each onAttach calls it only
 * after super.onAttach.
 */
package app.ui.home.lastupdates;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.data.local.base.util.CoroutineUtils;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class HiltFragment extends Fragment implements GeneratedComponentManager<Object> {

    /**
     * Guards the one-time creation of componentManager in generatedComponent.
     */
    public final Object componentLock = new Object();
    /**
     * Created once and then kept, so it stays set even when super.getContext() later returns null.
     */
    public ContextWrapper contextWrapper;
    /**
     * Volatile so the double-checked creation in generatedComponent publishes a fully built
     * manager to other threads.
     */
    public volatile FragmentComponentManager componentManager;
    /**
     * Set before injecting, so a second onAttach call skips injection.
     */
    public boolean injected = false;

    public final void ensureContextWrapper() {
        if (this.contextWrapper == null) {
            Context context = super.getContext();
            this.contextWrapper = FragmentComponentManager.createContextWrapper(context, this);
        }
    }

    @Override
    public Context getContext() {
        // Returns null only before any attach; once a wrapper exists it is returned, even after
        // detach.
        if (super.getContext() == null && this.contextWrapper == null) {
            return null;
        }
        ensureContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public void onAttach(Activity activity) {
        boolean sameActivity = true;
        // marks the attach callback as handled
        super.onAttach(activity);
        ContextWrapper wrapper = this.contextWrapper;
        // A repeated attach is accepted only when the wrapper belongs to this same activity; a
        // different activity passes false to the check.
        if (wrapper != null && FragmentComponentManager.findActivity(wrapper) != activity) {
            sameActivity = false;
        }
        CoroutineUtils.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        injectIfNeeded();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        injectIfNeeded();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Wrapping the inflater's context lets views inflated by this fragment reach its
        // component.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the unlocked read skips the lock once the manager exists, and
        // the locked read stops two threads from each building one.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    // Injects the fragment's dependencies once
    public void injectIfNeeded() {
        if (!this.injected) {
            this.injected = true;
            ((FragmentInjector) generatedComponent()).inject((LastUpdatesFragment) this);
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory through CoroutineUtils.getFragmentFactory;
        // ViewModelProvider(this) in LastUpdatesFragment uses the result.
        return CoroutineUtils.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}

/*
 * Base fragment that connects a Hilt fragment component to the settings screen. On attach it wraps
 * the host context with FragmentComponentManager, then injects once by casting the generated
 * component to FragmentInjector and passing itself as a SettingsFragment. The component manager is
 * created lazily under a lock. getContext and onGetLayoutInflater hand out wrapped contexts so
 * lookups and inflated views see the component. The default ViewModel factory is replaced through
 * CoroutineUtils.getFragmentFactory.
 */
package app.settings;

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
     * Wrapped host context, built at most once and reused by getContext.
     */
    public ContextWrapper componentContext;
    /**
     * Volatile so a manager published inside the synchronized block is seen fully by threads that
     * skip the lock.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    /**
     * Only the first call builds the wrapper; later calls keep it, so it stays tied to the first
     * context seen.
     */
    public final void initContextWrapper() {
        if (this.componentContext == null) {
            Context context = super.getContext();
            this.componentContext = FragmentComponentManager.createContextWrapper(context, this);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = this.componentContext;
        // A retained fragment reattached to a different activity fails this check, because the
        // existing wrapper was built for the old one.
        CoroutineUtils.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        injectIfNeeded();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the outer test avoids taking the lock once the manager exists,
        // and the inner test stops two threads from each creating one.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    public void injectIfNeeded() {
        // Both onAttach overloads can run, so the flag keeps injection to a single call.
        if (!this.injected) {
            this.injected = true;
            ((FragmentInjector) generatedComponent()).injectFragment((SettingsFragment) this);
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return CoroutineUtils.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        injectIfNeeded();
    }

    @Override
    public Context getContext() {
        // Returns null only while there is neither a host context nor a wrapper; otherwise it
        // makes sure the wrapper exists and returns it instead of the raw context.
        if (super.getContext() == null && this.componentContext == null) {
            return null;
        }
        initContextWrapper();
        return this.componentContext;
    }
}

/*
 * Base class for the login activity. It builds a Hilt ActivityComponentManager lazily and injects
 * once through AuthContextListener, which the constructor registers. generatedComponent() can be
 * called from any thread and always asks the same manager once it exists. The default ViewModel
 * factory is passed through CoroutineUtils.wrapFactory.
 */
package app.auth.jobs;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import app.data.local.base.util.CoroutineUtils;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;

public abstract class BaseAuthActivity extends AppCompatActivity implements GeneratedComponentManager<Object> {
    /**
     * volatile lets the unlocked first check in generatedComponent() see a fully constructed
     * manager.
     */
    public volatile ActivityComponentManager componentManager;
    /**
     * Monitor for the double-checked creation below; being final, every thread locks the same
     * object.
     */
    public final Object componentLock;
    /**
     * Set by AuthContextListener before it injects, so a later context callback sees true and
     * skips injection.
     */
    public boolean injected;

    public BaseAuthActivity() {
        this.componentLock = new Object();
        this.injected = false;
        // Registered in the constructor so the listener is in place before the activity receives
        // its context.
        addOnContextAvailableListener(new AuthContextListener(this));
    }

    @Override
    public final Object generatedComponent() {
        // Lazily create the component manager with double-checked locking
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                // Second check under the lock: if two threads both saw null, only the first one
                // creates a manager.
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass factory is handed to CoroutineUtils.wrapFactory together with this
        // activity, and its result becomes the default factory.
        return CoroutineUtils.wrapFactory(this, super.getDefaultViewModelProviderFactory());
    }
}

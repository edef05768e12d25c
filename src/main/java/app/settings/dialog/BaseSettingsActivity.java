/*
 * Lets NewSettingsActivity get Hilt injection without being processed itself. The constructor
 * registers a context listener that injects on first use. generatedComponent builds the
 * ActivityComponentManager lazily and only once. The default view model factory is wrapped so that
 * Hilt view models can be created.
 */
package app.settings.dialog;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.velvenor.app.ui.settings.NewSettingsActivity;
import com.velvenor.app.ui.settings.NewSettingsActivityInjector;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Hilt base of NewSettingsActivity: builds the activity component on demand and injects the
 * activity once a context is available, before onCreate's body runs.
 */
public abstract class BaseSettingsActivity extends AppCompatActivity implements GeneratedComponentManager<Object> {
    /**
     * volatile, so a thread outside the lock sees a fully built manager in the double-checked
     * creation below.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Stops a second injection if the context-available event fires again.
     */
    public boolean injected = false;

    public BaseSettingsActivity() {
        // The listener runs when the activity's context is available, which is before the
        // subclass's onCreate body, so injected fields are set by then.
        addOnContextAvailableListener(context -> inject());
    }

    /**
     * The cast means only a NewSettingsActivity may extend this class; any other subclass fails
     * here with ClassCastException.
     */
    public void inject() {
        if (!injected) {
            injected = true;
            ((NewSettingsActivityInjector) generatedComponent()).injectSettings((NewSettingsActivity) this);
        }
    }

    @Override
    public final Object generatedComponent() {
        // A first unlocked check skips the lock once the manager exists; the second check inside
        // the lock prevents two managers being built.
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
        // Hilt's activity factory wraps the default one, so view models without Hilt bindings
        // still go through the default factory.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}

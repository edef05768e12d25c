/*
 * Hilt wiring for the activation screen. The first context-available callback builds the activity
 * component through generatedComponent and injects the AuthActiveActivity subclass with it. View
 * models then come from Hilt's activity factory, which wraps the default one. The component
 * manager is created once and reused by every later generatedComponent call.
 */
package app.auth.active.listeners;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.velvenor.app.ui.auth.active.AuthActiveActivity;
import com.velvenor.app.ui.auth.active.AuthActiveInjector;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Base for AuthActiveActivity: creates its Hilt component on demand and injects the activity once
 * a context is available.
 */
public abstract class ActiveBaseActivity extends AppCompatActivity implements GeneratedComponentManager<Object> {
    /**
     * Volatile, so the unlocked null check in generatedComponent sees a manager that another
     * thread has fully built.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public ActiveBaseActivity() {
        addOnContextAvailableListener(context -> {
            if (!injected) {
                // Set before injecting, so a repeated callback does nothing. The cast means any
                // subclass other than AuthActiveActivity fails here with ClassCastException.
                injected = true;
                ((AuthActiveInjector) generatedComponent()).injectAuthActive((AuthActiveActivity) this);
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
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}

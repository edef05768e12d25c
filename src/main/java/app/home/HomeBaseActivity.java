/*
 * Base for the home activity that owns its Hilt activity component. The constructor registers the
 * inject listener so injection happens when a context first becomes available. generatedComponent
 * creates the component manager once, using double-checked locking on componentLock with a
 * volatile field. The default view-model factory is wrapped through CoroutineUtils.
 */
package app.home;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import app.data.local.base.util.CoroutineUtils;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class HomeBaseActivity extends AppCompatActivity implements GeneratedComponentManager<Object> {

    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Set by HomeActivityInjectListener so injection runs once per activity instance.
     */
    public boolean injected = false;

    public HomeBaseActivity(){
        addOnContextAvailableListener(new HomeActivityInjectListener(this));
    }

    @Override
    public final Object generatedComponent() {
        // The second null check inside the lock stops two threads that both saw null from creating
        // separate managers.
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
        return CoroutineUtils.wrapFactory(this, super.getDefaultViewModelProviderFactory());
    }

}

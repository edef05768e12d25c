/*
 * Hilt base for the guide screen. A context-available callback injects the GuideActivity subclass
 * once from an activity component created on first use. View models are served through
 * CoroutineUtils.wrapFactory. The manager, once created, is shared by all later generatedComponent
 * calls.
 */
package app.core.main.ui.guide;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.velvenor.app.ui.guide.GuideActivity;
import com.velvenor.app.ui.guide.GuideActivityInjector;

import app.data.local.base.util.CoroutineUtils;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Hilt base of GuideActivity: creates the activity component on demand, injects the activity once
 * a context is available and serves its view models through the component.
 */
public abstract class GuideBaseActivity extends AppCompatActivity implements GeneratedComponentManager<Object> {

    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public GuideBaseActivity() {
        // An anonymous class rather than a lambda, so the activity is reached as
        // GuideBaseActivity.this. Its behaviour matches the lambdas in the other base activities.
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                if (injected) {
                    return;
                }
                // Set before injection, so only the first callback injects. The cast requires
                // GuideActivity as the concrete class.
                injected = true;
                ((GuideActivityInjector) generatedComponent()).injectGuide((GuideActivity) GuideBaseActivity.this);
            }
        });
    }

    @Override
    public final Object generatedComponent() {
        // The lock is taken only while the manager is still null. The second check inside it stops
        // a duplicate manager.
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
        // wrapFactory only calls DefaultViewModelFactories.getActivityFactory, so this matches the
        // direct call made by the other base activities.
        return CoroutineUtils.wrapFactory(this, super.getDefaultViewModelProviderFactory());
    }
}

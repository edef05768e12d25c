/*
 * Connects LiveZalPlayer to Hilt. The component manager is created lazily under double-checked
 * locking, the activity is injected in the first context-available callback, and view model
 * factories are wrapped through CoroutineUtils. A subclass other than LiveZalPlayer fails the cast
 * at injection.
 */
package com.velvenor.app.ui.live.listeners;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.velvenor.app.ui.live.LiveZalPlayerInjector;
import com.velvenor.app.ui.live.LiveZalPlayer;

import app.data.local.base.util.CoroutineUtils;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Hilt base of LiveZalPlayer: creates the activity component on demand, injects the activity once
 * a context is available and serves its view models through the component.
 */
public abstract class LiveBaseActivity extends AppCompatActivity implements GeneratedComponentManager<Object> {

    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public LiveBaseActivity() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                // The flag keeps injection to a single run even if the callback fires again.
                if (injected) {
                    return;
                }
                injected = true;
                ((LiveZalPlayerInjector) generatedComponent()).injectLiveZalPlayer((LiveZalPlayer) LiveBaseActivity.this);
            }
        });
    }

    @Override
    public final Object generatedComponent() {
        // volatile on componentManager lets the unlocked first check see a fully built manager;
        // the second check inside the lock stops two threads from each creating one.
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

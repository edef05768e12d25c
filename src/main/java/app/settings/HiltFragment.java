package app.settings;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import d.p.c0;

import app.data.local.base.util.CoroutineUtils;
import dagger.hilt.android.internal.managers.ViewComponentManager;

/**
 * Holds the Hilt context wrapper and component for the fragment and injects it once.
 */
public abstract class HiltFragment extends d.m.c.m_2 implements g.a.b.b_2 {
    public ContextWrapper componentContext;
    public volatile g.a.a.c.c.f_2 componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    public final void initContextWrapper() {
        // The wrapper is created once and reused for every later call.
        if (this.componentContext == null) {
            Context context = super.m();
            this.componentContext = new ViewComponentManager.FragmentContextWrapper(context, this);
        }
    }

    @Override
    public void O(Activity activity) {
        k0 = true;
        ContextWrapper wrapper = this.componentContext;
        // A second attach must not bring a different activity; this fragment must not be retained.
        CoroutineUtils.checkState(wrapper == null || g.a.a.c.c.f_2.b(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        injectIfNeeded();
    }

    @Override
    public LayoutInflater a0(Bundle bundle) {
        LayoutInflater inflater = v();
        // Views inflated here get a fragment-scoped context.
        return LayoutInflater.from(new ViewComponentManager.FragmentContextWrapper(inflater, this));
    }

    @Override
    public final Object q() {
        // Double-checked locking. The volatile field keeps a half-built manager from being seen
        // outside the lock.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new g.a.a.c.c.f_2(this);
                }
            }
        }
        return this.componentManager.q();
    }

    public void injectIfNeeded() {
        // O and P can both run, so the flag keeps injection to a single call.
        if (!this.injected) {
            this.injected = true;
            ((FragmentInjector) q()).injectFragment((SettingsFragment) this);
        }
    }

    @Override
    public c0.b_2 K() {
        return CoroutineUtils.getFragmentFactory(this, super.K());
    }

    @Override
    public void P(Context context) {
        super.P(context);
        initContextWrapper();
        injectIfNeeded();
    }

    @Override
    public Context m() {
        // Returns null only before any context exists; after that it is always the wrapper.
        if (super.m() == null && this.componentContext == null) {
            return null;
        }
        initContextWrapper();
        return this.componentContext;
    }
}

/*
 * Gives a fragment Hilt field injection and a Hilt-aware context. On attach, either onAttach
 * overload builds and caches a context wrapper around the host context. It then asks the lazily
 * created FragmentComponentManager for the generated component and injects this fragment through
 * DeepLinkNotFoundInjector, at most once per instance. getContext and the layout inflater hand out
 * wrapped contexts. The view model factory goes through Hilt's DefaultViewModelFactories, with the
 * superclass factory as the delegate.
 */
package app.splash.injection;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.UnsafeCasts;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import tv.tou.android.splash.views.DeepLinkNotFoundFragment;

import app.ui.base.BaseToolbarFragment;
import ott.android.component.shared.viewmodels.OttViewModel;

/**
 * Injects on first attach. The object from UnsafeCasts.unsafeCast(this) must be a DeepLinkNotFoundFragment, or
 * the cast in injectFragment fails.
 */
public abstract class DeepLinkNotFoundFragmentBase<T extends OttViewModel> extends BaseToolbarFragment<T> implements GeneratedComponentManager<Object> {
    /**
     * Created on first attach from the superclass context and never cleared, so later getContext
     * calls keep returning it.
     */
    private ContextWrapper contextWrapper;
    /**
     * Stays false until initContextWrapper runs, so it can only be true once contextWrapper
     * exists.
     */
    private boolean hiltContextValid;
    /**
     * Volatile so the unlocked first check in getComponentManager sees a fully built manager.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    /**
     * Set before the injection call, so an injection that throws is not retried.
     */
    private boolean injected = false;

    /**
     * Does nothing after the first call; both values are fixed from the context seen at that
     * moment.
     */
    private void initContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            hiltContextValid = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Double-checked locking: createComponentManager runs at most once per instance, even with
     * concurrent callers.
     */
    public final FragmentComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    protected void injectFragment() {
        if (!injected) {
            injected = true;
            ((DeepLinkNotFoundInjector) generatedComponent()).injectDeepLinkNotFoundFragment((DeepLinkNotFoundFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    /**
     * Returns null only when there is no superclass context and the FragmentGetContextFix flag was
     * false. When the flag was true, the cached wrapper is returned even with no superclass
     * context.
     */
    @Override
    public Context getContext() {
        if (super.getContext() == null && !hiltContextValid) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Context context) {
        // In AndroidX, onAttach(Context) also calls onAttach(Activity) when an activity hosts the
        // fragment, so both overrides may run in one attach; the injected flag stops the second
        // injection.
        super.onAttach(context);
        initContextWrapper();
        injectFragment();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        // Unlike getContext, this wrapper is made on every call and not cached.
        LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated through this inflater get the context from FragmentComponentManager.c instead of the plain
        // host context.
        return result.cloneInContext(FragmentComponentManager.createContextWrapper(result, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // On re-attach, the cached wrapper must resolve to the same activity or checkState throws.
        // The first attach passes because the wrapper is still null.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        injectFragment();
    }
}

/*
 * Adds dependency injection to the leanback browse fragment. Attaching builds a context wrapper
 * and then injects the fragment once as MainPageFragment. The component manager is created lazily
 * and shared by generatedComponent and the injection. getContext and onGetLayoutInflater hand out
 * that wrapped context, so views and view models created by the fragment see the same component.
 */
package browse;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.leanback.app.BrowseSupportFragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import tv.tou.android.home.views.MainPageFragment;
import tv.tou.android.home.views.MainPageFragmentInjector;

/**
 * The leanback browse fragment with injection, in the form of the program's other fragment bases:
 * MainPageFragment is injected once, on its first attach.
 */
public abstract class BaseBrowseFragment extends BrowseSupportFragment implements GeneratedComponentManager<Object> {
    /**
     * Built once, on the first attach or getContext call that finds it null, and kept for the
     * fragment's lifetime.
     */
    private ContextWrapper contextWrapper;
    private boolean hiltContextValid;
    private volatile FragmentComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    /** The TV pages offer no sign-up on Fire TV: its viewers sign up elsewhere. */
    public static boolean isSignUpDisabled(Context context) {
        return app.device.PlatformDetector.INSTANCE.isFireTv(context);
    }

    private void initContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            hiltContextValid = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final FragmentComponentManager getComponentManager() {
        // The field is volatile, so once the second check has built the manager, later calls skip
        // the lock and see it fully constructed.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager;
    }

    protected void injectFragment() {
        if (!injected) {
            // Set before injecting. Both onAttach overloads call this during one attach, because
            // Fragment.onAttach(Context) itself calls onAttach(Activity) when the host is an
            // activity, so the second call does nothing.
            injected = true;
            ((MainPageFragmentInjector) generatedComponent()).injectMainPageFragment((MainPageFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    /** Selects the page row at [position], as the title navigation asks. */
    protected void scrollToPage(int position) {
        setSelectedPosition(position, true);
    }

    /** The page's title is the program's tab bar (TitleNavigationView), which MainPageFragment takes as its navigation. */
    @Override
    public View onInflateTitleView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        return inflater.inflate(app.R.layout.title_navigation_bar, parent, false);
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // After detach the base context is null; unless the flag read at wrapping allows it, null
        // is returned instead of the wrapper from the earlier attach.
        if (super.getContext() == null && !hiltContextValid) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the base factory, so view models created through this fragment resolve from the
        // injection graph.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        injectFragment();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
        // The cloned inflater carries the wrapped context, so views inflated for this fragment can
        // be injected too.
        return result.cloneInContext(FragmentComponentManager.createContextWrapper(result, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // A second attach must reach the same activity as the wrapper that already exists. A
        // retained fragment moving to a new activity fails here.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        injectFragment();
    }
}

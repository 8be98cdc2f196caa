/*
 * Hilt injects the home fragment through this class, which also routes LineupScreenBase's hooks to
 * abstract provide methods that the subclass implements. Both getContext() and the layout inflater
 * hand out FragmentComponentManager wrappers, so lookups and inflated views reach the fragment's
 * component. The component manager is built lazily, once, under a lock. Injection runs on
 * whichever onAttach overload comes first, after the context wrapper exists, and the injected flag
 * stops it from running a second time.
 */
package home.carousel;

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
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import app.feed.KeyedItem;
import app.ui.scrollstate.ScrollStateManager;
import lineup.navigation.LineupScreenBase;
import ott.android.component.shared.viewmodels.OttBaseViewModel;
import ott.android.component.shared.views.lineup.LineupNavigator;
import tv.tou.android.home.views.OttHomeFragment;

/**
 * The home fragment's base: injects it on first attach (as SplashFragmentBase does for the splash) and gives it the lineup
 * screen's parts under the names it calls: its view, view model and list, the scroll states, the lineup navigator.
 */
public abstract class ActivityComponent extends LineupScreenBase implements GeneratedComponentManager<Object> {
    /**
     * Built once from the attached context and then reused, so getContext() returns the same
     * wrapper on each call.
     */
    private ContextWrapper contextWrapper;
    /**
     * Set when the wrapper is built; while it is false, getContext() returns null once the
     * fragment has no context, and while it is true the built wrapper keeps being returned.
     */
    private boolean hiltContextValid;
    /**
     * Volatile, so the unlocked first check in getComponentManager() only ever sees a fully built
     * manager.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    /**
     * Both onAttach overloads call injectFragment(), so this flag keeps injection to a single run.
     */
    private boolean injected = false;

    protected abstract View createContentView(LayoutInflater inflater, ViewGroup container);

    protected abstract OttBaseViewModel provideViewModel();

    protected abstract RecyclerView provideRecyclerView();

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        return createContentView(inflater, container);
    }

    @Override
    protected OttBaseViewModel getViewModel() {
        return provideViewModel();
    }

    @Override
    protected RecyclerView getRecyclerView() {
        return provideRecyclerView();
    }

    /** Reloads the screen's content; the screen adds what it reloads. */
    public void refresh() {
    }

    /** Restores the list's saved position once rows are there. */
    protected void onItemsLoaded(List<? extends KeyedItem> items) {
        restoreScrollStateIfLoaded(items);
    }

    /** Rebinds the rows whose scroll state was kept, then drops the kept states. */
    protected void onRefreshStarted(List<? extends KeyedItem> items) {
        // The cast only changes the static type; the same list object is passed on.
        refreshChangedItems((List<KeyedItem>) items);
    }

    protected ScrollStateManager scrollStateManager() {
        return getScrollStateHolder();
    }

    protected LineupNavigator lineupNavigator() {
        return getNavigator();
    }

    /**
     * Only the first call builds the wrapper, from the context the fragment has at that moment.
     */
    private void initContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            hiltContextValid = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * The first null check skips the lock once a manager exists, and the second one, inside the
     * lock, stops two threads from each creating one.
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
            // The flag is set before the component call, so a nested attach during injection does
            // not inject again.
            injected = true;
            ((OttHomeFragmentInjector) generatedComponent()).injectOttHomeFragment((OttHomeFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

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
        // The fragment's own default factory is passed in, so view models outside Hilt's graph can
        // still be created through it.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Context context) {
        // super runs first so that super.getContext() is set before the wrapper is built from it.
        super.onAttach(context);
        initContextWrapper();
        injectFragment();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is cloned over a wrapper of its own context, so views it inflates resolve
        // against this fragment's component.
        return result.cloneInContext(FragmentComponentManager.createContextWrapper(result, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The stored wrapper is read before initContextWrapper(), so a second attach to a
        // different activity fails the check with this message instead of reusing the stale
        // wrapper.
        ContextWrapper contextWrapper = this.contextWrapper;
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        injectFragment();
    }
}

package app.splash.injection;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import mp.f_2;

import tv.tou.android.splash.views.SplashFragment;

import app.ui.fragment.BaseFragment;
import ott.android.component.shared.viewmodels.OttBaseViewModel;

/**
 * Injects on first attach. The object from pp.d_2.a(this) must be a SplashFragment, or the cast in
 * injectFragment fails.
 */
public abstract class SplashFragmentBase<V extends OttBaseViewModel> extends BaseFragment<V> implements pp.b_2 {
    private ContextWrapper contextWrapper;
    /**
     * Set only inside initContextWrapper, so when it is true the wrapper already exists.
     */
    private boolean hiltContextValid;
    private volatile f_2 componentManager;
    private final Object componentManagerLock = new Object();
    /**
     * Both onAttach overloads call injectFragment, and this flag keeps injection to a single run.
     */
    private boolean injected = false;

    private void initContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = f_2.b(super.getContext(), this);
            hiltContextValid = ip.a_2.a(super.getContext());
        }
    }

    /**
     * Double-checked locking on a volatile field means createComponentManager runs at most once,
     * even across threads.
     */
    public final f_2 getComponentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected f_2 createComponentManager() {
        return new f_2(this);
    }

    protected void injectFragment() {
        if (!injected) {
            // The flag is set before the call, so a throwing injection is not retried.
            injected = true;
            ((SplashFragmentInjector) e()).injectSplashFragment((SplashFragment) pp.d_2.a(this));
        }
    }

    @Override
    public final Object e() {
        return getComponentManager().e();
    }

    @Override
    public Context getContext() {
        // Returns null only when there is no host context and the flag is false. Otherwise the
        // wrapper is returned, even after detach.
        if (super.getContext() == null && !hiltContextValid) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return lp.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The wrapper is built before injection, so getContext() during injection returns it.
        initContextWrapper();
        injectFragment();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated here get the context from f_2.c.
        return result.cloneInContext(f_2.c(result, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // Re-attaching to a different activity fails this check. The first attach passes because
        // the wrapper is null.
        pp.c_2.c(contextWrapper == null || f_2.d(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        injectFragment();
    }
}

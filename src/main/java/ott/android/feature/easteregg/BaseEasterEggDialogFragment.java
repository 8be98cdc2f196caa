package ott.android.feature.easteregg;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.e_2;
import androidx.lifecycle.ViewModelProvider;

import mp.f_2;

import pp.d_2;

public abstract class BaseEasterEggDialogFragment extends e_2 implements pp.b_2 {
    /**
     * volatile is needed for the double-checked locking below; without it another thread could
     * observe a partly constructed manager.
     */
    private volatile f_2 componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    BaseEasterEggDialogFragment() {
    }

    BaseEasterEggDialogFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    @Override
    public final Object e() {
        return getComponentManager().e();
    }

    // Double-checked lazy creation of the component manager.
    public final f_2 getComponentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    protected f_2 createComponentManager() {
        return new f_2(this);
    }

    protected void inject() {
        // The flag is set first, so repeated onAttach calls inject once, and an injection that
        // throws is not retried.
        if (!this.injected) {
            this.injected = true;
            // Throws ClassCastException unless e() returns an EasterEggFragmentInjector.
            EasterEggFragmentInjector fragmentInjector = (EasterEggFragmentInjector) e();
            EasterEggDialogFragment easterEggDialogFragment = (EasterEggDialogFragment) d_2.a(this);
            fragmentInjector.injectFragment(easterEggDialogFragment);
        }
    }

    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        // The first attach passes while componentContext is null; later attaches must resolve to
        // the same context. This has to precede initializeComponentContext, which fills that
        // field.
        pp.c_2.c(this.componentContext == null || f_2.d(this.componentContext) == context, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    @Override
    public void onAttach(Context context) {
        // This overload performs no same-context check.
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // The clone keeps the original inflater's setup but binds it to the context from f_2.c.
        return layoutInflater.cloneInContext(f_2.c(layoutInflater, this));
    }

    private ContextWrapper componentContext;
    private boolean disableGetContextFix;

    private void initializeComponentContext() {
        // Both fields are set once, on first use, and never reset.
        if (this.componentContext == null) {
            this.componentContext = f_2.b(super.getContext(), this);
            this.disableGetContextFix = ip.a_2.a(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // Before the first attach this returns null instead of wrapping a null context. After
        // detach, a true flag keeps returning the cached wrapper.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return this.componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return lp.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }
}

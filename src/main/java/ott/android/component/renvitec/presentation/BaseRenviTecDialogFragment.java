package ott.android.component.renvitec.presentation;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import mp.f_2;

public abstract class BaseRenviTecDialogFragment extends androidx.fragment.app.e_2 implements pp.b_2 {
    /**
     * volatile is required for the double-checked locking below; without it another thread could
     * see a non-null reference to a partly constructed manager.
     */
    private volatile f_2 componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    BaseRenviTecDialogFragment() {
    }

    BaseRenviTecDialogFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    @Override
    public final Object e() {
        return getComponentManager().e();
    }

    // Double-checked lazy creation of the component manager.
    public final f_2 getComponentManager() {
        if (this.componentManager == null) {
            Object obj = this.componentManagerLock;
            synchronized (obj) {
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
        // The flag is set before the injector call, so repeated onAttach calls inject only once,
        // and an injection that throws is not retried.
        if (!this.injected) {
            this.injected = true;
            ((RenviTecFragmentInjector) e()).injectFragment((RenviTecDialogFragment) pp.d_2.a(this));
        }
    }

    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        // The first attach passes because componentContext is still null; later attaches must
        // resolve to the same context. This must run before initializeComponentContext, which
        // fills that field.
        pp.c_2.c(this.componentContext == null || f_2.d(this.componentContext) == context, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    @Override
    public void onAttach(Context context) {
        // This overload skips the same-context check done in onAttach(Activity).
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // cloneInContext copies the inflater but binds it to the context from f_2.c, so views
        // inflated for this fragment see that context.
        return layoutInflater.cloneInContext(f_2.c(layoutInflater, this));
    }

    private ContextWrapper componentContext;
    private boolean disableGetContextFix;

    private void initializeComponentContext() {
        // Both fields are set together, once, on first use, and neither is reset later.
        if (componentContext == null) {
            componentContext = f_2.b(super.getContext(), this);
            disableGetContextFix = ip.a_2.a(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // Before the first attach, super context is null and the flag is still false, so null is
        // returned instead of wrapping a null context. After detach, a true flag keeps returning
        // the cached wrapper.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return lp.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }
}

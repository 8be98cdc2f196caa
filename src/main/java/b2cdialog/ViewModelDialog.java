/*
 * Gives a tool dialog its dependencies from the fragment component. The component manager is
 * created once, on first use. Each attach builds the component context wrapper if it is not there
 * yet and then injects the dialog, but injection happens only once per instance. The wrapped
 * context is what getContext and the layout inflater hand out, and default view model lookups go
 * through Hilt's fragment factory.
 */
package b2cdialog;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.flags.FragmentGetContextFix;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.UnsafeCasts;

import com.syvetro.fx.mvvm.viewmodels.ViewModelBase;
import ott.android.feature.easteregg.BaseBindingDialogFragment;

/**
 * Hilt-style base of the easter egg's tool dialogs (B2C tools, endpoint switch), as BaseEasterEggDialogFragment is of the
 * easter egg dialog: on attach the fragment component injects the dialog (its view model and its @Inject fields).
 */
public abstract class ViewModelDialog<T extends ViewModelBase> extends BaseBindingDialogFragment<T> implements GeneratedComponentManager<Object> {
    /**
     * Volatile so that a thread reading it outside the lock in getComponentManager sees either
     * null or a fully built manager.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    /**
     * When both onAttach overloads run for one attach, this flag keeps injection to a single pass.
     */
    private boolean injected = false;

    protected ViewModelDialog() {
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    // Double-checked lazy creation of the component manager.
    public final FragmentComponentManager getComponentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    /**
     * Called at most once per instance, under the lock in getComponentManager.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    protected void inject() {
        if (!this.injected) {
            // The flag is set before injecting, so a failed cast or injection is not retried on a
            // later attach.
            this.injected = true;
            // Throws ClassCastException unless generatedComponent() returns a ViewModelDialogInjector.
            ViewModelDialogInjector dialogInjector = (ViewModelDialogInjector) generatedComponent();
            ViewModelDialog<?> dialog = (ViewModelDialog<?>) UnsafeCasts.unsafeCast(this);
            dialogInjector.injectViewModelDialog(dialog);
        }
    }

    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        // A repeat attach must come from the activity the cached wrapper was built on; otherwise
        // the wrapper would point at an old activity.
        Preconditions.checkState(this.componentContext == null || FragmentComponentManager.findActivity(this.componentContext) == context, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // The clone keeps the original inflater's setup but binds it to the context from FragmentComponentManager.createContextWrapper.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    private ContextWrapper componentContext;
    private boolean disableGetContextFix;

    private void initializeComponentContext() {
        // Built on the first attach or the first getContext call, then reused, so the get-context
        // flag keeps the value read at that time.
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // While detached (the base context is null), returns null unless the get-context fix is
        // disabled.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return this.componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass factory is passed in as the fallback for view models Hilt does not
        // provide.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}

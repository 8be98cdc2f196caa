/*
 * Sets up SignInWallDialogFragment for Hilt injection. On attach it wraps the host context and
 * then injects the fragment's members once through SignInWallFragmentInjector. The component
 * manager is created lazily under a lock, and both generatedComponent() and inject() go through
 * it. getContext() and onGetLayoutInflater() hand out the wrapped context instead of the plain
 * one, and the default ViewModel factory is routed through Hilt's fragment factory. Any subclass
 * must also be a SignInWallDialogFragment, because inject() casts this to that type.
 */
package ott.android.component.renvitec.presentation;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.flags.FragmentGetContextFix;
import androidx.fragment.app.DialogFragment;
import dagger.hilt.internal.UnsafeCasts;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class BaseSignInWallDialogFragment extends DialogFragment implements GeneratedComponentManager<Object> {
    /**
     * Volatile, so a thread that sees a non-null value in getComponentManager's unlocked first
     * check also sees a fully built manager.
     */
    private volatile FragmentComponentManager componentManager;
    /**
     * Private monitor used only by getComponentManager, so outside code can never hold this lock.
     */
    private final Object componentManagerLock = new Object();
    /**
     * Set to true before the injector call, so a later onAttach injects nothing again for this
     * instance.
     */
    private boolean injected = false;

    /**
     * The constructors are package-private, so subclasses must live in this package. The int
     * variant passes a content layout id on to DialogFragment.
     */
    BaseSignInWallDialogFragment() {
    }

    BaseSignInWallDialogFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    // Double-checked lazy creation of the component manager.
    public final FragmentComponentManager getComponentManager() {
        if (this.componentManager == null) {
            Object obj = this.componentManagerLock;
            synchronized (obj) {
                if (this.componentManager == null) {
                    // createComponentManager runs at most once per instance, inside the lock.
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    /**
     * Hook for subclasses to supply a different manager. Only getComponentManager calls it, and it
     * does so once.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    protected void inject() {
        // The cast of this to SignInWallDialogFragment is checked at run time, so any other
        // subclass throws ClassCastException here. The component must also implement
        // SignInWallFragmentInjector.
        if (!this.injected) {
            this.injected = true;
            ((SignInWallFragmentInjector) generatedComponent()).injectFragment((SignInWallDialogFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        // Once componentContext exists, the activity it wraps must be the one now being attached.
        // Otherwise checkState fails with the message shown.
        Preconditions.checkState(this.componentContext == null || FragmentComponentManager.findActivity(this.componentContext) == context, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        // The wrapper is built before inject(). Both calls are guarded, so a repeat on a later
        // attach does nothing.
        initializeComponentContext();
        inject();
    }

    @Override
    public void onAttach(Context context) {
        // This overload skips the same-activity check. The two guarded calls below still make a
        // repeat run a no-op.
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // cloneInContext copies the inflater but binds it to the context from FragmentComponentManager.c, so views
        // inflated for this fragment see that context.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    /**
     * Null until the first attach or getContext() call. Nothing shown ever resets it.
     */
    private ContextWrapper componentContext;
    /**
     * Read once, together with componentContext. When it is true, getContext() keeps returning the
     * wrapper even after super.getContext() becomes null.
     */
    private boolean disableGetContextFix;

    private void initializeComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // Example: before attach, super.getContext() is null and the flag is false, so null is
        // returned and no wrapper is built around a null context.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hands DialogFragment's default factory to Hilt's helper, and the factory it returns is
        // the one this fragment's ViewModels are built with.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}

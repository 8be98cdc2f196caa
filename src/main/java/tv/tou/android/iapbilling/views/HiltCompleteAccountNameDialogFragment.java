/*
 * Wires a dialog fragment into Hilt: it wraps the host context for this fragment, creates its
 * FragmentComponentManager on first use, and has the resulting component, cast to StreamModule,
 * fill in a SubscriptionCompleteAccountNameDialogFragment. Both onAttach overloads call super
 * first, then wrap the context, then inject. getContext and onGetLayoutInflater hand out wrapped
 * contexts instead of the raw ones.
 */
package tv.tou.android.iapbilling.views;

import androidx.fragment.app.DialogFragment;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class HiltCompleteAccountNameDialogFragment extends DialogFragment implements GeneratedComponentManager {
    private ContextWrapper componentContext;
    private boolean injected;
    private volatile FragmentComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injectedOnce = false;

    HiltCompleteAccountNameDialogFragment() {}

    private void injectIfNeeded() {
        if (this.componentContext == null) {
            // Built only while componentContext is null, so later attaches reuse the first
            // wrapper; onAttach(Activity) checks that this reuse does not cross activities.
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.injected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // Once injected has been set true, this skips the null return and keeps handing out the
        // earlier wrapper even after super.getContext() turns null.
        if (super.getContext() == null && !this.injected) {
            return null;
        }
        injectIfNeeded();
        return this.componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final FragmentComponentManager componentManager() {
        // Double-checked locking: the volatile field makes a fully built manager visible to
        // threads that skip the lock, and createComponentManager runs at most once.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    protected void inject() {
        if (!this.injectedOnce) {
            // The flag is set before the injector runs, so the other onAttach overload, or a retry
            // after a failure, does nothing; the concrete class must be
            // SubscriptionCompleteAccountNameDialogFragment or the cast throws.
            this.injectedOnce = true;
            ((StreamModule) generatedComponent()).injectCompleteAccountNameDialogFragment((SubscriptionCompleteAccountNameDialogFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        injectIfNeeded();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    HiltCompleteAccountNameDialogFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // Checked before injectIfNeeded, against any wrapper from an earlier attach: a first
        // attach to A passes because the wrapper is null, but a later onAttach with activity B
        // finds A and fails.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        injectIfNeeded();
        inject();
    }
}

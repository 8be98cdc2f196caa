/*
 * Base fragment that wires Hilt injection. It lazily builds a FragmentComponentManager, wraps the
 * host context so that lookups go through the component, and injects the fragment once. Both
 * onAttach overloads create the context wrapper before calling inject, and onGetLayoutInflater
 * wraps inflation contexts the same way. The component manager is created at most once, through
 * double-checked locking on componentLock.
 */
package app.hilt;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.flags.FragmentGetContextFix;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.UnsafeCasts;

public abstract class HiltFragment extends Fragment
    implements GeneratedComponentManager<Object> {

  /** Lazily created component manager. */
  private volatile FragmentComponentManager componentManager;

  /** A Lock to ensure mutual exclusion when creating the component manager. */
  private final Object componentLock = new Object();

  /** Result of the context check made when the context wrapper is created. */
  private boolean injected = false;
   /**
    * Created on the first initContext call and reused afterwards, including by getContext after
    * detach when injected is true.
    */
   private ContextWrapper contextWrapper;
  /** Whether this fragment has been injected yet. */
  private boolean injectionDone = false;

  /**
   * Package-private, so only classes in app.hilt can extend it.
   */
  HiltFragment() {}

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initContext();
    inject();
  }

  private void initContext() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // Decides whether getContext may keep returning the wrapper once the base context is null.
      injected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // With a null base context and injected false, this returns null, as Fragment does. Otherwise
    // it returns the wrapper, creating it first if needed.
    if (super.getContext() == null && !injected) {
      return null;
    } else {
      initContext();
      return contextWrapper;
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * Returns the component manager, creating it once under the lock.
   */
  public final FragmentComponentManager componentManager() {
    // The field is volatile, so the unsynchronized first read sees a fully built manager. The
    // second check inside the lock stops two threads from each creating one.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }

    return componentManager;
  }

  /**
   * Creates the component manager.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  /**
   * Injects this fragment once, after the context wrapper is initialized.
   */
  protected void inject() {
    if (!injectionDone) {
      // Set before injecting, so a second onAttach or a reentrant call skips injection. The
      // component must implement FragmentInjector, or the cast throws.
      injectionDone = true;
      ((FragmentInjector) generatedComponent()).inject(
          (InjectedFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  
  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    Context wrapped = FragmentComponentManager.createContextWrapper(inflater, this);
    return inflater.cloneInContext(wrapped);
  }

  @SuppressWarnings("deprecation")
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // A second attach is allowed only to the same activity that the existing wrapper came from.
    Preconditions.checkState(
        contextWrapper == null
            || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be"
            + " retained.");
    initContext();
    inject();
  }
}

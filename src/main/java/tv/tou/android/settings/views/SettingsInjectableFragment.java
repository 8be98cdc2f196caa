package tv.tou.android.settings.views;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base for OttSettingsFragment. It injects dependencies on attach and hands out a context wrapper
 * tied to this fragment, so inflation and context lookups go through the fragment's component.
 */
public abstract class SettingsInjectableFragment extends DialogFragment implements GeneratedComponentManager<Object> {

  // The ContextWrapper for this fragment, lazily initialized.
  private ContextWrapper contextWrapper;

  // Lets getContext() return the wrapper even when the super context is null.
  // Set from FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext()).
  private boolean contextWrapperNeeded;

  // The component manager for this fragment, lazily initialized.
  private volatile FragmentComponentManager componentManager;

  // The lock used when lazily creating the component manager.
  private final Object componentManagerLock = new Object();

  // Whether the fragment has been injected.
  private boolean injected = false;

  SettingsInjectableFragment() {}

  SettingsInjectableFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Re-attaching to a different activity than the one the existing wrapper was built from fails
    // here, because the wrapper would still point at the old activity.
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager
            .findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments "
            + "should not be retained.");
    initializeContext();
    injectOnce();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeContext();
    injectOnce();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated by this fragment get a context built by the component manager from this
    // fragment, not the plain activity context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  /** Returns the component manager for this fragment, creating it on first use. */
  public final FragmentComponentManager componentManager() {
    // Double-checked locking. The volatile field lets the first unlocked read see a fully built
    // manager, and the second check under the lock stops two threads from each creating one.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Creates the component manager; overridable by subclasses.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  /** Inject the Hilt generated implementations into the Hilt fragment. */
  protected void injectOnce() {
    // Both onAttach overloads call this, so the flag keeps injection to once per instance.
    if (!injected) {
      injected = true;
      ((SettingsFragmentInjector) generatedComponent()).injectFragment(
          (OttSettingsFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // Null only before attach when no wrapper is required; otherwise the wrapper is built on
    // demand even without a super context.
    if (super.getContext() == null && !contextWrapperNeeded) {
      return null;
    }
    initializeContext();
    return contextWrapper;
  }

  private void initializeContext() {
    if (contextWrapper == null) {
      // Wrapper and flag are computed once from the first super context and reused after that.
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextWrapperNeeded = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}

package ott.android.feature.easteregg.featureflags;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

/**
 * Builds its component context lazily, on first attach or first getContext, and injects members
 * exactly once per instance.
 */
public abstract class FeatureFlagFragmentBase extends Fragment implements pp.b_2 {
  private ContextWrapper componentContext;

  private volatile mp.f_2 componentManager;

  private final Object componentManagerLock = new Object();

  private boolean disableGetContext;

  private boolean injected = false;

  FeatureFlagFragmentBase() {
    super();
  }

  FeatureFlagFragmentBase(int contentLayoutId) {
    super(contentLayoutId);
  }

  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = mp.f_2.b(super.getContext(), this);
      disableGetContext = ip.a_2.a(super.getContext());
    }
  }

  @Override
  public final Object e() {
    return componentManager().e();
  }

  @Override
  public Context getContext() {
    // With no host context this returns null, unless disableGetContext was set when the component
    // context was built. In that case the cached wrapper is returned.
    if (super.getContext() == null && !disableGetContext) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return lp.a_2.b(this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * Double-checked lock. The volatile field lets later calls skip the lock, and the recheck stops
   * two threads from building separate managers.
   */
  public final mp.f_2 componentManager() {
    if (componentManager == null) {
      synchronized(componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        } 
      } 
    }
    return componentManager;
  }

  protected mp.f_2 createComponentManager() {
    return new mp.f_2(this);
  }

  protected void inject() {
    // The flag is set before injecting, and both onAttach overloads call this. The androidx
    // onAttach(Context) itself calls onAttach(Activity), so injection happens there first and the
    // second call does nothing.
    if (!injected) {
      injected = true;
      ((FeatureFlagFragmentInjector) e()).injectFragment((EasterEggFeatureFlagFragment) pp.d_2.a(this));
    }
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
    return layoutInflater.cloneInContext(mp.f_2.c(layoutInflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // componentContext is kept after detach. A reattach passes this check only when mp.f_2.d of
    // the stored context is this same activity.
    pp.c_2.c(componentContext == null || mp.f_2.d(componentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }
}

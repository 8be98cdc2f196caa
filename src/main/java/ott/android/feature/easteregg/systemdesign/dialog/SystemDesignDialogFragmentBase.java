package ott.android.feature.easteregg.systemdesign.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

/**
 * Same lifecycle as FeatureFlagFragmentBase, but for a DialogFragment. The component context is
 * built once, and injection runs once per instance.
 */
public abstract class SystemDesignDialogFragmentBase extends DialogFragment implements pp.b_2 {
  private ContextWrapper componentContext;

  private volatile mp.f_2 componentManager;

  private final Object componentManagerLock = new Object();

  private boolean disableGetContext;

  private boolean injected = false;

  SystemDesignDialogFragmentBase() {
    super();
  }

  SystemDesignDialogFragmentBase(int contentLayoutId) {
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
    // With no host context this returns null, unless disableGetContext was set when the cached
    // wrapper was built.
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
   * The volatile field plus the recheck under the lock ensure that only one manager is ever
   * created, even under concurrent first calls.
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
    // Setting the flag first means that the nested onAttach(Activity) call from onAttach(Context)
    // injects, and the outer call is then a no-op.
    if (!injected) {
      injected = true;
      ((SystemDesignDialogFragmentInjector) e()).injectDialog((EasterEggSystemDesignDialogFragment) pp.d_2.a(this));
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
    // A retained dialog reattached to a different activity fails here, because componentContext is
    // never reset.
    pp.c_2.c(componentContext == null || mp.f_2.d(componentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }
}

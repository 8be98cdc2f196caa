/*
 * Base fragment for EasterEggFeatureFlagFragment that attaches a Hilt component. On attach it
 * wraps the host context and then injects the fragment once through FeatureFlagFragmentInjector.
 * getContext and onGetLayoutInflater hand out the wrapped context, so lookups and inflated views
 * see the component. getDefaultViewModelProviderFactory routes view models through Hilt's factory.
 * The component manager is created lazily and shared by generatedComponent and inject.
 */
package ott.android.feature.easteregg.featureflags;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

public abstract class FeatureFlagFragmentBase extends Fragment implements GeneratedComponentManager<Object> {
  /**
   * Created on first attach and never cleared, so it survives detach.
   */
  private ContextWrapper componentContext;

  /**
   * volatile so that the unlocked first check in componentManager sees a fully built instance.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean disableGetContext;

  /**
   * Guards inject. Fragment.onAttach(Context) calls onAttach(Activity) when the host is an
   * activity, so both overloads run on one attach and only the first one injects.
   */
  private boolean injected = false;

  FeatureFlagFragmentBase() {
    super();
  }

  FeatureFlagFragmentBase(int contentLayoutId) {
    super(contentLayoutId);
  }

  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // Before attach this returns null unless the get-context fix is disabled. In that case the
    // stored wrapper is returned, even after detach.
    if (super.getContext() == null && !disableGetContext) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public final FragmentComponentManager componentManager() {
    if (componentManager == null) {
      synchronized(componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        } 
      } 
    }
    return componentManager;
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  /**
   * The cast requires this object to be an EasterEggFeatureFlagFragment; a subclass of any other
   * type fails with ClassCastException here.
   */
  protected void inject() {
    if (!injected) {
      injected = true;
      ((FeatureFlagFragmentInjector) generatedComponent()).injectFragment((EasterEggFeatureFlagFragment) UnsafeCasts.unsafeCast(this));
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
    // Cloning the inflater with a wrapper gives views inflated by this fragment a context tied to
    // its component.
    return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // componentContext is kept after detach. A reattach passes this check only when FragmentComponentManager.findActivity of
    // the stored context is this same activity.
    Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }
}

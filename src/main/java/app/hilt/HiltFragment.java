package app.hilt;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import mp.f_2;

import pp.d_2;

public abstract class HiltFragment extends Fragment
    implements pp.b_2 {

  /** Lazily created component manager. */
  private volatile f_2 componentManager;

  /** A Lock to ensure mutual exclusion when creating the component manager. */
  private final Object componentLock = new Object();

  /** Result of the context check made when the context wrapper is created. */
  private boolean injected = false;
   private ContextWrapper contextWrapper;
  /** Whether this fragment has been injected yet. */
  private boolean injectionDone = false;

  HiltFragment() {}

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initContext();
    inject();
  }

  private void initContext() {
    // Built only once; later attaches keep the first wrapper.
    if (contextWrapper == null) {
      contextWrapper = f_2.b(super.getContext(), this);
      injected = ip.a_2.a(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // Returns null only when the host context is null and injected is false. Otherwise the wrapper
    // is built if needed and returned.
    if (super.getContext() == null && !injected) {
      return null;
    } else {
      initContext();
      return contextWrapper;
    }
  }

  @Override
  public final Object e() {
    return componentManager().e();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return lp.a_2.b(this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * Returns the component manager, creating it once under the lock.
   */
  public final f_2 componentManager() {
    // Double-checked locking: the field is volatile, so a thread that skips the lock never sees a
    // partly built manager.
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
  protected f_2 createComponentManager() {
    return new f_2(this);
  }

  /**
   * Injects this fragment once, after the context wrapper is initialized.
   */
  protected void inject() {
    if (!injectionDone) {
      // Set before injecting, so the other onAttach overload or a re-entry does not inject a
      // second time.
      injectionDone = true;
      ((FragmentInjector) e()).inject(
          (InjectedFragment) d_2.a(this));
    }
  }

  
  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    Context wrapped = f_2.c(inflater, this);
    // Views inflated through this inflater get the wrapped context instead of the host's.
    return inflater.cloneInContext(wrapped);
  }

  @SuppressWarnings("deprecation")
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Runs before initContext, so on a repeat attach the existing wrapper is compared with the new
    // activity.
    pp.c_2.c(
        contextWrapper == null
            || f_2.d(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be"
            + " retained.");
    initContext();
    inject();
  }
}

/*
 * Builds the activity's component manager lazily, the first time it is asked for. A listener
 * registered in the constructor calls inject() once, when the context first becomes available, so
 * subclasses override inject() to cast the generated component to their own injector. View models
 * get Hilt's activity factory, which wraps the default one.
 */
package tv.tou.android.home.views.activities;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/**
 * TV activity base (leanback theme, so no AppCompat) that injects its activity once the activity's context becomes
 * available: MainActivityTv here; BaseActivity and BaseSetupActivity inject theirs through {@link #inject()}.
 */
public abstract class BaseActivityTv extends FragmentActivity implements GeneratedComponentManager<Object> {
  /**
   * Volatile so that the unlocked first check in componentManager() sees a manager written by
   * another thread.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Set before inject() runs, so a repeated context callback cannot inject the same activity
   * twice.
   */
  private boolean injected = false;

  protected BaseActivityTv() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        if (!injected) {
          injected = true;
          inject();
        }
      }
    });
  }

  public final ActivityComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        // Checked again under the lock, so two threads that both saw null create only one manager.
        if (componentManager == null) {
          componentManager = new ActivityComponentManager(this);
        }
      }
    }
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  /** Fills the activity's injected fields, once. */
  protected void inject() {
    ((MainActivityTvInjector) generatedComponent()).injectMainActivityTv(UnsafeCasts.<MainActivityTv>unsafeCast(this));
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The superclass factory is passed in as the fallback that Hilt's factory wraps.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}

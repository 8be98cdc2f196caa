/*
 * Base activity that injects SplashScreenActivity through a Hilt activity component. The
 * constructor registers a context-available listener, so injection runs when AndroidX dispatches
 * that callback during onCreate, before the subclass's own onCreate code after super.onCreate. The
 * component manager is created once under a lock, and default view model creation goes through a
 * factory wrapped by Hilt.
 */
package tv.tou.android.splash.views.activities;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class InjectableSplashActivity extends AppCompatActivity implements GeneratedComponentManager<Object> {
  private volatile ActivityComponentManager componentManager;

  /**
   * Guards the double-checked creation of componentManager; the field is volatile so a thread that
   * sees it non-null also sees a fully built manager.
   */
  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  InjectableSplashActivity() {
    registerInjectionListener();
  }

  private void registerInjectionListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  public final ActivityComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  protected void inject() {
    if (!injected) {
      // Setting the flag before injecting means a second context callback never injects again,
      // even if the first injection threw.
      injected = true;
      ((SplashScreenActivityInjector) generatedComponent()).injectActivity(UnsafeCasts.<SplashScreenActivity>unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt wraps the default factory so view models with injected constructors can be built, with
    // the superclass factory as the fallback for the rest.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}

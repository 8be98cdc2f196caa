package tv.tou.android.video;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;
import player.MediaPlayerAdapter;

/**
 * The TV player screen's base: injects VideoActivityTv once its context is available (before the
 * controls fragment attaches), and holds the leanback player adapter that the fragment's glue drives.
 */
public abstract class BaseVideoActivity extends AppCompatActivity implements GeneratedComponentManager<Object> {
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  /** Set by the activity component (VideoActivityTvInjector) over the one PlayerController. */
  public MediaPlayerAdapter mediaPlayerAdapter;

  /**
   * Registering in the constructor ensures the listener exists before the context-available
   * callback runs.
   */
  BaseVideoActivity() {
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
    // Double-checked locking. The volatile field lets the unlocked read see a complete manager,
    // and the locked re-check stops duplicates.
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
    // The flag keeps injection to once per instance; the component is cast to
    // VideoActivityTvInjector to do it.
    if (!injected) {
      injected = true;
      ((VideoActivityTvInjector) generatedComponent()).injectActivity(UnsafeCasts.<VideoActivityTv>unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The default factory is passed along with this activity to build the activity's view model
    // factory.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}

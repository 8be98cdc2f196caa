package activity;

import android.app.Activity;
import android.app.Application;

import androidx.annotation.Nullable;

/**
 * Knows the activity in front. App registers it for the activity callbacks.
 */
public interface TopActivityService extends Application.ActivityLifecycleCallbacks {
  /**
   * Null when no activity is created yet or the last one is destroyed.
   */
  @Nullable
  Activity getTopActivity();
}

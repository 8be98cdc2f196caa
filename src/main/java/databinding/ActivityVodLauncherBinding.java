package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import ca.cbc.android.cbctv.R;

/**
 * View binding of layout activity_vod_launcher, the Fire TV VODLauncherActivity's screen (its splash
 * group and error view are looked up from the root).
 */
public final class ActivityVodLauncherBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ActivityVodLauncherBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVodLauncherBinding inflate(@NonNull LayoutInflater inflater) {
    View root = inflater.inflate(R.layout.activity_vod_launcher, null, false);
    return new ActivityVodLauncherBinding((FrameLayout) root);
  }
}

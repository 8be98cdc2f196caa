package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import ca.cbc.android.cbctv.R;

/**
 * View binding of layout channel_sync, the Fire TV ChannelSyncActivity's screen (its error view is
 * looked up from the root).
 */
public final class ChannelSyncBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ChannelSyncBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChannelSyncBinding inflate(@NonNull LayoutInflater inflater) {
    View root = inflater.inflate(R.layout.channel_sync, null, false);
    return new ChannelSyncBinding((FrameLayout) root);
  }
}

package tv.tou.android.video;

import android.content.Context;
import android.view.View;

import androidx.leanback.app.PlaybackSupportFragment;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/**
 * The TV player's leanback controls fragment base: injected from its activity's component on attach,
 * with a settable controls overlay and the progress row's visibility.
 */
public abstract class BaseVideoPlaybackControlsFragment extends PlaybackSupportFragment {
  private boolean injected = false;

  @Override
  public void onAttach(Context context) {
    if (!injected) {
      injected = true;
      ((VideoActivityTvInjector) ((GeneratedComponentManager<?>) context).generatedComponent())
          .injectFragment(UnsafeCasts.<VideoPlaybackControlsFragment>unsafeCast(this));
    }
    super.onAttach(context);
  }

  @Override
  public boolean isControlsOverlayVisible() {
    return super.isControlsOverlayVisible();
  }

  public void setControlsOverlayVisible(boolean visible) {
    if (visible) {
      showControlsOverlay(true);
    } else {
      hideControlsOverlay(true);
    }
  }

  public void setProgressVisible(boolean visible) {
    View view = getView();
    View progress = view == null ? null : view.findViewById(androidx.leanback.R.id.playback_progress);
    if (progress != null) {
      progress.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }
  }

  /** A play from the controls shows them again (and restarts their auto-hide delay). */
  protected void onPlaybackClicked() {
    tickle();
  }
}

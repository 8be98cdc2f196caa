/*
 * Holds typed references to the cast sheet's views in nested holder classes that follow the
 * layout's nesting. MiniController contains LoadingOnDeviceOverlay, and ExpandedController
 * contains AccessibilityButtons and PlayerControls, which in turn contains LiveBadge. inflate
 * builds the tree, and the constructor finds each top-level group's root by id and hands it to
 * that group's constructor. Each group constructor searches only its own subtree and passes nested
 * roots down in the same way. Every reference is final and set once, so the holders are read-only
 * views of a single inflated tree.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import ca.cbc.android.cbctv.R;
import com.airbnb.lottie.LottieAnimationView;
import com.syvetro.fx.cast.ui.views.ReversibleAnimationView;

/**
 * View binding of layout cast_controller, CastControllerFragment's sheet: the sheet (castController), its
 * mini controller and its expanded controller, each group of views bound from the group's root.
 */
public final class CastControllerBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayout castController;

  @NonNull
  public final MiniController miniController;

  @NonNull
  public final ExpandedController expandedController;

  /**
   * Only castController and the two group roots are looked up from the coordinator root. Any view
   * placed outside its group's root in the layout would come back null from the group's search.
   */
  private CastControllerBinding(@NonNull CoordinatorLayout rootView) {
    this.rootView = rootView;
    this.castController = rootView.findViewById(R.id.cast_controller);
    this.miniController = new MiniController(rootView.findViewById(R.id.mini_controller));
    this.expandedController = new ExpandedController(rootView.findViewById(R.id.expanded_controller));
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CastControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets its layout params apply to the root, while false keeps inflate from
    // attaching it. Attaching is done below so the inflated view itself is always the binding's
    // root.
    View root = inflater.inflate(R.layout.cast_controller, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // The layout's root must be a CoordinatorLayout, or this cast throws ClassCastException.
    return new CastControllerBinding((CoordinatorLayout) root);
  }

  /** The collapsed sheet's row: expand button, titles, play/pause, progress and the loading overlay. */
  public static final class MiniController {
    @NonNull public final FrameLayout root;
    @NonNull public final LottieAnimationView expandCollapseButton;
    @NonNull public final TextView title;
    @NonNull public final TextView subtitle;
    @NonNull public final FrameLayout playPauseContainer;
    @NonNull public final ReversibleAnimationView playPauseButton;
    @NonNull public final LottieAnimationView bufferingProgressBar;
    @NonNull public final ProgressBar playerProgressBar;
    @NonNull public final LoadingOnDeviceOverlay loadingOnDeviceOverlay;

    /**
     * Package-private, so only the enclosing binding creates it, from the FrameLayout found under
     * mini_controller.
     */
    MiniController(@NonNull FrameLayout root) {
      this.root = root;
      this.expandCollapseButton = root.findViewById(R.id.expand_collapse_button);
      this.title = root.findViewById(R.id.title);
      this.subtitle = root.findViewById(R.id.subtitle);
      this.playPauseContainer = root.findViewById(R.id.play_pause_container);
      this.playPauseButton = root.findViewById(R.id.play_pause_button);
      this.bufferingProgressBar = root.findViewById(R.id.buffering_progress_bar);
      this.playerProgressBar = root.findViewById(R.id.player_progress_bar);
      // The overlay gets its own root from inside this group, so its progress animation and device
      // name are searched under that overlay only.
      this.loadingOnDeviceOverlay = new LoadingOnDeviceOverlay(root.findViewById(R.id.loading_on_device_overlay));
    }
  }

  /** Shown over the mini controller while the receiver loads the media. */
  public static final class LoadingOnDeviceOverlay {
    @NonNull public final LinearLayout root;
    @NonNull public final LottieAnimationView loadingOnDeviceProgressBar;
    @NonNull public final TextView deviceNameText;

    LoadingOnDeviceOverlay(@NonNull LinearLayout root) {
      this.root = root;
      this.loadingOnDeviceProgressBar = root.findViewById(R.id.loading_on_device_progress_bar);
      this.deviceNameText = root.findViewById(R.id.device_name_text);
    }
  }

  /** The expanded sheet: artwork, connected device, accessibility buttons and player controls. */
  public static final class ExpandedController {
    @NonNull public final LinearLayout root;
    @NonNull public final ImageView artwork;
    @NonNull public final TextView connectedDevice;
    @NonNull public final AccessibilityButtons accessibilityButtons;
    @NonNull public final PlayerControls playerControls;

    /**
     * Its two nested groups receive roots found inside this expanded root, which keeps their
     * lookups scoped to the expanded sheet.
     */
    ExpandedController(@NonNull LinearLayout root) {
      this.root = root;
      this.artwork = root.findViewById(R.id.artwork);
      this.connectedDevice = root.findViewById(R.id.connected_device);
      this.accessibilityButtons = new AccessibilityButtons(root.findViewById(R.id.accessibility_buttons));
      this.playerControls = new PlayerControls(root.findViewById(R.id.player_controls));
    }
  }

  /**
   * The expanded sheet's closed captions and descriptive audio buttons, both found under their
   * row's LinearLayout root.
   */
  public static final class AccessibilityButtons {
    @NonNull public final LinearLayout root;
    @NonNull public final Button closedCaptionsButton;
    @NonNull public final Button descriptiveAudioButton;

    AccessibilityButtons(@NonNull LinearLayout root) {
      this.root = root;
      this.closedCaptionsButton = root.findViewById(R.id.closed_captions_button);
      this.descriptiveAudioButton = root.findViewById(R.id.descriptive_audio_button);
    }
  }

  /**
   * The expanded sheet's transport row: live badge, seek bar with elapsed and total time, jump
   * backward and forward, and play/pause with its buffering animation.
   */
  public static final class PlayerControls {
    @NonNull public final LinearLayout root;
    @NonNull public final LiveBadge liveBadge;
    @NonNull public final SeekBar seekBar;
    @NonNull public final TextView elapsedTime;
    @NonNull public final TextView totalTime;
    @NonNull public final LottieAnimationView jumpBackwardButton;
    @NonNull public final ReversibleAnimationView playPauseButton;
    @NonNull public final LottieAnimationView bufferingProgressBar;
    @NonNull public final LottieAnimationView jumpForwardButton;

    PlayerControls(@NonNull LinearLayout root) {
      this.root = root;
      this.liveBadge = new LiveBadge(root.findViewById(R.id.live_badge));
      this.seekBar = root.findViewById(R.id.seek_bar);
      this.elapsedTime = root.findViewById(R.id.elapsed_time);
      this.totalTime = root.findViewById(R.id.total_time);
      this.jumpBackwardButton = root.findViewById(R.id.jump_backward_button);
      // These two use expanded_ ids, distinct from the mini controller's play_pause_button and
      // buffering_progress_bar. Each set is still searched only under its own group root.
      this.playPauseButton = root.findViewById(R.id.expanded_play_pause_button);
      this.bufferingProgressBar = root.findViewById(R.id.expanded_buffering_progress_bar);
      this.jumpForwardButton = root.findViewById(R.id.jump_forward_button);
    }
  }

  /**
   * Wraps the live badge's FrameLayout and the animation view found inside it.
   */
  public static final class LiveBadge {
    @NonNull public final FrameLayout root;
    @NonNull public final LottieAnimationView liveBadgeAnimation;

    LiveBadge(@NonNull FrameLayout root) {
      this.root = root;
      this.liveBadgeAnimation = root.findViewById(R.id.live_badge_animation);
    }
  }
}

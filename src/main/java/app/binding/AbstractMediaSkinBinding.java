/*
 * Holds the views of a media player skin layout for Android data binding. The constructor receives
 * each view already located in the inflated layout and keeps it in a public final field, so
 * controllers reach every control directly without lookups. Two view models sit in protected
 * fields, and their abstract setters leave it to a subclass to store them and refresh the bound
 * views.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.mediarouter.app.MediaRouteButton;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;

import app.player.menu.PlayerMenuViewModel;
import tv.tou.android.video.ui.view.PlayPauseLottieAnimationView;
import tv.tou.android.video.ui.view.TimeToEdgeLiveEventTimeBar;
import tv.tou.android.video.ui.view.widgets.OttVolumeSlider;
import tv.tou.android.video.ui.viewmodel.MediaSkinViewModel;

public abstract class AbstractMediaSkinBinding extends ViewDataBinding {
  /**
   * Protected so a subclass setter can assign it and read it back while binding.
   */
  protected MediaSkinViewModel mediaSkinViewModel;

  protected PlayerMenuViewModel playerViewModel;

  public final MediaRouteButton castButton;

  public final View debugConsole;

  public final FrameLayout videoPlayerHost;

  public final LottieAnimationView loadingAnimation;

  public final Button skipButton;

  /**
   * Barriers and guidelines only position other views inside a ConstraintLayout and draw nothing
   * themselves.
   */
  public final Barrier controlsBarrier;

  public final FrameLayout bottomContainer;

  public final TextView titleText;

  public final TextView subtitleText;

  public final PlayPauseLottieAnimationView playPauseButton;

  public final TimeToEdgeLiveEventTimeBar timeBar;

  public final Button forwardButton;

  public final LottieAnimationView playPauseAnimation;

  public final Barrier bottomBarrier;

  public final TextView liveLabel;

  public final Button backButton;

  public final Guideline endGuideline;

  public final Guideline topGuideline;

  /**
   * A nested layout binding rather than a plain view, so the included panel's own views and
   * variables are reached through this object.
   */
  public final InfoPanelBinding includedControls;

  public final MaterialButton settingsButton;

  public final OttVolumeSlider volumeSlider;

  public final Space tintedSpace;

  /**
   * The first three arguments go to ViewDataBinding, where _localFieldCount sets how many
   * observable slots a subclass can register for change callbacks. Every view argument is stored
   * as given, with no null check.
   */
  protected AbstractMediaSkinBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MediaRouteButton castButton, View debugConsole, FrameLayout videoPlayerHost,
      LottieAnimationView loadingAnimation, Button skipButton, Barrier controlsBarrier,
      FrameLayout bottomContainer, TextView titleText, TextView subtitleText,
      PlayPauseLottieAnimationView playPauseButton, TimeToEdgeLiveEventTimeBar timeBar,
      Button forwardButton, LottieAnimationView playPauseAnimation, Barrier bottomBarrier,
      TextView liveLabel, Button backButton, Guideline endGuideline, Guideline topGuideline,
      InfoPanelBinding includedControls, MaterialButton settingsButton, OttVolumeSlider volumeSlider,
      Space tintedSpace) {
    super(_bindingComponent, _root, _localFieldCount);
    this.castButton = castButton;
    this.debugConsole = debugConsole;
    this.videoPlayerHost = videoPlayerHost;
    this.loadingAnimation = loadingAnimation;
    this.skipButton = skipButton;
    this.controlsBarrier = controlsBarrier;
    this.bottomContainer = bottomContainer;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.playPauseButton = playPauseButton;
    this.timeBar = timeBar;
    this.forwardButton = forwardButton;
    this.playPauseAnimation = playPauseAnimation;
    this.bottomBarrier = bottomBarrier;
    this.liveLabel = liveLabel;
    this.backButton = backButton;
    this.endGuideline = endGuideline;
    this.topGuideline = topGuideline;
    this.includedControls = includedControls;
    this.settingsButton = settingsButton;
    this.volumeSlider = volumeSlider;
    this.tintedSpace = tintedSpace;
  }

  /**
   * Nothing here stores the model; the subclass decides how a new value reaches the views.
   */
  public abstract void setPlayerViewModel(PlayerMenuViewModel playerViewModel);

  public abstract void setMediaSkinViewModel(MediaSkinViewModel mediaSkinViewModel);
}

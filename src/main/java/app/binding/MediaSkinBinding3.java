/*
 * Abstract base binding for a media skin layout. It holds the layout's views and the bindings of
 * included sub-layouts as public final fields, assigned once from the constructor arguments.
 * Concrete subclasses supply the three abstract setters, which take a VideoViewModel, an
 * EpisodePanelViewModel and a PlayerMenuViewModel. The protected fields for those variables are
 * visible to subclasses; nothing in this class assigns them.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import app.jalmero.EpisodePanelViewModel;
import app.player.menu.PlayerMenuViewModel;
import app.playback2.VideoViewModel;
import tv.tou.android.video.ui.view.AdsSkinView;
import tv.tou.android.video.ui.view.MediaSkinView;

public abstract class MediaSkinBinding3 extends ViewDataBinding {
  public final AdsSkinView adsSkinView;
  public final SkipButtonBinding skipButtonLayout;
  public final ConstraintLayout topLayout;
  public final ConstraintLayout bottomLayout;
  public final CoordinatorLayout coordinatorLayout;
  public final MediaSkinView mediaSkinView;
  public final VideoPanelRecommendationChainingBinding headerView;
  public final HeaderBarBinding footerView;
  public final ConstraintLayout controlsLayout;
  public final PanelOptionsBaseBinding adsViewModel;
  public final AbstractPlaybackBinding mediaViewModel;
  public final SkinControlsBinding skinViewModel;
  protected VideoViewModel viewModel;
  protected EpisodePanelViewModel playerState;
  protected PlayerMenuViewModel adsState;

  /**
   * Forwards the binding component, root and local field count to ViewDataBinding, then stores
   * each view or nested binding in its same-named field with no null checks.
   */
  protected MediaSkinBinding3(Object _bindingComponent, View _root, int _localFieldCount,
      AdsSkinView adsSkinView, SkipButtonBinding skipButtonLayout, ConstraintLayout topLayout,
      ConstraintLayout bottomLayout, CoordinatorLayout coordinatorLayout,
      MediaSkinView mediaSkinView, VideoPanelRecommendationChainingBinding headerView, HeaderBarBinding footerView,
      ConstraintLayout controlsLayout, PanelOptionsBaseBinding adsViewModel,
      AbstractPlaybackBinding mediaViewModel, SkinControlsBinding skinViewModel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adsSkinView = adsSkinView;
    this.skipButtonLayout = skipButtonLayout;
    this.topLayout = topLayout;
    this.bottomLayout = bottomLayout;
    this.coordinatorLayout = coordinatorLayout;
    this.mediaSkinView = mediaSkinView;
    this.headerView = headerView;
    this.footerView = footerView;
    this.controlsLayout = controlsLayout;
    this.adsViewModel = adsViewModel;
    this.mediaViewModel = mediaViewModel;
    this.skinViewModel = skinViewModel;
  }

  public abstract void setAdsState(EpisodePanelViewModel adsState);

  public abstract void setMediaState(PlayerMenuViewModel mediaState);

  public abstract void setViewModel(VideoViewModel viewModel);
}

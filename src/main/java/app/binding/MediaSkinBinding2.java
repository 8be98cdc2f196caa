/*
 * Declares the view references and three bindable variables for a media player skin: cast,
 * play/pause, seek, volume, episode and menu controls, plus an included info panel. A concrete
 * subclass implements the three setters, keeps their values in the protected fields and drives the
 * views from them. This class only fixes the set of views once, in its constructor.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.mediarouter.app.MediaRouteButton;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;

import app.jalmero.EpisodePanelViewModel;
import app.player.menu.PlayerMenuViewModel;
import tv.tou.android.video.ui.view.PlayPauseLottieAnimationView;
import tv.tou.android.video.ui.view.SeekThumbnailDefaultTimeBar;
import tv.tou.android.video.ui.view.widgets.OttVolumeSlider;
import tv.tou.android.video.ui.viewmodel.MediaSkinViewModel;

/**
 * Views and variables are declared in mixed order; the constructor never sets the three protected
 * variable fields, so they stay null until their setters run.
 */
public abstract class MediaSkinBinding2 extends ViewDataBinding {
    public final MediaRouteButton castButton;
    public final View controlsContainer;
    public final TextView durationText;
    public final Button episodesButton;
    public final LottieAnimationView playPauseAnimation;
    /**
     * Holds the value given to setSkinState.
     */
    protected PlayerMenuViewModel mSkinState;
    /**
     * leftBarrier and rightBarrier are ConstraintLayout helpers whose position follows the views
     * they reference; they draw nothing of their own.
     */
    public final Barrier leftBarrier;
    public final Button nextButton;
    public final PlayPauseLottieAnimationView playPauseButton;
    public final TextView positionText;
    public final SeekThumbnailDefaultTimeBar seekBar;
    /**
     * Holds the value given to setPlayerState.
     */
    protected EpisodePanelViewModel mPlayerState;
    public final LottieAnimationView loadingAnimation;
    public final Barrier rightBarrier;
    /**
     * Holds the value given to setViewModel.
     */
    protected MediaSkinViewModel mViewModel;
    public final ImageView thumbnailImage;
    public final CardView thumbnailCard;
    public final TextView seekTimeText;
    public final Button menuButton;
    public final Guideline startGuideline;
    public final Guideline endGuideline;
    /**
     * titleArea is the binding of an included layout, not a plain view.
     */
    public final InfoPanelBinding titleArea;
    public final MaterialButton volumeButton;
    public final OttVolumeSlider volumeSlider;
    /**
     * Space only reserves room in the layout and draws nothing.
     */
    public final Space spacer;
    /**
     * Each view argument is assigned to its final field as given, so callers must keep this exact
     * order. Several arguments share a type (three TextViews and three Buttons), so swapping two
     * of them would still compile but would wire the wrong views.
     */
    protected MediaSkinBinding2(Object _bindingComponent, View _root, int _localFieldCount
        , MediaRouteButton castButton, View controlsContainer, TextView durationText
        , Button episodesButton, LottieAnimationView playPauseAnimation, Barrier leftBarrier
        , Button nextButton, PlayPauseLottieAnimationView playPauseButton, TextView positionText
        , SeekThumbnailDefaultTimeBar seekBar, LottieAnimationView loadingAnimation
        , Barrier rightBarrier, ImageView thumbnailImage, CardView thumbnailCard, TextView seekTimeText
        , Button menuButton, Guideline startGuideline, Guideline endGuideline
        , InfoPanelBinding titleArea, MaterialButton volumeButton, OttVolumeSlider volumeSlider
        , Space spacer) {
        // _localFieldCount tells the base class how many observable fields this binding can track.
        super(_bindingComponent, _root, _localFieldCount);
        this.castButton = castButton;
        this.controlsContainer = controlsContainer;
        this.durationText = durationText;
        this.episodesButton = episodesButton;
        this.playPauseAnimation = playPauseAnimation;
        this.leftBarrier = leftBarrier;
        this.nextButton = nextButton;
        this.playPauseButton = playPauseButton;
        this.positionText = positionText;
        this.seekBar = seekBar;
        this.loadingAnimation = loadingAnimation;
        this.rightBarrier = rightBarrier;
        this.thumbnailImage = thumbnailImage;
        this.thumbnailCard = thumbnailCard;
        this.seekTimeText = seekTimeText;
        this.menuButton = menuButton;
        this.startGuideline = startGuideline;
        this.endGuideline = endGuideline;
        this.titleArea = titleArea;
        this.volumeButton = volumeButton;
        this.volumeSlider = volumeSlider;
        this.spacer = spacer;
    }
    /**
     * All three setters take nullable values; how each one marks dirty state and triggers a rebind
     * is left to the concrete subclass.
     */
    public abstract void setSkinState(@Nullable PlayerMenuViewModel mSkinState);
    public abstract void setPlayerState(@Nullable EpisodePanelViewModel mPlayerState);
    public abstract void setViewModel(@Nullable MediaSkinViewModel mViewModel);
}

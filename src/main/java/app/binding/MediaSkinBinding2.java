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

import app.jalmero.JalmeRoViewModel;
import app.player.menu.PlayerMenuViewModel;
import tv.tou.android.video.ui.view.PlayPauseLottieAnimationView;
import tv.tou.android.video.ui.view.SeekThumbnailDefaultTimeBar;
import tv.tou.android.video.ui.view.widgets.OttVolumeSlider;
import tv.tou.android.video.ui.viewmodel.MediaSkinViewModel;

/**
 * Holds the media skin's views and three bound variables; subclasses implement the setters and the
 * binding logic.
 */
public abstract class MediaSkinBinding2 extends ViewDataBinding {
    public final MediaRouteButton castButton;
    public final View controlsContainer;
    public final TextView currentTimeText;
    public final Button playButton;
    public final LottieAnimationView playPauseAnimation;
    /**
     * The bound variables are protected so subclass setters can store them; they stay null until
     * set.
     */
    protected PlayerMenuViewModel skinState;
    public final Barrier leftBarrier;
    public final Button nextButton;
    public final PlayPauseLottieAnimationView playPauseButton;
    public final TextView durationText;
    public final SeekThumbnailDefaultTimeBar seekBar;
    protected JalmeRoViewModel playerState;
    public final LottieAnimationView loadingAnimation;
    public final Barrier rightBarrier;
    protected MediaSkinViewModel viewModel;
    public final ImageView logoImage;
    public final CardView cardView;
    public final TextView titleText;
    public final Button previousButton;
    public final Guideline startGuideline;
    public final Guideline endGuideline;
    /**
     * titleArea is the binding of an included layout, not a plain view.
     */
    public final InfoPanelBinding titleArea;
    public final MaterialButton fullscreenButton;
    public final OttVolumeSlider volumeSlider;
    public final Space spacer;
    /**
     * _localFieldCount is the number of observed fields the subclass tracks, passed on to
     * ViewDataBinding. Every view is stored in a final field, so the references never change after
     * construction.
     */
    protected MediaSkinBinding2(Object _bindingComponent, View _root, int _localFieldCount
        , MediaRouteButton castButton, View controlsContainer, TextView currentTimeText
        , Button playButton, LottieAnimationView playPauseAnimation, Barrier leftBarrier
        , Button nextButton, PlayPauseLottieAnimationView playPauseButton, TextView durationText
        , SeekThumbnailDefaultTimeBar seekBar, LottieAnimationView loadingAnimation
        , Barrier rightBarrier, ImageView logoImage, CardView cardView, TextView titleText
        , Button previousButton, Guideline startGuideline, Guideline endGuideline
        , InfoPanelBinding titleArea, MaterialButton fullscreenButton, OttVolumeSlider volumeSlider
        , Space spacer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.castButton = castButton;
        this.controlsContainer = controlsContainer;
        this.currentTimeText = currentTimeText;
        this.playButton = playButton;
        this.playPauseAnimation = playPauseAnimation;
        this.leftBarrier = leftBarrier;
        this.nextButton = nextButton;
        this.playPauseButton = playPauseButton;
        this.durationText = durationText;
        this.seekBar = seekBar;
        this.loadingAnimation = loadingAnimation;
        this.rightBarrier = rightBarrier;
        this.logoImage = logoImage;
        this.cardView = cardView;
        this.titleText = titleText;
        this.previousButton = previousButton;
        this.startGuideline = startGuideline;
        this.endGuideline = endGuideline;
        this.titleArea = titleArea;
        this.fullscreenButton = fullscreenButton;
        this.volumeSlider = volumeSlider;
        this.spacer = spacer;
    }
    /**
     * All three setters accept null.
     */
    public abstract void setSkinState(@Nullable PlayerMenuViewModel skinState);
    public abstract void setPlayerState(@Nullable JalmeRoViewModel playerState);
    public abstract void setViewModel(@Nullable MediaSkinViewModel viewModel);
}

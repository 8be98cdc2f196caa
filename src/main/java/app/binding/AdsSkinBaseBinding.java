/*
 * Declares the views and the view-model slot shared by bindings of the ad playback skin: a
 * guideline, a title text, a play/pause animation view and an included info-panel binding. The
 * constructor only stores the views it is handed. AdsSkinBinding locates those views, and its
 * setAdsViewModel stores mAdsViewModel and schedules a rebind.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import tv.tou.android.video.ui.view.PlayPauseLottieAnimationView;
import tv.tou.android.video.ui.viewmodel.AdsSkinViewModel;

public abstract class AdsSkinBaseBinding extends ViewDataBinding  {

    // views
    public final Guideline guideline;
    public final TextView titleText;
    public final PlayPauseLottieAnimationView playPauseButton;
    public final InfoPanelBinding titleArea;
    // variables
    protected AdsSkinViewModel mAdsViewModel;

    protected AdsSkinBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Guideline guideline
        , TextView titleText
        , PlayPauseLottieAnimationView playPauseButton
        , InfoPanelBinding titleArea
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.guideline = guideline;
        this.titleText = titleText;
        this.playPauseButton = playPauseButton;
        this.titleArea = titleArea;
    }

    public abstract void setAdsViewModel(AdsSkinViewModel adsViewModel);

}

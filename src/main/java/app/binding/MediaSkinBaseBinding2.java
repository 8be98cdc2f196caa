/*
 * Declares the shared views and variables of a media skin binding: two included bindings, controls
 * and timeline, plus three view-model slots for episode playback state, the player menu panel and
 * the media skin. The constructor only stores the two include references. The three abstract
 * setters leave storing each variable and scheduling a rebind to subclasses.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.jalmero.EpisodePanelViewModel;
import app.player.menu.PlayerMenuViewModel;
import tv.tou.android.video.ui.viewmodel.MediaSkinViewModel;

public abstract class MediaSkinBaseBinding2 extends ViewDataBinding {

    // views
    public final AbstractMediaSkinBinding controls;
    public final MediaSkinBinding2 timeline;
    // variables
    protected EpisodePanelViewModel mPlaybackState;
    protected PlayerMenuViewModel mPanelViewModel;
    protected MediaSkinViewModel mMediaViewModel;

    protected MediaSkinBaseBinding2(Object _bindingComponent, View _root, int _localFieldCount
        , AbstractMediaSkinBinding controls
        , MediaSkinBinding2 timeline
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.controls = controls;
        this.timeline = timeline;
    }

    public abstract void setPlaybackState(EpisodePanelViewModel playbackState);

    public abstract void setPanelViewModel(PlayerMenuViewModel panelViewModel);

    public abstract void setMediaViewModel(MediaSkinViewModel mediaViewModel);

}

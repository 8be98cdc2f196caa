package app.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.playback2.VideoViewModel;

/**
 * Base of video_player (the player the host includes in its SkinControlsBinding slot): the layout binds no view of its own; VideoPlayerSkinBinding hands it the video view model.
 */
public abstract class SkinControlsBinding extends ViewDataBinding {

    @Bindable
    protected VideoViewModel adsState;

    protected SkinControlsBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setAdsState(@Nullable VideoViewModel adsState);

    @Nullable
    public VideoViewModel getAdsState() {
        return adsState;
    }
}

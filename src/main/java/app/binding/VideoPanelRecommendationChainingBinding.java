package app.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.veldatec.AutomaticChainingViewModel;

/**
 * Base of video_panel_recommendation_chaining (the recommendations panel the player host includes): the layout binds no view of its own; VideoPlayerSkinBinding hands it the video view model's automatic-chaining view model.
 */
public abstract class VideoPanelRecommendationChainingBinding extends ViewDataBinding {

    @Bindable
    protected AutomaticChainingViewModel adsState;

    protected VideoPanelRecommendationChainingBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setAdsState(@Nullable AutomaticChainingViewModel adsState);

    @Nullable
    public AutomaticChainingViewModel getAdsState() {
        return adsState;
    }
}

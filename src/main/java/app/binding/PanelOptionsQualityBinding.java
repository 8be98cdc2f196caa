package app.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.player.menu.PlayerMenuViewModel;

/**
 * Base of video_panel_options_video_quality (the quality page of the player menu): the layout binds no view of its own; VideoPanelBinding2 hands it the player menu's view model.
 */
public abstract class PanelOptionsQualityBinding extends ViewDataBinding {

    @Bindable
    protected PlayerMenuViewModel panelViewModel;

    protected PanelOptionsQualityBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setPanelViewModel(@Nullable PlayerMenuViewModel panelViewModel);

    @Nullable
    public PlayerMenuViewModel getPanelViewModel() {
        return panelViewModel;
    }
}

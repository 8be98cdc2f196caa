package app.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.player.menu.PlayerMenuViewModel;

/**
 * Base of video_panel_options_video_quality (the quality page of the player menu): the list of quality choices; VideoPanelBinding2
 * hands it the player menu's view model.
 */
public abstract class PanelOptionsQualityBinding extends ViewDataBinding {

    public final RecyclerView recyclerView;

    @Bindable
    protected PlayerMenuViewModel panelViewModel;

    protected PanelOptionsQualityBinding(Object bindingComponent, View root, int localFieldCount, RecyclerView recyclerView) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
    }

    public abstract void setPanelViewModel(@Nullable PlayerMenuViewModel panelViewModel);

    @Nullable
    public PlayerMenuViewModel getPanelViewModel() {
        return panelViewModel;
    }
}

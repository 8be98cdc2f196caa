/*
 * Declares the two included panels of the player options menu, the main options card and the
 * video-quality panel, plus the PlayerMenuViewModel slot. VideoPanelBinding2 extends this class,
 * shows one panel at a time and passes the view model to both.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.player.menu.PlayerMenuViewModel;

public abstract class PanelOptionsBaseBinding extends ViewDataBinding  {

    // views
    public final CardSectionBinding panelOptionsMain;
    public final PanelOptionsQualityBinding panelOptionsQuality;
    // variables
    protected PlayerMenuViewModel mPanelViewModel;

    protected PanelOptionsBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CardSectionBinding panelOptionsMain
        , PanelOptionsQualityBinding panelOptionsQuality
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.panelOptionsMain = panelOptionsMain;
        this.panelOptionsQuality = panelOptionsQuality;
    }

    public abstract void setPanelViewModel(PlayerMenuViewModel panelViewModel);

}

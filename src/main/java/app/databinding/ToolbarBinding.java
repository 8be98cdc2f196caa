/*
 * Abstract binding for a toolbar layout. It keeps final references to the toolbar, a spacer, a
 * cast button, four icons and a title, plus a ToolbarViewModel that subclasses receive through
 * setViewModel. The views are fixed at construction.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.mediarouter.app.MediaRouteButton;

import ott.android.component.shared.toolbar.viewmodels.ToolbarViewModel;

public abstract class ToolbarBinding extends androidx.databinding.ViewDataBinding {

    protected ToolbarViewModel viewModel;

    public final Toolbar toolbar;
    public final View spacerView;
    public final MediaRouteButton castButton;
    public final ImageView navIcon;
    public final ImageView searchIcon;
    public final ImageView menuIcon;
    public final ImageView profileIcon;
    public final TextView titleText;

    protected ToolbarBinding(Object component, View root, int localFieldCount,
                             Toolbar toolbar,
                             View spacerView,
                             MediaRouteButton castButton,
                             ImageView navIcon,
                             ImageView searchIcon,
                             ImageView menuIcon,
                             ImageView profileIcon,
                             TextView titleText) {
        // localFieldCount tells ViewDataBinding how many observed fields to track for the
        // subclass; each view reference below is assigned once.
        super(component, root, localFieldCount);

        this.toolbar = toolbar;
        this.spacerView = spacerView;
        this.castButton = castButton;
        this.navIcon = navIcon;
        this.searchIcon = searchIcon;
        this.menuIcon = menuIcon;
        this.profileIcon = profileIcon;
        this.titleText = titleText;
    }

    public abstract void setViewModel(ToolbarViewModel viewModel);
}

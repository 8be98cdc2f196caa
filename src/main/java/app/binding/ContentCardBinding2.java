package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.databinding3.LayoutIds;
import app.player.menu.SelectorItemViewModel;

/**
 * Base for bindings of the player menu's value row (video_panel_option_item_value). It holds the three views and the
 * SelectorItemViewModel that subclasses bind.
 */
public abstract class ContentCardBinding2 extends ViewDataBinding {

    // views
    public final ImageView iconView;
    public final TextView titleView;
    public final TextView subtitleView;
    // variables
    protected SelectorItemViewModel mViewModel;

    protected ContentCardBinding2(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView iconView
        , TextView titleView
        , TextView subtitleView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconView = iconView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    public abstract void setViewModel(SelectorItemViewModel viewModel);

    public static ContentCardBinding2 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ContentCardBinding2 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
                                              Object component) {
        // The cast holds only while the binding class of the value row extends this type.
        return (ContentCardBinding2) ViewDataBinding.inflateInternal(inflater, LayoutIds.video_option_item_value, root, attachToRoot, component);
    }
}

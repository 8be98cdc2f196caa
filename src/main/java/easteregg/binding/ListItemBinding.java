/*
 * Abstract ViewDataBinding for a list row that exposes a container, divider, icon, selector view,
 * title and subtitle as final fields, plus a protected EndpointSwitchViewModel. It declares no
 * setter, so subclasses such as ClickableItemBindingImpl assign viewModel themselves.
 */
package easteregg.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import easteregg.endpointswitch.EndpointSwitchViewModel;

public abstract class ListItemBinding extends ViewDataBinding {
    public final LinearLayout container;

    public final View divider;

    public final ImageView icon;

    public final View selectorView;

    public final TextView subtitleView;

    public final TextView titleView;

    protected EndpointSwitchViewModel viewModel;

    /**
     * Here container is the last parameter, though it is declared first among the fields, so
     * callers must follow this signature's order.
     */
    protected ListItemBinding(Object _bindingComponent, View _root, int _localFieldCount, View divider, ImageView icon, View selectorView,
            TextView subtitleView, TextView titleView, LinearLayout container) {
        super(_bindingComponent, _root, _localFieldCount);
        this.divider = divider;
        this.icon = icon;
        this.selectorView = selectorView;
        this.subtitleView = subtitleView;
        this.titleView = titleView;
        this.container = container;
    }
}

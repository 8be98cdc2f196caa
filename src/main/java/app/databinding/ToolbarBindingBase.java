/*
 * Base for a toolbar layout binding, holding its left and right image buttons, its title text view
 * and a ToolbarEditModeViewModel for subclasses to bind.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import tv.tou.android.shared.toolbar.viewmodels.ToolbarEditModeViewModel;

public abstract class ToolbarBindingBase extends ViewDataBinding {

    public final ImageButton leftButton;

    public final ImageButton rightButton;

    public final TextView titleView;

    protected ToolbarEditModeViewModel viewModel;

    /**
     * The three views arrive already resolved; localFieldCount, the number of observed slots, is
     * forwarded to ViewDataBinding.
     */
    protected ToolbarBindingBase(Object _bindingComponent, View root_, int localFieldCount, ImageButton leftButton, ImageButton rightButton, TextView titleView) {
        super(_bindingComponent, root_, localFieldCount);
        this.leftButton = leftButton;
        this.rightButton = rightButton;
        this.titleView = titleView;
    }
}

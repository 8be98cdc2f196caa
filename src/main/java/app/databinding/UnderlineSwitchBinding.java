/*
 * Abstract binding for the underline-switch layout. It exposes a title, a subtitle, an underlined
 * link text, a material switch, an action button and a divider, and it declares no variables. The
 * static inflate helpers inflate LayoutIds.underline_switch and cast the result.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.switchmaterial.SwitchMaterial;

import app.databinding3.LayoutIds;
import tv.tou.android.shared.views.widgets.UnderlineTextView;

public abstract class UnderlineSwitchBinding extends ViewDataBinding {

    public final Button actionButton;
    public final View dividerView;
    public final UnderlineTextView linkText;
    public final TextView subtitleText;
    public final SwitchMaterial toggleSwitch;
    public final TextView titleText;

    /**
     * Title and subtitle are both TextViews, so a subclass that swaps them compiles; the parameter
     * order fixes which field gets which view.
     */
    protected UnderlineSwitchBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TextView titleText
            , TextView subtitleText
            , UnderlineTextView linkText
            , SwitchMaterial toggleSwitch
            , Button actionButton
            , View dividerView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.linkText = linkText;
        this.toggleSwitch = toggleSwitch;
        this.actionButton = actionButton;
        this.dividerView = dividerView;
    }

    public static UnderlineSwitchBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static UnderlineSwitchBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // The cast throws ClassCastException if the binding built for this layout is not an
        // UnderlineSwitchBinding.
        return (UnderlineSwitchBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.underline_switch, root, attachToRoot, component);
    }

}

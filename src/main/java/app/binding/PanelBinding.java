/*
 * Holds the ten views of a panel layout and inflates that layout. The panel has an icon, a title,
 * a subtitle, a caption, a footer, primary and secondary buttons, an underline button, a spacer
 * and a root layout. It declares no bindable variables. Both inflate overloads end in
 * ViewDataBinding.inflateInternal with R.layout.panel, and the cast requires that the layout's
 * binding be a PanelBinding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import tv.tou.android.video.R;
import ott.android.component.shared.ui.button.UnderlineButton;

public abstract class PanelBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final Button primaryButton;
    @NonNull
    public final Space spacer;
    @NonNull
    public final Button secondaryButton;
    @NonNull
    public final TextView subtitleView;
    @NonNull
    public final UnderlineButton underlineButton;
    @NonNull
    public final TextView captionView;
    @NonNull
    public final TextView footerView;

    protected PanelBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ConstraintLayout rootLayout, ImageView iconView, TextView titleView,
            Button primaryButton, Space spacer, Button secondaryButton, TextView subtitleView,
            UnderlineButton underlineButton, TextView captionView, TextView footerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.iconView = iconView;
        this.titleView = titleView;
        this.primaryButton = primaryButton;
        this.spacer = spacer;
        this.secondaryButton = secondaryButton;
        this.subtitleView = subtitleView;
        this.underlineButton = underlineButton;
        this.captionView = captionView;
        this.footerView = footerView;
    }

    @NonNull
    public static PanelBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup root, final boolean attachToRoot) {
        // Uses the default binding component set on DataBindingUtil, which may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static PanelBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup root, final boolean attachToRoot,
            @Nullable final Object component) {
        // inflateInternal inflates the layout and returns the binding mapped to it. If that
        // binding is not a PanelBinding, the cast throws ClassCastException.
        return (PanelBinding) ViewDataBinding.inflateInternal(inflater, R.layout.panel
                , root, attachToRoot, component);
    }
}

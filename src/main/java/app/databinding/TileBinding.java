/*
 * Abstract binding for a tile layout. It holds final references to its texts, images, badge,
 * button, divider, guideline and an overlay binding, plus four protected variables set through
 * abstract setters. The static inflate methods inflate LayoutIds.tile and return the concrete
 * subclass as a TileBinding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.databinding3.LayoutIds;

import ott.android.component.shared.ui.button.UnderlineButton;
import ott.android.component.shared.views.widgets.BadgeView;

import app.feed2.LiveEventUIState.CurrentLiveEventUIState;

public abstract class TileBinding extends ViewDataBinding {
    // views
    @NonNull
    public final TextView titleView;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final TextView subtitleView;
    @NonNull
    public final BadgeView badgeView;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ImageView iconView;
    /**
     * Held as a binding object of its own type, not a view, so the overlay's views are reached
     * through it.
     */
    @NonNull
    public final BaseActionButtonsBinding overlayView;
    @NonNull
    public final UnderlineButton actionButton;
    @NonNull
    public final View divider;
    @NonNull
    public final TextView captionView;
    @NonNull
    public final Guideline guideline;
    // variables
    protected String mTitle;
    /**
     * Like mTitle, these stay null until a subclass setter assigns them.
     */
    protected String mSubtitle;
    protected String mDescription;
    protected CurrentLiveEventUIState mBadgeModel;

    /**
     * The view arguments map one to one onto the public final fields. localFieldCount is forwarded
     * to ViewDataBinding.
     */
    protected TileBinding(@NonNull Object _bindingComponent, @NonNull View root, int localFieldCount
            , @NonNull TextView titleView
            , @NonNull ImageView imageView
            , @NonNull TextView subtitleView
            , @NonNull BadgeView badgeView
            , @NonNull ConstraintLayout rootLayout
            , @NonNull ImageView iconView
            , @NonNull BaseActionButtonsBinding overlayView
            , @NonNull UnderlineButton actionButton
            , @NonNull View divider
            , @NonNull TextView captionView
            , @NonNull Guideline guideline
    ) {
        super(_bindingComponent, root, localFieldCount);
        this.titleView = titleView;
        this.imageView = imageView;
        this.subtitleView = subtitleView;
        this.badgeView = badgeView;
        this.rootLayout = rootLayout;
        this.iconView = iconView;
        this.overlayView = overlayView;
        this.actionButton = actionButton;
        this.divider = divider;
        this.captionView = captionView;
        this.guideline = guideline;
    }

    @NonNull
    public static TileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Delegates to the four-argument form with the default DataBindingComponent from
        // DataBindingUtil.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object dataBindingComponent) {
        // The cast relies on the layout identified by LayoutIds.tile being bound by a subclass of
        // TileBinding.
        return (TileBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.tile, parent, attachToParent, dataBindingComponent);
    }

    /**
     * The setter's parameter shares the field's name, so a subclass assigning it must write
     * this.mTitle.
     */
    public abstract void setTitle(@Nullable String mTitle);

    public abstract void setSubtitle(@Nullable String mSubtitle);

    public abstract void setDescription(@Nullable String mDescription);

    public abstract void setBadgeModel(@Nullable CurrentLiveEventUIState mBadgeModel);
}

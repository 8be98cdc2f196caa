package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.databinding3.LayoutIds;
import app.feed.Image;
import app.feed2.LineupUIState;
import ott.android.component.shared.views.widgets.DropDownButton;

/**
 * Abstract binding for item_drop_down that holds the icon and drop-down views. The variable
 * setters are implemented by a concrete subclass.
 */
public abstract class DropDownBinding extends ViewDataBinding {
    @NonNull
    public final ImageView icon;
    @NonNull
    public final DropDownButton dropDown;
    @Bindable
    protected LineupUIState.NetworkLogoRegionNameUIState mContentDetails;
    @Bindable
    protected Image mContentViewModel;

    protected DropDownBinding(final Object o, final View view, final int n, final ImageView icon, final DropDownButton dropDown) {
        super(o, view, n);
        this.icon = icon;
        this.dropDown = dropDown;
    }

    @NonNull
    public static DropDownBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean b) {
        return inflate(layoutInflater, viewGroup, b, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DropDownBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean b, @Nullable final Object o) {
        // The cast holds only when item_drop_down inflates to a DropDownBinding.
        return (DropDownBinding)ViewDataBinding.inflateInternal(layoutInflater, LayoutIds.item_drop_down, viewGroup, b, o);
    }

    public abstract void setDetails(@Nullable final LineupUIState.NetworkLogoRegionNameUIState p0);

    public abstract void setViewModel(@Nullable final Image p0);
}

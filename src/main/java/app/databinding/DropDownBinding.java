/*
 * Declares the binding contract for the item_drop_down layout. It holds the icon view and the
 * DropDownButton taken from the inflated layout, plus two bindable variables, and leaves both
 * setters to a concrete subclass. Callers inflate through the static methods, then push data with
 * setDetails and setViewModel.
 */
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

public abstract class DropDownBinding extends ViewDataBinding {
    @NonNull
    public final ImageView icon;
    @NonNull
    public final DropDownButton dropDown;
    @Bindable
    protected LineupUIState.NetworkLogoRegionNameUIState mContentDetails;
    @Bindable
    protected Image mContentViewModel;

    /**
     * Receives views already located by the subclass; the base class keeps the root and reserves
     * localFieldCount slots for observed fields.
     */
    protected DropDownBinding(final Object bindingComponent, final View root, final int localFieldCount, final ImageView icon, final DropDownButton dropDown) {
        super(bindingComponent, root, localFieldCount);
        this.icon = icon;
        this.dropDown = dropDown;
    }

    @NonNull
    public static DropDownBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot) {
        // Uses the default binding component registered with DataBindingUtil, so callers without
        // one can omit it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DropDownBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot, @Nullable final Object component) {
        // The cast holds only when the binding created for item_drop_down is a DropDownBinding;
        // otherwise a ClassCastException is thrown here.
        return (DropDownBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds.item_drop_down, root, attachToRoot, component);
    }

    public abstract void setDetails(@Nullable final LineupUIState.NetworkLogoRegionNameUIState details);

    public abstract void setViewModel(@Nullable final Image viewModel);
}

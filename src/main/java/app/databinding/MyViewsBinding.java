/*
 * Declares the abstract binding for the my views layout. It keeps the empty-state icon and text, a
 * divider and the RecyclerView, plus two variables, a device config and a view model, that
 * subclasses set. The two static inflate methods build the tree from LayoutIds.myViews. The
 * three-argument form forwards to the four-argument form with the default binding component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.databinding3.LayoutIds;
import app.device.CurrentDeviceConfig;

public abstract class MyViewsBinding extends androidx.databinding.ViewDataBinding {

    /**
     * Written by subclass setters. This class declares no getters for either variable.
     */
    protected CurrentDeviceConfig mItems;
    protected tv.tou.android.myviews.viewmodels.OttMyViewsViewModel mViewModel;

    @NonNull
    public final android.widget.ImageView emptyIcon;
    @NonNull
    public final android.widget.TextView emptyText;
    @NonNull
    public final View divider;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    /**
     * Each argument is stored in the field of the same name. Swapping two same-typed views, such
     * as emptyIcon with another ImageView, would still compile but bind the wrong view.
     */
    protected MyViewsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView emptyIcon
        , android.widget.TextView emptyText
        , View divider
        , androidx.recyclerview.widget.RecyclerView recyclerView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emptyIcon = emptyIcon;
        this.emptyText = emptyText;
        this.divider = divider;
        this.recyclerView = recyclerView;
    }

    @NonNull
    public static MyViewsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Forwards with DataBindingUtil.getDefaultComponent() as the component.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static MyViewsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates LayoutIds.myViews into root, adding the view when attachToRoot
        // is true, and returns its binding. The cast succeeds only if that layout's binding is
        // this class or a subclass.
        return (MyViewsBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, LayoutIds.myViews, root, attachToRoot, component);
    }

    /**
     * Subclasses implement both setters. The base class only declares them.
     */
    public abstract void setItems(@Nullable CurrentDeviceConfig Items);
    public abstract void setViewModel(@Nullable tv.tou.android.myviews.viewmodels.OttMyViewsViewModel ViewModel);
}

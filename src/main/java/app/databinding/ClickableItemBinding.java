/*
 * Abstract binding for the clickable_item layout that exposes its icon and title views and holds
 * the click listener for subclasses. The static inflate methods inflate the layout through the
 * data binding runtime and return the binding it creates, the shorter overload supplying the
 * default binding component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.databinding3.LayoutIds;

public abstract class ClickableItemBinding extends ViewDataBinding {

    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView title;
    /**
     * Stored by the subclass's setClickListener; it is protected so subclass click handling can
     * read it.
     */
    protected View.OnClickListener mClickListener;
    protected ClickableItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView icon
        , TextView title
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.title = title;
    }
    public abstract void setClickListener(@Nullable View.OnClickListener clickListener);
    @NonNull
    public static ClickableItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in DataBindingUtil's default component and delegates to the four-argument
        // overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ClickableItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The return type is inferred from this method, so the binding the runtime builds for
        // LayoutIds.clickable_item must be a ClickableItemBinding or the implicit cast fails.
        return ViewDataBinding.inflateInternal(inflater, LayoutIds.clickable_item, root, attachToRoot, bindingComponent);
    }

}

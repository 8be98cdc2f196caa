/*
 * Abstract binding for the toggle_item layout that exposes an icon and the root ConstraintLayout.
 * It holds two variables, a nullable Boolean visibility flag and an ItemState, which subclasses
 * set through abstract setters. VisibilityTextBinding is one subclass: it uses the item's title
 * for its text and the flag for the icon's visibility.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.databinding3.LayoutIds;
import app.feed2.ItemState;

public abstract class ToggleItemBinding extends ViewDataBinding {

    @NonNull
    public final ImageView icon;
    @NonNull
    public final ConstraintLayout root;
    /**
     * A boxed Boolean, so it can be null; VisibilityTextBinding treats null as false.
     */
    protected Boolean mVisible;
    protected ItemState mItem;
    protected ToggleItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView icon
        , ConstraintLayout root
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.root = root;
    }
    public abstract void setVisible(@Nullable Boolean visible);
    public abstract void setItem(@Nullable ItemState item);
    @NonNull
    public static ToggleItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ToggleItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The result is implicitly cast to ToggleItemBinding, so the runtime's binding for
        // toggle_item must extend it.
        return ViewDataBinding.inflateInternal(inflater, LayoutIds.toggle_item, root, attachToRoot, bindingComponent);
    }

}

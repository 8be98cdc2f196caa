/*
 * Declares typed view references and bindable variables for the item layout, and leaves the
 * setters to a concrete subclass. The inflate helpers inflate LayoutIds.item through the
 * data-binding runtime and cast the result to this type. The cast fails unless the runtime returns
 * a binding of this class for that layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ItemBinding extends ViewDataBinding {

    // views
    @NonNull
    public final android.widget.Button actionButton;
    @NonNull
    final public app.databinding.ProductCardBinding2 titleBlock;
    @NonNull
    final public android.view.View divider;
    // variables
    @Bindable
    protected app.feed.Tier item;
    @Bindable
    protected app.episodes.OttShowUiState.TabLineupItemState itemSource;
    @Bindable
    protected listeners.BindingTag itemViewModel;

    /**
     * Only stores the views the subclass takes from its bindings array. localFieldCount goes
     * straight to ViewDataBinding.
     */
    protected ItemBinding(Object bindingComponent, View root, int localFieldCount
        , android.widget.Button actionButton
        , app.databinding.ProductCardBinding2 titleBlock
        , android.view.View divider
) {
        super(bindingComponent, root, localFieldCount);
        this.actionButton = actionButton;
        this.titleBlock = titleBlock;
        this.divider = divider;
    }
    public abstract void setItem(@Nullable app.feed.Tier item);
    public abstract void setItemSource(@Nullable app.episodes.OttShowUiState.TabLineupItemState itemSource);

    @NonNull
    public static ItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component held by DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The explicit component is passed unchanged to inflateInternal; root and attachToRoot
        // follow the usual LayoutInflater rules.
        return (ItemBinding) ViewDataBinding.inflateInternal(inflater, app.databinding3.LayoutIds.item, root, attachToRoot, bindingComponent);
    }
}

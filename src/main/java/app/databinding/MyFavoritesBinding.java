/*
 * Declares the view references and bindable variables for the my_favorites layout. The views are
 * an empty-state icon and text, a loading view and the favourites RecyclerView. They are bound to
 * a view model and to a CurrentDeviceConfig held under the name favoritesAdapter. A subclass
 * supplies the setters and the binding logic. The inflate helpers inflate LayoutIds.my_favorites
 * through the data-binding runtime and cast the result to this type.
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

public abstract class MyFavoritesBinding extends ViewDataBinding {

    // views
    @NonNull
    public final android.widget.ImageView emptyIcon;
    @NonNull
    public final android.widget.TextView emptyText;
    @NonNull
    public final android.view.View loadingView;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView favoritesList;
    // variables
    @Bindable
    protected tv.tou.android.myfavorites.viewmodels.OttMyFavoritesViewModel viewModel;
    @Bindable
    protected app.device.CurrentDeviceConfig favoritesAdapter;

    /**
     * Each view parameter is assigned to the field of the same name. localFieldCount goes straight
     * to ViewDataBinding, which uses it to size its observable slots.
     */
    protected MyFavoritesBinding(Object bindingComponent, View root, int localFieldCount
        , android.widget.ImageView emptyIcon
        , android.widget.TextView emptyText
        , android.view.View loadingView
        , androidx.recyclerview.widget.RecyclerView favoritesList
) {
        super(bindingComponent, root, localFieldCount);
        this.emptyIcon = emptyIcon;
        this.emptyText = emptyText;
        this.loadingView = loadingView;
        this.favoritesList = favoritesList;
    }
    public abstract void setViewModel(@Nullable tv.tou.android.myfavorites.viewmodels.OttMyFavoritesViewModel viewModel);
    public abstract void setFavoritesAdapter(@Nullable app.device.CurrentDeviceConfig favoritesAdapter);

    @NonNull
    public static MyFavoritesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The three-argument form uses the default component from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static MyFavoritesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast fails if the runtime returns a binding of another type for this layout.
        return (MyFavoritesBinding) ViewDataBinding.inflateInternal(inflater, app.databinding3.LayoutIds.my_favorites, root, attachToRoot, bindingComponent);
    }
}

/*
 * Abstract binding for the hub_page layout. It holds an app bar, a collapsing toolbar, a
 * background header, a coordinator, a container, a recycler view, a swipe refresh layout and an
 * included toolbar binding. Two variables, a click listener and a HubViewModel, are kept in
 * protected fields that the concrete subclass fills through the abstract setters. The inflate
 * methods create the binding for LayoutIds.hub_page, and the shorter one supplies the default
 * binding component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.databinding3.LayoutIds;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import ott.android.component.backgroundheader.BackgroundHeaderView;
import ott.android.feature.hubpage.HubViewModel;

public abstract class HubPageBinding extends ViewDataBinding {

    @NonNull
    public final AppBarLayout appBar;
    @NonNull
    public final BackgroundHeaderView backgroundHeader;
    @NonNull
    public final CollapsingToolbarLayout collapsingToolbar;
    @NonNull
    public final CoordinatorLayout coordinator;
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SwipeRefreshLayout swipeRefresh;
    /**
     * A nested binding rather than a view, so the toolbar's own views are reached through it;
     * ToolbarBinding3 is one LoadingViewState implementation.
     */
    @NonNull
    public final LoadingViewState toolbar;
    protected View.OnClickListener mClickListener;
    protected HubViewModel mHubViewModel;
    /**
     * Subclasses pass views in this parameter order, which differs from the field order, so each
     * argument must match its parameter name.
     */
    protected HubPageBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CoordinatorLayout coordinator
        , BackgroundHeaderView backgroundHeader
        , CollapsingToolbarLayout collapsingToolbar
        , AppBarLayout appBar
        , ConstraintLayout container
        , RecyclerView recyclerView
        , SwipeRefreshLayout swipeRefresh
        , LoadingViewState toolbar
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.coordinator = coordinator;
        this.backgroundHeader = backgroundHeader;
        this.collapsingToolbar = collapsingToolbar;
        this.appBar = appBar;
        this.container = container;
        this.recyclerView = recyclerView;
        this.swipeRefresh = swipeRefresh;
        this.toolbar = toolbar;
    }
    /**
     * Each concrete subclass stores the listener in mClickListener and decides how it is applied.
     */
    public abstract void setClickListener(@Nullable View.OnClickListener clickListener);
    public abstract void setViewModel(@Nullable HubViewModel viewModel);
    @NonNull
    public static HubPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static HubPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The result is implicitly cast to HubPageBinding, so the runtime's binding for hub_page
        // must extend it.
        return ViewDataBinding.inflateInternal(inflater, LayoutIds.hub_page, root, attachToRoot, bindingComponent);
    }

}

/*
 * Abstract binding for the live event layout. It holds final references to a collapsing header, an
 * app bar, a content list with swipe refresh and a nested LoadingViewState binding, plus a view
 * model and a click listener that subclasses receive through the abstract setters. The static
 * inflate methods build it from the live_event layout; the first passes the default
 * DataBindingComponent to the second.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import ott.android.component.backgroundheader.BackgroundHeaderView;

import tv.tou.android.live.viewmodels.OttLiveEventViewModel;

import app.databinding3.LayoutIds;

public abstract class LiveEventBinding2 extends androidx.databinding.ViewDataBinding {

    protected OttLiveEventViewModel viewModel;

    protected View.OnClickListener clickCallback;

    public final CoordinatorLayout rootLayout;
    public final BackgroundHeaderView headerView;
    public final CollapsingToolbarLayout collapsingToolbar;
    public final AppBarLayout appBar;
    public final ConstraintLayout contentLayout;
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout swipeRefresh;
    public final LoadingViewState toolbarBinding;

    protected LiveEventBinding2(Object component, View root, int localFieldCount,
                                CoordinatorLayout rootLayout,
                                BackgroundHeaderView headerView,
                                CollapsingToolbarLayout collapsingToolbar,
                                AppBarLayout appBar,
                                ConstraintLayout contentLayout,
                                RecyclerView recyclerView,
                                SwipeRefreshLayout swipeRefresh,
                                LoadingViewState toolbarBinding) {
        super(component, root, localFieldCount);

        this.rootLayout = rootLayout;
        this.headerView = headerView;
        this.collapsingToolbar = collapsingToolbar;
        this.appBar = appBar;
        this.contentLayout = contentLayout;
        this.recyclerView = recyclerView;
        this.swipeRefresh = swipeRefresh;
        this.toolbarBinding = toolbarBinding;
    }

    public abstract void setViewModel(OttLiveEventViewModel viewModel);

    public abstract void setClickCallback(View.OnClickListener clickCallback);

    /**
     * attachToParent decides whether the inflated view is added to root. When it is false, root
     * can still supply the layout parameters.
     */
    public static LiveEventBinding2 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToParent) {
        return inflateWithDataBinding(inflater, root, attachToParent, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LiveEventBinding2 inflateWithDataBinding(LayoutInflater inflater, ViewGroup root, boolean attachToParent, Object component) {
        // The cast relies on live_event being bound to a subclass of this type; any other binding
        // class would throw ClassCastException here.
        return (LiveEventBinding2) androidx.databinding.ViewDataBinding.inflateInternal(inflater, LayoutIds.live_event, root, attachToParent, component);
    }
}

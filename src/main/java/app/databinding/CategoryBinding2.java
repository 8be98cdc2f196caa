/*
 * Abstract binding for the category layout. It holds final references to the coordinator root, the
 * list, the swipe-refresh container, the collapsing toolbar, the app bar, the content area and an
 * included loading-state binding, plus two variables that a concrete subclass binds through the
 * abstract setters. The static inflate methods inflate LayoutIds.category and cast the result, so
 * the binding the data binding library builds for that layout has to be a CategoryBinding2.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import app.databinding3.LayoutIds;
import tv.tou.android.category.viewmodels.OttCategoryViewModel;

public abstract class CategoryBinding2 extends ViewDataBinding {

    public final CoordinatorLayout rootLayout;
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout swipeRefreshLayout;
    public final CollapsingToolbarLayout toolbarLayout;
    public final AppBarLayout appBarLayout;
    public final ConstraintLayout contentLayout;
    /**
     * A nested binding for an included layout rather than a plain view, so the subclass has to
     * handle it as a child binding.
     */
    public final LoadingViewState stateBinding;
    // variables
    protected OttCategoryViewModel categoryViewModel;
    /**
     * Variables are protected so the generated subclass can read them in its binding pass; callers
     * change them only through the setters below.
     */
    protected View.OnClickListener clickListener;

    /**
     * Only stores references; the subclass passes views it has already located in the inflated
     * tree.
     */
    protected CategoryBinding2(Object _bindingComponent, View _root, int _localFieldCount
            , CoordinatorLayout rootLayout
            , RecyclerView recyclerView
            , SwipeRefreshLayout swipeRefreshLayout
            , CollapsingToolbarLayout toolbarLayout
            , AppBarLayout appBarLayout
            , ConstraintLayout contentLayout
            , LoadingViewState stateBinding
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.recyclerView = recyclerView;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.toolbarLayout = toolbarLayout;
        this.appBarLayout = appBarLayout;
        this.contentLayout = contentLayout;
        this.stateBinding = stateBinding;
    }

    public static CategoryBinding2 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the process-wide default component from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CategoryBinding2 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // The cast throws ClassCastException if the binding created for LayoutIds.category is not
        // a CategoryBinding2.
        return (CategoryBinding2) ViewDataBinding.inflateInternal(inflater, LayoutIds.category, root, attachToRoot, component);
    }

    public abstract void setCategoryViewModel(OttCategoryViewModel categoryViewModel);

    public abstract void setClickListener(View.OnClickListener clickListener);
}

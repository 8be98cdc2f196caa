/*
 * Declares the view references and the two bindable variables of one fragment layout, with
 * abstract setters for a subclass to implement. A subclass maps the inflated hierarchy and passes
 * each view to the constructor, which stores them in final fields. The static inflate and bind
 * methods look up the concrete binding by layout id, through the default component unless another
 * one is given.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import app.databinding3.LayoutIds;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import ott.android.component.backgroundheader.BackgroundHeaderView;
import tv.tou.android.live.viewmodels.OttLiveEventViewModel;

/**
 * Base of the ott_fragment_live_event layout's binding: its views and the variables that the layout binds.
 */
public abstract class FeedTabFragmentBinding2 extends ViewDataBinding {
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final BackgroundHeaderView headerView;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  /**
   * This field is typed as LoadingViewState, not as a plain view.
   */
  @NonNull
  public final LoadingViewState toolbarBinding;

  /**
   * Read by getClickCallback; it stays null until something writes it.
   */
  @Bindable
  protected View.OnClickListener mClickCallback;

  /**
   * Read by getViewModel; it stays null until the subclass setter stores a model.
   */
  @Bindable
  protected OttLiveEventViewModel mViewModel;

  protected FeedTabFragmentBinding2(Object bindingComponent, View root, int localFieldCount, CoordinatorLayout coordinatorLayout, BackgroundHeaderView headerView, CollapsingToolbarLayout collapsingToolbar, AppBarLayout appBarLayout, ConstraintLayout contentLayout, RecyclerView recyclerView, SwipeRefreshLayout swipeRefresh, LoadingViewState toolbarBinding) {
    // localFieldCount sizes the base class's table of observed fields, so it must match the number
    // of fields the subclass registers.
    super(bindingComponent, root, localFieldCount);
    this.coordinatorLayout = coordinatorLayout;
    this.headerView = headerView;
    this.collapsingToolbar = collapsingToolbar;
    this.appBarLayout = appBarLayout;
    this.contentLayout = contentLayout;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
    this.toolbarBinding = toolbarBinding;
  }

  /**
   * The subclass decides how the listener reaches the views and when a rebind is requested.
   */
  public abstract void setClickCallback(@Nullable View.OnClickListener clickCallback);

  @Nullable
  public View.OnClickListener getClickCallback() {
    return mClickCallback;
  }

  public abstract void setViewModel(@Nullable OttLiveEventViewModel viewModel);

  @Nullable
  public OttLiveEventViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FeedTabFragmentBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // This overload uses DataBindingUtil's default component, so inflation follows whatever
    // component has been set globally.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FeedTabFragmentBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout id and casts the registered binding to this type.
    return ViewDataBinding.<FeedTabFragmentBinding2>inflateInternal(inflater, LayoutIds.OTT_FRAGMENT_LIVE_EVENT, root, attachToRoot, component);
  }

  @NonNull
  public static FeedTabFragmentBinding2 inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no layout params from a container and is not attached.
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static FeedTabFragmentBinding2 bind(@NonNull View view) {
    // Binds a view already inflated from this layout; a view from another layout cannot produce
    // this binding.
    return (FeedTabFragmentBinding2) bind(DataBindingUtil.getDefaultComponent(), view, LayoutIds.OTT_FRAGMENT_LIVE_EVENT);
  }
}

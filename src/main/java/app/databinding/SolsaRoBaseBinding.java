/*
 * Gives code a typed handle on the fragment_solsaro views: a coordinator layout, an app bar, a
 * collapsing toolbar, a background header, a content layout, a swipe-to-refresh list and a
 * LoadingViewState field named toolbarLevelTwo. It also holds two bindable values, a click
 * listener for general actions and an EventGuideViewModel. Both live in protected fields that the
 * getters return and that abstract setters, written by a subclass, fill. The inflate overloads and
 * bind all resolve to the FRAGMENT_SOLSARO layout id.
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
import ott.android.feature.solsaro.EventGuideViewModel;

/**
 * Base of the fragment_solsaro layout's binding: its views and the variables that the layout binds.
 */
public abstract class SolsaRoBaseBinding extends ViewDataBinding {
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final BackgroundHeaderView backgroundHeader;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final RecyclerView eventsList;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final LoadingViewState toolbarLevelTwo;

  @Bindable
  protected View.OnClickListener generalActions;

  @Bindable
  protected EventGuideViewModel mViewModel;

  /**
   * Views are taken by position and assigned in parameter order, so the order of the subclass's
   * arguments decides which view each field holds.
   */
  protected SolsaRoBaseBinding(Object bindingComponent, View root, int localFieldCount, CoordinatorLayout coordinatorLayout, BackgroundHeaderView backgroundHeader, CollapsingToolbarLayout collapsingToolbar, AppBarLayout appBarLayout, ConstraintLayout contentLayout, RecyclerView eventsList, SwipeRefreshLayout swipeRefresh, LoadingViewState toolbarLevelTwo) {
    super(bindingComponent, root, localFieldCount);
    this.coordinatorLayout = coordinatorLayout;
    this.backgroundHeader = backgroundHeader;
    this.collapsingToolbar = collapsingToolbar;
    this.appBarLayout = appBarLayout;
    this.contentLayout = contentLayout;
    this.eventsList = eventsList;
    this.swipeRefresh = swipeRefresh;
    this.toolbarLevelTwo = toolbarLevelTwo;
  }

  /**
   * getGeneralActions returns what is stored in generalActions, which is null until it is set.
   */
  public abstract void setGeneralActions(@Nullable View.OnClickListener generalActions);

  @Nullable
  public View.OnClickListener getGeneralActions() {
    return generalActions;
  }

  /**
   * getViewModel reads mViewModel, which is null until a view model is set.
   */
  public abstract void setViewModel(@Nullable EventGuideViewModel viewModel);

  @Nullable
  public EventGuideViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static SolsaRoBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SolsaRoBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and creates its binding with the given component,
    // attaching to root only when attachToRoot is true.
    return ViewDataBinding.<SolsaRoBaseBinding>inflateInternal(inflater, LayoutIds.FRAGMENT_SOLSARO, root, attachToRoot, component);
  }

  @NonNull
  public static SolsaRoBaseBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so no parent's layout params apply; the caller adds the returned root view
    // itself.
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static SolsaRoBaseBinding bind(@NonNull View view) {
    // Builds the binding for a view tree already inflated from this layout, using the default
    // component.
    return (SolsaRoBaseBinding) bind(DataBindingUtil.getDefaultComponent(), view, LayoutIds.FRAGMENT_SOLSARO);
  }
}

/*
 * Gives code a typed handle on the inflated ott_show_fragment views (overlay, swipe-to-refresh,
 * list and root constraint layout) and on six bindable values. Each value sits in a protected
 * field that a getter returns and that an abstract setter, written by a subclass, fills. Several
 * accessor pairs have a different name from the field they reach: setRefreshModel and
 * getRefreshModel handle the CurrentDeviceConfig field, and getAdapterListener returns the header
 * state. Views come in through the constructor, and the inflate and bind helpers all resolve to
 * the OTT_SHOW_FRAGMENT layout id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import app.databinding3.LayoutIds;
import app.device.CurrentDeviceConfig;
import app.episodes.OttShowUiState;
import app.ui.scrollstate.ScrollStateManager;
import autoplay.AutoPlayOverlayViewModel;
import tv.tou.android.show.viewmodels.OttShowViewModel;

/**
 * Base of the ott_show_fragment layout's binding: its views and the variables that the layout binds.
 */
public abstract class ShowBindingBase extends ViewDataBinding {
  @NonNull
  public final View overlayView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ConstraintLayout rootLayout;

  @Bindable
  protected AutoPlayOverlayViewModel toolbarViewModel;

  @Bindable
  protected CurrentDeviceConfig currentDeviceConfig;

  @Bindable
  protected OttShowUiState.HeaderState headerState;

  @Bindable
  protected View.OnClickListener clickListener;

  @Bindable
  protected ScrollStateManager scrollStateManager;

  @Bindable
  protected OttShowViewModel viewModel;

  /**
   * Views arrive in the order overlay, root layout, list, swipe refresh. This differs from the
   * order in which the fields are declared and assigned, so a subclass must follow the parameter
   * list, not the field list.
   */
  protected ShowBindingBase(Object bindingComponent, View root, int localFieldCount, View overlayView, ConstraintLayout rootLayout, RecyclerView recyclerView, SwipeRefreshLayout swipeRefresh) {
    super(bindingComponent, root, localFieldCount);
    this.overlayView = overlayView;
    this.swipeRefresh = swipeRefresh;
    this.recyclerView = recyclerView;
    this.rootLayout = rootLayout;
  }

  /**
   * Pairs with getToolbarModel, which returns the toolbarViewModel field.
   */
  public abstract void setToolbarModel(@Nullable AutoPlayOverlayViewModel toolbarModel);

  @Nullable
  public AutoPlayOverlayViewModel getToolbarModel() {
    return toolbarViewModel;
  }

  /**
   * Takes a CurrentDeviceConfig; getRefreshModel reads it back from the currentDeviceConfig field.
   */
  public abstract void setRefreshModel(@Nullable CurrentDeviceConfig refreshModel);

  @Nullable
  public CurrentDeviceConfig getRefreshModel() {
    return currentDeviceConfig;
  }

  /**
   * Takes the HeaderState that getAdapterListener returns from the headerState field.
   */
  public abstract void setAdapterListener(@Nullable OttShowUiState.HeaderState adapterListener);

  @Nullable
  public OttShowUiState.HeaderState getAdapterListener() {
    return headerState;
  }

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @Nullable
  public View.OnClickListener getClickListener() {
    return clickListener;
  }

  /**
   * Pairs with getBannerModel, which returns the scrollStateManager field.
   */
  public abstract void setBannerModel(@Nullable ScrollStateManager bannerModel);

  @Nullable
  public ScrollStateManager getBannerModel() {
    return scrollStateManager;
  }

  public abstract void setViewModel(@Nullable OttShowViewModel viewModel);

  @Nullable
  public OttShowViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static ShowBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ShowBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and creates its binding with the given component,
    // attaching to root only when attachToRoot is true.
    return ViewDataBinding.<ShowBindingBase>inflateInternal(inflater, LayoutIds.OTT_SHOW_FRAGMENT, root, attachToRoot, component);
  }

  @NonNull
  public static ShowBindingBase inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ShowBindingBase bind(@NonNull View view) {
    // Builds the binding for a view tree already inflated from this layout, using the default
    // component.
    return (ShowBindingBase) bind(DataBindingUtil.getDefaultComponent(), view, LayoutIds.OTT_SHOW_FRAGMENT);
  }
}

/*
 * Abstract binding holding three view references and one bindable view model for a subclass to
 * fill. The constructor stores the views the subclass maps from the inflated hierarchy. The static
 * methods inflate or bind the layout by its id through DataBindingUtil, using the default
 * component unless another is passed.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import app.databinding3.LayoutIds;
import tv.tou.android.home.viewmodels.OttHomeViewModel;

/**
 * Base of the fragment_home layout's binding: its views and the variables that the layout binds.
 */
public abstract class HomeFeedBindingBase extends ViewDataBinding {
  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Read by getViewModel; it stays null until the subclass setter stores a model.
   */
  @Bindable
  protected OttHomeViewModel mViewModel;

  /**
   * localFieldCount sizes the base class's table of observed fields, and the views are stored as
   * given.
   */
  protected HomeFeedBindingBase(Object bindingComponent, View root, int localFieldCount, FrameLayout frameLayout, RecyclerView recyclerView, SwipeRefreshLayout swipeRefreshLayout) {
    super(bindingComponent, root, localFieldCount);
    this.frameLayout = frameLayout;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  public abstract void setViewModel(@Nullable OttHomeViewModel viewModel);

  @Nullable
  public OttHomeViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static HomeFeedBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // This overload uses the globally registered default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HomeFeedBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout id and casts the binding registered for it.
    return ViewDataBinding.<HomeFeedBindingBase>inflateInternal(inflater, LayoutIds.FRAGMENT_HOME, root, attachToRoot, component);
  }

  @NonNull
  public static HomeFeedBindingBase inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no container layout params and is not attached.
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static HomeFeedBindingBase bind(@NonNull View view) {
    // Binds a view already inflated from this layout instead of inflating a new one.
    return (HomeFeedBindingBase) bind(DataBindingUtil.getDefaultComponent(), view, LayoutIds.FRAGMENT_HOME);
  }
}

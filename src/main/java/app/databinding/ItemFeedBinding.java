/*
 * Holds a favorites row's button, divider and included card binding, and three variables: the
 * item, a tier and a header tag. Subclasses implement the setters, which store into the protected
 * fields. The getters here only read those fields back, so they return null until a setter has
 * run.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import app.databinding3.LayoutIds;
import app.episodes.OttShowUiState;
import app.feed.Tier;
import listeners.BindingTag;

/**
 * Base of the ott_my_favorites_lineup_item layout's binding: its views and the variables that the layout binds.
 */
public abstract class ItemFeedBinding extends ViewDataBinding {
  @NonNull
  public final Button actionButton;

  /**
   * The included layout's own binding: its views and variables are reached through it rather than
   * through this class.
   */
  @NonNull
  public final ProductCardBinding2 included;

  @NonNull
  public final View divider;

  @Bindable
  protected OttShowUiState.TabLineupItemState mItemModel;

  @Bindable
  protected Tier mStatusModel;

  @Bindable
  protected BindingTag mHeaderModel;

  /**
   * localFieldCount is the number of observable fields the subclass registers for change
   * callbacks.
   */
  protected ItemFeedBinding(Object bindingComponent, View root, int localFieldCount, Button actionButton, ProductCardBinding2 included, View divider) {
    super(bindingComponent, root, localFieldCount);
    this.actionButton = actionButton;
    this.included = included;
    this.divider = divider;
  }

  public abstract void setItemModel(@Nullable OttShowUiState.TabLineupItemState itemModel);

  @Nullable
  public OttShowUiState.TabLineupItemState getItemModel() {
    return mItemModel;
  }

  public abstract void setStatusModel(@Nullable Tier statusModel);

  @Nullable
  public Tier getStatusModel() {
    return mStatusModel;
  }

  public abstract void setHeaderModel(@Nullable BindingTag headerModel);

  @Nullable
  public BindingTag getHeaderModel() {
    return mHeaderModel;
  }

  @NonNull
  public static ItemFeedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemFeedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemFeedBinding>inflateInternal(inflater, LayoutIds.OTT_MY_FAVORITES_LINEUP_ITEM, root, attachToRoot, component);
  }

  @NonNull
  public static ItemFeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ItemFeedBinding bind(@NonNull View view) {
    return (ItemFeedBinding) bind(DataBindingUtil.getDefaultComponent(), view, LayoutIds.OTT_MY_FAVORITES_LINEUP_ITEM);
  }
}

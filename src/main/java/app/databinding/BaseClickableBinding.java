/*
 * Gives typed access to the action button of the season item layout and holds the two values the
 * layout binds. setCallbacks and setViewModel are abstract, so a concrete subclass decides how
 * each value reaches the view, and the getters return the stored fields. The static helpers
 * inflate or attach the binding for LayoutIds.OTT_SHOW_SEASON_ITEM.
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
import app.callback.IntCallback;
import app.databinding3.LayoutIds;
import app.episodes.OttShowTabSeasonUiState;

/**
 * Base of the ott_show_season_item layout's binding: its views and the variables that the layout binds.
 */
public abstract class BaseClickableBinding extends ViewDataBinding {
  /**
   * The only view held besides the root.
   */
  @NonNull
  public final Button actionButton;

  /**
   * Holds an OttShowTabSeasonUiState under the name callbacks. The setter and getter below use the
   * same type.
   */
  @Bindable
  protected OttShowTabSeasonUiState mCallbacks;

  /**
   * Holds an IntCallback under the name viewModel.
   */
  @Bindable
  protected IntCallback mViewModel;

  protected BaseClickableBinding(Object bindingComponent, View root, int localFieldCount, Button actionButton) {
    super(bindingComponent, root, localFieldCount);
    this.actionButton = actionButton;
  }

  /**
   * Accepts null. The getter then returns null.
   */
  public abstract void setCallbacks(@Nullable OttShowTabSeasonUiState callbacks);

  @Nullable
  public OttShowTabSeasonUiState getCallbacks() {
    return mCallbacks;
  }

  public abstract void setViewModel(@Nullable IntCallback viewModel);

  @Nullable
  public IntCallback getViewModel() {
    // Returns the field as it is, so null until the subclass's setter stores a value.
    return mViewModel;
  }

  @NonNull
  public static BaseClickableBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component held by DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BaseClickableBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The concrete subclass comes from this layout id.
    return ViewDataBinding.<BaseClickableBinding>inflateInternal(inflater, LayoutIds.OTT_SHOW_SEASON_ITEM, root, attachToRoot, component);
  }

  @NonNull
  public static BaseClickableBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static BaseClickableBinding bind(@NonNull View view) {
    // Valid only for a view inflated from the season item layout.
    return (BaseClickableBinding) bind(DataBindingUtil.getDefaultComponent(), view, LayoutIds.OTT_SHOW_SEASON_ITEM);
  }
}

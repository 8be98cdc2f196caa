/*
 * Abstract binding for the ott_category_filters_item layout, exposing one Button view. The layout
 * binds a FilterItem and an ActionHandler. The concrete subclass implements the setters, and the
 * getters read back the protected fields, which are null until set. The static inflate and bind
 * methods build or attach the binding through the data binding library, using the default
 * component unless one is passed.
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
import app.events3.ActionHandler;
import categoryui.FilterItem;

/**
 * Base of the ott_category_filters_item layout's binding: its views and the variables that the layout binds.
 */
public abstract class ButtonBaseBinding extends ViewDataBinding {
  @NonNull
  public final Button button;

  /**
   * Null until setToolbarItem runs.
   */
  @Bindable
  protected FilterItem mToolbarItem;

  @Bindable
  protected ActionHandler mToolbarAction;

  /**
   * localFieldCount is the number of observable fields the subclass watches; it goes straight to
   * ViewDataBinding. The Button is stored once and never reassigned.
   */
  protected ButtonBaseBinding(Object bindingComponent, View root, int localFieldCount, Button button) {
    super(bindingComponent, root, localFieldCount);
    this.button = button;
  }

  public abstract void setToolbarItem(@Nullable FilterItem toolbarItem);

  @Nullable
  public FilterItem getToolbarItem() {
    return mToolbarItem;
  }

  public abstract void setToolbarAction(@Nullable ActionHandler toolbarAction);

  @Nullable
  public ActionHandler getToolbarAction() {
    return mToolbarAction;
  }

  @NonNull
  public static ButtonBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, as the other convenience overloads do.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ButtonBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ButtonBaseBinding>inflateInternal(inflater, LayoutIds.OTT_CATEGORY_FILTERS_ITEM, root, attachToRoot, component);
  }

  @NonNull
  public static ButtonBaseBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): nothing is attached, and no parent supplies layout
    // parameters.
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ButtonBaseBinding bind(@NonNull View view) {
    // Expects a view inflated from OTT_CATEGORY_FILTERS_ITEM. The result is cast from the
    // library's general return type.
    return (ButtonBaseBinding) bind(DataBindingUtil.getDefaultComponent(), view, LayoutIds.OTT_CATEGORY_FILTERS_ITEM);
  }
}

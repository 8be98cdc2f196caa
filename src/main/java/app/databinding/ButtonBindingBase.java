/*
 * Abstract binding for the fragment_deep_link_not_found_error layout. It keeps no view fields,
 * only a HomeNavigationViewModel variable. The concrete subclass implements setModel, and getModel
 * returns the stored field. The static methods inflate or bind the layout through the data binding
 * library.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import app.databinding3.LayoutIds;
import app.home.HomeNavigationViewModel;

/**
 * Base of the fragment_deep_link_not_found_error layout's binding: its views and the variables that the layout binds.
 */
public abstract class ButtonBindingBase extends ViewDataBinding {
  /**
   * Unlike the other bindings' fields, this one has no m prefix. It holds the layout's model and
   * is null until setModel runs.
   */
  @Bindable
  protected HomeNavigationViewModel model;

  /**
   * No views are passed in, because this class exposes none of the layout's views.
   */
  protected ButtonBindingBase(Object bindingComponent, View root, int localFieldCount) {
    super(bindingComponent, root, localFieldCount);
  }

  public abstract void setModel(@Nullable HomeNavigationViewModel model);

  @Nullable
  public HomeNavigationViewModel getModel() {
    return model;
  }

  @NonNull
  public static ButtonBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ButtonBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload ends here, with FRAGMENT_DEEP_LINK_NOT_FOUND_ERROR as the layout id.
    return ViewDataBinding.<ButtonBindingBase>inflateInternal(inflater, LayoutIds.FRAGMENT_DEEP_LINK_NOT_FOUND_ERROR, root, attachToRoot, component);
  }

  @NonNull
  public static ButtonBindingBase inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ButtonBindingBase bind(@NonNull View view) {
    // Binds an existing view of this layout with the default component; the cast narrows the
    // general return type.
    return (ButtonBindingBase) bind(DataBindingUtil.getDefaultComponent(), view, LayoutIds.FRAGMENT_DEEP_LINK_NOT_FOUND_ERROR);
  }
}

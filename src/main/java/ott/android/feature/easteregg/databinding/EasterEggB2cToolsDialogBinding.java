/*
 * Data binding base for the B2C tools dialog. It keeps the layout's signed-in and signed-out views
 * and the view model variable, and its static inflate builds the concrete binding from
 * EasterEggLayouts.b2cToolsDialog with the default binding component.
 */
package ott.android.feature.easteregg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import easteregg.b2ctools.EasterEggB2CToolsViewModel;
import ott.android.feature.easteregg.EasterEggLayouts;

/**
 * Base of the B2C tools dialog layout's binding: the two views that take the first focus (signed in / signed out) and
 * the view model variable.
 */
public abstract class EasterEggB2cToolsDialogBinding extends ViewDataBinding {
  @NonNull
  public final View loggedInView;

  @NonNull
  public final View loggedOutView;

  /**
   * Protected so the implementation's setViewModel can store the value; getViewModel returns null
   * until a view model is set.
   */
  @Bindable
  protected EasterEggB2CToolsViewModel viewModel;

  protected EasterEggB2cToolsDialogBinding(Object bindingComponent, View root, int localFieldCount,
      View loggedInView, View loggedOutView) {
    super(bindingComponent, root, localFieldCount);
    this.loggedInView = loggedInView;
    this.loggedOutView = loggedOutView;
  }

  public abstract void setViewModel(@Nullable EasterEggB2CToolsViewModel viewModel);

  @Nullable
  public EasterEggB2CToolsViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static EasterEggB2cToolsDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // inflateInternal picks the binding implementation for this layout id; with attachToRoot true,
    // the inflated view is added to root.
    return ViewDataBinding.<EasterEggB2cToolsDialogBinding>inflateInternal(inflater, EasterEggLayouts.b2cToolsDialog, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}

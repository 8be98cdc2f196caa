package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of the layout-sw600dp-land variant of include_profile: it binds the same views and variables as ProductCardBinding.
 */
public class IncludeProfileLandBinding extends ProductCardBinding {
  public IncludeProfileLandBinding(DataBindingComponent component, View root) {
    super(component, root);
  }
}

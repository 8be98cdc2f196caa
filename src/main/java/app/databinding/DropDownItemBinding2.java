package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of the layout-sw600dp variant of ott_live_network_logo_region_name: it binds the same views and variables as DropDownItemBinding.
 */
public class DropDownItemBinding2 extends DropDownItemBinding {
  public DropDownItemBinding2(DataBindingComponent component, View root) {
    super(component, root);
  }
}

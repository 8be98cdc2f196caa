package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.databinding3.RootOnlyBinding;

/**
 * Binding of cell_browse_network: the program binds none of its views or variables.
 */
public class CellBrowseNetworkBinding extends RootOnlyBinding {
  public CellBrowseNetworkBinding(DataBindingComponent component, View root) {
    super(component, root);
  }
}

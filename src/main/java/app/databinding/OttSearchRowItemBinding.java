package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.databinding3.RootOnlyBinding;

/**
 * Binding of ott_search_row_item: the program binds none of its views or variables.
 */
public class OttSearchRowItemBinding extends RootOnlyBinding {
  public OttSearchRowItemBinding(DataBindingComponent component, View root) {
    super(component, root);
  }
}

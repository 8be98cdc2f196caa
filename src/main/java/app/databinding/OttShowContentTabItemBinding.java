package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.databinding3.RootOnlyBinding;

/**
 * Binding of ott_show_content_tab_item: the program binds none of its views or variables.
 */
public class OttShowContentTabItemBinding extends RootOnlyBinding {
  public OttShowContentTabItemBinding(DataBindingComponent component, View root) {
    super(component, root);
  }
}

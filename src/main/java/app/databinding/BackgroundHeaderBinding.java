package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.databinding3.RootOnlyBinding;

/**
 * Binding of fragment_easter_egg_system_design_component_background_header: the program binds none of its views or variables.
 */
public class BackgroundHeaderBinding extends RootOnlyBinding {
  public BackgroundHeaderBinding(DataBindingComponent component, View root) {
    super(component, root);
  }
}

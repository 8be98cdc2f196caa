package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.databinding3.RootOnlyBinding;

/**
 * Binding of ott_settings_version: the program binds none of its views or variables.
 */
public class OttSettingsVersionBinding extends RootOnlyBinding {
  public OttSettingsVersionBinding(DataBindingComponent component, View root) {
    super(component, root);
  }
}

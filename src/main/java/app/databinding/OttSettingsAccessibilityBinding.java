package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.databinding3.RootOnlyBinding;

/**
 * Binding of ott_settings_accessibility: the program binds none of its views or variables.
 */
public class OttSettingsAccessibilityBinding extends RootOnlyBinding {
  public OttSettingsAccessibilityBinding(DataBindingComponent component, View root) {
    super(component, root);
  }
}

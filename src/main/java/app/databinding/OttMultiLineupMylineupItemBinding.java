package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.databinding3.RootOnlyBinding;

/**
 * Binding of ott_multi_lineup_mylineup_item: the program binds none of its views or variables.
 */
public class OttMultiLineupMylineupItemBinding extends RootOnlyBinding {
  public OttMultiLineupMylineupItemBinding(DataBindingComponent component, View root) {
    super(component, root);
  }
}

package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.databinding3.RootOnlyBinding;

/**
 * Binding of ott_show_lineup_item: the program binds none of its views or variables.
 */
public class OttShowLineupItemSw600dpBinding extends RootOnlyBinding {
  public OttShowLineupItemSw600dpBinding(DataBindingComponent component, View root) {
    super(component, root);
  }
}

package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.databinding3.RootOnlyBinding;

/**
 * Binding of solsaro_event_filter_list: the program binds none of its views or variables.
 */
public class SolsaroEventFilterListBinding extends RootOnlyBinding {
  public SolsaroEventFilterListBinding(DataBindingComponent component, View root) {
    super(component, root);
  }
}

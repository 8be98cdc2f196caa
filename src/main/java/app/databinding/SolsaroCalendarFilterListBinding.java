package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.databinding3.RootOnlyBinding;

/**
 * Binding of solsaro_calendar_filter_list: the program binds none of its views or variables.
 */
public class SolsaroCalendarFilterListBinding extends RootOnlyBinding {
  public SolsaroCalendarFilterListBinding(DataBindingComponent component, View root) {
    super(component, root);
  }
}

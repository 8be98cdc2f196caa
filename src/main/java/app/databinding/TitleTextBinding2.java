package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.databinding3.RootOnlyBinding;

/**
 * Binding of event_filter_selection_item: the program binds none of its views or variables.
 */
public class TitleTextBinding2 extends RootOnlyBinding {
  public TitleTextBinding2(DataBindingComponent component, View root) {
    super(component, root);
  }
}

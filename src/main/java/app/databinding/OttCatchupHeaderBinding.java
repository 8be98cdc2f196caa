package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.databinding3.RootOnlyBinding;

/**
 * Binding of ott_catchup_header: the program binds none of its views or variables.
 */
public class OttCatchupHeaderBinding extends RootOnlyBinding {
  public OttCatchupHeaderBinding(DataBindingComponent component, View root) {
    super(component, root);
  }
}

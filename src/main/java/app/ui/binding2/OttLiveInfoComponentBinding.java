package app.ui.binding2;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.databinding3.RootOnlyBinding;

/**
 * Binding of ott_live_info_component: the program binds none of its views or variables.
 */
public class OttLiveInfoComponentBinding extends RootOnlyBinding {
  public OttLiveInfoComponentBinding(DataBindingComponent component, View root) {
    super(component, root);
  }
}

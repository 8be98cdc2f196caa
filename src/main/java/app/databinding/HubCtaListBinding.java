package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.databinding3.RootOnlyBinding;

/**
 * Binding of hub_cta_list: the program binds none of its views or variables.
 */
public class HubCtaListBinding extends RootOnlyBinding {
  public HubCtaListBinding(DataBindingComponent component, View root) {
    super(component, root);
  }
}

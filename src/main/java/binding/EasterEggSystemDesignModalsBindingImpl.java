package binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.databinding3.RootOnlyBinding;

/**
 * Binding of fragment_easter_egg_system_design_modals: the program binds none of its views or variables.
 */
public class EasterEggSystemDesignModalsBindingImpl extends RootOnlyBinding {
  public EasterEggSystemDesignModalsBindingImpl(DataBindingComponent component, View root) {
    super(component, root);
  }
}

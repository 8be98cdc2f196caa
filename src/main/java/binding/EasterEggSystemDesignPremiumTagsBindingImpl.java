package binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.databinding3.RootOnlyBinding;

/**
 * Binding of fragment_easter_egg_system_design_premium_tags: the program binds none of its views or variables.
 */
public class EasterEggSystemDesignPremiumTagsBindingImpl extends RootOnlyBinding {
  public EasterEggSystemDesignPremiumTagsBindingImpl(DataBindingComponent component, View root) {
    super(component, root);
  }
}

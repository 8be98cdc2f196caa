package binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.databinding3.RootOnlyBinding;

/**
 * Binding of fragment_easter_egg_system_design_ratings: the program binds none of its views or variables.
 */
public class EasterEggSystemDesignRatingsBindingImpl extends RootOnlyBinding {
  public EasterEggSystemDesignRatingsBindingImpl(DataBindingComponent component, View root) {
    super(component, root);
  }
}

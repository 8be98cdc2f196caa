package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.databinding3.RootOnlyBinding;

/**
 * Binding of splash_fragment: the program binds none of its views or variables.
 */
public class LottieOverlayBinding extends RootOnlyBinding {
  public LottieOverlayBinding(DataBindingComponent component, View root) {
    super(component, root);
  }
}

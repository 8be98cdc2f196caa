package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.databinding3.RootOnlyBinding;

/**
 * Binding of splash_activity: the program binds none of its views or variables.
 */
public class SplashActivityBinding extends RootOnlyBinding {
  public SplashActivityBinding(DataBindingComponent component, View root) {
    super(component, root);
  }
}

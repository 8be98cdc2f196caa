package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.databinding3.RootOnlyBinding;

/**
 * Binding of fragment_login_host: the program binds none of its views or variables.
 */
public class FragmentLoginHostBinding extends RootOnlyBinding {
  public FragmentLoginHostBinding(DataBindingComponent component, View root) {
    super(component, root);
  }
}

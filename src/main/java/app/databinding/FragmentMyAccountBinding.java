package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.databinding3.RootOnlyBinding;

/**
 * Binding of fragment_my_account: the program binds none of its views or variables.
 */
public class FragmentMyAccountBinding extends RootOnlyBinding {
  public FragmentMyAccountBinding(DataBindingComponent component, View root) {
    super(component, root);
  }
}

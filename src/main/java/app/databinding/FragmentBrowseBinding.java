package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.databinding3.RootOnlyBinding;

/**
 * Binding of fragment_browse: the program binds none of its views or variables.
 */
public class FragmentBrowseBinding extends RootOnlyBinding {
  public FragmentBrowseBinding(DataBindingComponent component, View root) {
    super(component, root);
  }
}

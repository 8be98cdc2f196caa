package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.databinding3.RootOnlyBinding;

/**
 * Binding of ott_fragment_my_favorites: the program binds none of its views or variables.
 */
public class OttFragmentMyFavoritesSw600dpBinding extends RootOnlyBinding {
  public OttFragmentMyFavoritesSw600dpBinding(DataBindingComponent component, View root) {
    super(component, root);
  }
}

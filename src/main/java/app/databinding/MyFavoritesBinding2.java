package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.databinding3.RootOnlyBinding;

/**
 * Binding of ott_fragment_my_favorites: the program binds none of its views or variables.
 */
public class MyFavoritesBinding2 extends RootOnlyBinding {
  public MyFavoritesBinding2(DataBindingComponent component, View root) {
    super(component, root);
  }
}

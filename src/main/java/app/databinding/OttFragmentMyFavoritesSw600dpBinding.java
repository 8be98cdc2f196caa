package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of the layout-sw600dp variant of ott_fragment_my_favorites: it binds the same views and variables as MyFavoritesBinding2.
 */
public class OttFragmentMyFavoritesSw600dpBinding extends MyFavoritesBinding2 {
  public OttFragmentMyFavoritesSw600dpBinding(DataBindingComponent component, View root) {
    super(component, root);
  }
}

package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of the default variant of ott_show_season_item: it binds the same views and variables as ClickableButtonBinding.
 */
public class OttShowSeasonItemBinding extends ClickableButtonBinding {
  public OttShowSeasonItemBinding(DataBindingComponent component, View root) {
    super(component, root);
  }
}

package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.databinding3.RootOnlyBinding;

/**
 * Binding of ott_my_views_lineup_item: the program binds none of its views or variables.
 */
public class ShowMediaBinding extends RootOnlyBinding {
  public ShowMediaBinding(DataBindingComponent component, View root) {
    super(component, root);
  }
}

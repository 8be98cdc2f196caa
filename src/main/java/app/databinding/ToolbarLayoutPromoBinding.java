package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.databinding3.RootOnlyBinding;

/**
 * Binding of toolbar_layout_promo: the program binds none of its views or variables.
 */
public class ToolbarLayoutPromoBinding extends RootOnlyBinding {
  public ToolbarLayoutPromoBinding(DataBindingComponent component, View root) {
    super(component, root);
  }
}

package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of the default variant of ott_category_title_sponsor_item: it binds the same views and variables as CategoryBinding5.
 */
public class CategoryItemBinding extends CategoryBinding5 {
  public CategoryItemBinding(DataBindingComponent component, View root) {
    super(component, root);
  }
}

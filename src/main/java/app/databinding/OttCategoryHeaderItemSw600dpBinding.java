package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of the layout-sw600dp variant of ott_category_header_item: it binds the same views and variables as CategoryDetailBinding.
 */
public class OttCategoryHeaderItemSw600dpBinding extends CategoryDetailBinding {
  public OttCategoryHeaderItemSw600dpBinding(DataBindingComponent component, View root) {
    super(component, root);
  }
}

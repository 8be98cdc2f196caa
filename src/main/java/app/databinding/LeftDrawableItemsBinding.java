package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of the default variant of include_marketing_block: it binds the same views and variables as LeftDrawableTextViewsBinding.
 */
public class LeftDrawableItemsBinding extends LeftDrawableTextViewsBinding {
  public LeftDrawableItemsBinding(DataBindingComponent component, View root) {
    super(component, root);
  }
}

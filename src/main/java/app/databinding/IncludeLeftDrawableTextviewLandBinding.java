package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of the layout-sw600dp-land variant of include_left_drawable_textview: it binds the same views and variables as ImageTextBinding3.
 */
public class IncludeLeftDrawableTextviewLandBinding extends ImageTextBinding3 {
  public IncludeLeftDrawableTextviewLandBinding(DataBindingComponent component, View root) {
    super(component, root);
  }
}

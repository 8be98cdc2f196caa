package binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.LiveInfoBinding;

/**
 * Binding of the layout-sw600dp variant of video_skin_title_area_include: it binds the same views and variables as
 * LiveInfoBinding (the default variant's impl).
 */
public class TitleAreaTabletBinding extends LiveInfoBinding {
  public TitleAreaTabletBinding(DataBindingComponent component, View root) {
    super(component, root);
  }
}

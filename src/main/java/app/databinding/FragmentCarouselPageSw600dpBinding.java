package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of the layout-sw600dp variant of fragment_carousel_page: it binds the same views and variables as CarouselItemBinding.
 */
public class FragmentCarouselPageSw600dpBinding extends CarouselItemBinding {
  public FragmentCarouselPageSw600dpBinding(DataBindingComponent component, View root) {
    super(component, root);
  }
}

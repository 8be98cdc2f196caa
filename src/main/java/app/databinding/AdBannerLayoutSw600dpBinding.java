package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of the layout-sw600dp variant of ad_banner_layout: it binds the same views and variables as FrameHeaderBinding.
 */
public class AdBannerLayoutSw600dpBinding extends FrameHeaderBinding {
  public AdBannerLayoutSw600dpBinding(DataBindingComponent component, View root) {
    super(component, root);
  }
}

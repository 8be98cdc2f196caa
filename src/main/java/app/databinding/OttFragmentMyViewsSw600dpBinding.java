package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of the layout-sw600dp variant of ott_fragment_my_views: it binds the same views and variables as MyViewsBinding2.
 */
public class OttFragmentMyViewsSw600dpBinding extends MyViewsBinding2 {
  public OttFragmentMyViewsSw600dpBinding(DataBindingComponent component, View root) {
    super(component, root);
  }
}

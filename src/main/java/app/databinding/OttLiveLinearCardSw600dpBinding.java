package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of the layout-sw600dp variant of ott_live_linear_card: it binds the same views and variables as LineupCardBinding2.
 */
public class OttLiveLinearCardSw600dpBinding extends LineupCardBinding2 {
  public OttLiveLinearCardSw600dpBinding(DataBindingComponent component, View root) {
    super(component, root);
  }
}

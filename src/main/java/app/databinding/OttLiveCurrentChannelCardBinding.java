package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of the default variant of ott_live_current_channel_card: it binds the same views and variables as LiveChannelBinding.
 */
public class OttLiveCurrentChannelCardBinding extends LiveChannelBinding {
  public OttLiveCurrentChannelCardBinding(DataBindingComponent component, View root) {
    super(component, root);
  }
}

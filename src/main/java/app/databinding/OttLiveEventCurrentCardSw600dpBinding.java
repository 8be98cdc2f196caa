package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.databinding3.RootOnlyBinding;

/**
 * Binding of ott_live_event_current_card: the program binds none of its views or variables.
 */
public class OttLiveEventCurrentCardSw600dpBinding extends RootOnlyBinding {
  public OttLiveEventCurrentCardSw600dpBinding(DataBindingComponent component, View root) {
    super(component, root);
  }
}

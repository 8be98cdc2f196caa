package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.databinding3.RootOnlyBinding;

/**
 * Binding of ott_live_regions_bottom_sheet: the program binds none of its views or variables.
 */
public class OttLiveRegionsBottomSheetBinding extends RootOnlyBinding {
  public OttLiveRegionsBottomSheetBinding(DataBindingComponent component, View root) {
    super(component, root);
  }
}

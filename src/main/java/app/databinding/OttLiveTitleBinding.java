package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.databinding3.RootOnlyBinding;

/**
 * Binding of ott_live_title: the program binds none of its views or variables.
 */
public class OttLiveTitleBinding extends RootOnlyBinding {
  public OttLiveTitleBinding(DataBindingComponent component, View root) {
    super(component, root);
  }
}

package app.ui.binding2;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.databinding3.RootOnlyBinding;

/**
 * Binding of ott_lineup_card_swimlane_grid_see_more: the program binds none of its views or variables. The mapper
 * hands it the layout's root views; the first is its root.
 */
public class OttLineupCardSwimlaneGridSeeMoreBinding extends RootOnlyBinding {
  public OttLineupCardSwimlaneGridSeeMoreBinding(DataBindingComponent component, View[] roots) {
    super(component, roots[0]);
  }
}

/*
 * Abstract binding that exposes the layout's lineup view and declares two variables, a navigator
 * and lineup content, for a subclass to bind. It declares neither setters nor inflate helpers.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.lineup.Lineup;
import ott.android.component.shared.views.lineup.LineupNavigator;
import ott.android.component.shared.views.lineup.LineupView;

public abstract class LineupBinding extends ViewDataBinding {

    public final LineupView lineupView;
    // variables
    protected LineupNavigator lineupAdapter;
    protected Lineup.Content lineupModel;

    protected LineupBinding(Object _bindingComponent, View _root, int _localFieldCount
            , LineupView lineupView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.lineupView = lineupView;
    }
}

/*
 * Binds a single LineupView from the lineup layout and keeps two variables, a Lineup.Content
 * listener and a LineupNavigator, which the concrete subclass stores through its abstract setters.
 * Callers get an instance from inflate, which routes through ViewDataBinding.inflateInternal with
 * LayoutIds.lineup.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.lineup.Lineup;
import ott.android.component.shared.views.lineup.LineupNavigator;
import ott.android.component.shared.views.lineup.LineupView;
import app.databinding3.LayoutIds;

/**
 * Lineup feature UI component.
 */
public abstract class LineupBinding3 extends ViewDataBinding {

    /**
     * Both variables start as null; only the subclass's setter implementations assign them.
     */
    protected Lineup.Content lineupListener;
    protected LineupNavigator lineupAdapter;
    public final LineupView lineupView;

    protected LineupBinding3(Object _bindingComponent, View _root, int _localFieldCount, LineupView lineupView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.lineupView = lineupView;
    }

    public static LineupBinding3 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LineupBinding3 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent, Object component) {
        // The three-argument inflate supplies DataBindingUtil's default component to this
        // overload, and the cast assumes the layout yields a LineupBinding3.
        return (LineupBinding3) ViewDataBinding.inflateInternal(inflater, LayoutIds.lineup, parent, attachToParent, component);
    }

    public abstract void setLineupListener(Lineup.Content lineupListener);

    public abstract void setLineupAdapter(LineupNavigator lineupAdapter);

}

/*
 * Declares the views of a layout with three lineup views and three text views as public final
 * fields, filled through the constructor by a concrete subclass. There are no variables and no
 * setter, so callers reach the views directly through these fields. The inflate methods create an
 * instance for EasterEggLayouts.easterEggLineup through ViewDataBinding.inflateInternal. The
 * three-argument form uses the default component from DataBindingUtil.
 */
package easteregg.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ott.android.component.shared.views.lineup.LineupView;
import ott.android.feature.easteregg.EasterEggLayouts;

public abstract class EasterEggLineupBinding extends ViewDataBinding {
    @NonNull
    public final LineupView lineupFirst;

    @NonNull
    public final LineupView lineupSecond;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final TextView subtitleView;

    @NonNull
    public final TextView footerView;

    @NonNull
    public final LineupView lineupThird;

    /**
     * A subclass must pass views in this exact order: two lineup views, the three text views, then
     * lineupThird last.
     */
    protected EasterEggLineupBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LineupView lineupFirst, LineupView lineupSecond, TextView titleView,
            TextView subtitleView, TextView footerView, LineupView lineupThird) {
        super(_bindingComponent, _root, _localFieldCount);
        this.lineupFirst = lineupFirst;
        this.lineupSecond = lineupSecond;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.footerView = footerView;
        this.lineupThird = lineupThird;
    }

    @NonNull
    public static EasterEggLineupBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static EasterEggLineupBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding
                .inflateInternal(inflater, EasterEggLayouts.easterEggLineup, root, attachToRoot, component);
    }
}

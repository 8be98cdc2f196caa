/*
 * Abstract data-binding holder for the lineup card layout. It exposes the card view, the title and
 * subtitle texts, an icon, a ConstraintLayout barrier and guideline, and the binding of an
 * included action-buttons layout. inflate hands LayoutIds.lineup_card to
 * ViewDataBinding.inflateInternal, and the card's UI state then goes in through setLineupCard,
 * which a concrete subclass implements.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.databinding3.LayoutIds;
import app.feed2.LineupUIState;
import ott.android.component.shared.views.lineup.lineupcard.LineupCardView;

public abstract class LineupCardBinding extends ViewDataBinding {

    @NonNull
    public final LineupCardView lineupCardView;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final Barrier barrier;
    @NonNull
    public final Guideline guideline;
    /**
     * The included layout is exposed as its own binding object, so its views are reached through
     * contentBinding rather than through fields here.
     */
    @NonNull
    public final ActionButtonsBinding contentBinding;
    /**
     * Null until the subclass setter assigns it.
     */
    @Bindable
    protected LineupUIState.LiveLinearUIState lineupCard;

    protected LineupCardBinding(Object _bindingComponent, View _root, int _localFieldCount, LineupCardView lineupCardView, TextView titleText,
            ImageView iconImage, TextView subtitleText, Barrier barrier, Guideline guideline, ActionButtonsBinding contentBinding) {
        super(_bindingComponent, _root, _localFieldCount);
        this.lineupCardView = lineupCardView;
        this.titleText = titleText;
        this.iconImage = iconImage;
        this.subtitleText = subtitleText;
        this.barrier = barrier;
        this.guideline = guideline;
        this.contentBinding = contentBinding;
    }

    @NonNull
    public static LineupCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component set through DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LineupCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal has a generic return type, so the result comes back as LineupCardBinding
        // without an explicit cast here.
        return ViewDataBinding.inflateInternal(inflater, LayoutIds.lineup_card, root, attachToRoot, component);
    }

    public abstract void setLineupCard(@Nullable LineupUIState.LiveLinearUIState lineupCard);
}

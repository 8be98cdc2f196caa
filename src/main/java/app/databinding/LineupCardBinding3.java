/*
 * Abstract binding base for the current-channel lineup card layout. It holds three nested bindings
 * (header, footer and content view) along with a LineupCardView and a Guideline, and one bindable
 * state set through setData. The static inflate methods build the layout and return its binding
 * cast to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;

import app.databinding3.LayoutIds;
import app.feed2.LineupUIState;
import ott.android.component.shared.views.lineup.lineupcard.LineupCardView;

public abstract class LineupCardBinding3 extends androidx.databinding.ViewDataBinding {

    public final TextPairBinding header;
    public final LineupCardView lineupCard;
    public final ChannelHeaderBinding footer;
    public final Guideline guideline;
    public final ActionButtonsBinding contentView;
    /**
     * Protected so that a concrete subclass's setData can store the state it binds.
     */
    protected LineupUIState.CurrentChannelCardUIState mData;

    protected LineupCardBinding3(Object _bindingComponent, View _root, int _localFieldCount
            , TextPairBinding header
            , LineupCardView lineupCard
            , ChannelHeaderBinding footer
            , Guideline guideline
            , ActionButtonsBinding contentView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.header = header;
        this.lineupCard = lineupCard;
        this.footer = footer;
        this.guideline = guideline;
        this.contentView = contentView;
    }

    public abstract void setData(LineupUIState.CurrentChannelCardUIState data);

    public static LineupCardBinding3 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Inflates with the default component; the nested header, footer and contentView bindings
        // come from includes in the same layout.
        return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LineupCardBinding3 inflateWithComponent(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object _bindingComponent) {
        // The cast holds only while ott_live_current_channel_card is bound to a subclass of this type.
        return (LineupCardBinding3) inflateInternal(inflater, LayoutIds.OTT_LIVE_CURRENT_CHANNEL_CARD, root, attachToRoot, _bindingComponent);
    }

}

/*
 * Gives typed access to the current-channel card through two sets of names. The generic header,
 * lineupCard, footer, guideline and contentView of LineupCardBinding3 reach the superclass. The
 * same nested bindings are also kept here under channel-specific names. setData, the superclass's
 * generic entry point, forwards to the abstract setCurrentChannel, so code written against
 * LineupCardBinding3 and code using the channel names set the same state. The static helpers
 * inflate or attach the binding for LayoutIds.OTT_LIVE_CURRENT_CHANNEL_CARD.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import app.databinding3.LayoutIds;
import app.feed2.LineupUIState;
import ott.android.component.shared.views.lineup.lineupcard.LineupCardView;

/**
 * Base of the ott_live_current_channel_card layout's binding: its views and the variables that the layout binds,
 * under the names LiveChannelBinding uses; the base that the code gives that layout's binding is LineupCardBinding3 (header =
 * currentChannelBinding, footer = nextScheduleBinding, contentView = watchNowBinding, setData = setCurrentChannel).
 */
public abstract class BaseLiveChannelBinding extends LineupCardBinding3 {
  /**
   * Holds the same object that the superclass receives as its header.
   */
  @NonNull
  public final TextPairBinding currentChannelBinding;

  /**
   * Holds the same object that the superclass receives as its footer.
   */
  @NonNull
  public final ChannelHeaderBinding nextScheduleBinding;

  /**
   * Holds the same object that the superclass receives as its contentView.
   */
  @NonNull
  public final ActionButtonsBinding watchNowBinding;

  /**
   * The field behind getCurrentChannel, despite the different name. The concrete subclass's setter
   * writes it.
   */
  @Bindable
  protected LineupUIState.CurrentChannelCardUIState mCurrentChannelState;

  /**
   * lineupCard and guideline go only to the superclass, while the other three arguments are also
   * kept here. The argument order must match LineupCardBinding3's constructor.
   */
  protected BaseLiveChannelBinding(Object bindingComponent, View root, int localFieldCount, TextPairBinding currentChannelBinding, LineupCardView lineupCard, ChannelHeaderBinding nextScheduleBinding, Guideline guideline, ActionButtonsBinding watchNowBinding) {
    super(bindingComponent, root, localFieldCount, currentChannelBinding, lineupCard, nextScheduleBinding, guideline, watchNowBinding);
    this.currentChannelBinding = currentChannelBinding;
    this.nextScheduleBinding = nextScheduleBinding;
    this.watchNowBinding = watchNowBinding;
  }

  @Override
  public void setData(LineupUIState.CurrentChannelCardUIState data) {
    // A null state passes through unchanged to setCurrentChannel, whose parameter is @Nullable.
    setCurrentChannel(data);
  }

  public abstract void setCurrentChannel(@Nullable LineupUIState.CurrentChannelCardUIState currentChannel);

  @Nullable
  public LineupUIState.CurrentChannelCardUIState getCurrentChannel() {
    // Returns the field as it is, so null before any state is set.
    return mCurrentChannelState;
  }

  @NonNull
  public static BaseLiveChannelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component held by DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BaseLiveChannelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id selects the concrete subclass, which is returned typed as this base.
    return ViewDataBinding.<BaseLiveChannelBinding>inflateInternal(inflater, LayoutIds.OTT_LIVE_CURRENT_CHANNEL_CARD, root, attachToRoot, component);
  }

  @NonNull
  public static BaseLiveChannelBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller adds the root.
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static BaseLiveChannelBinding bind(@NonNull View view) {
    // The cast holds only for a view inflated from the current-channel card layout.
    return (BaseLiveChannelBinding) bind(DataBindingUtil.getDefaultComponent(), view, LayoutIds.OTT_LIVE_CURRENT_CHANNEL_CARD);
  }
}

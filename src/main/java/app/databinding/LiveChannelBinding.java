/*
 * Binds the live channel screen from one CurrentChannelCardUIState and fans it out to three
 * included layouts. The current channel header gets the whole state, while the watch-now and
 * next-schedule includes both get its getCurrentChannel() value. The parent cascades invalidation
 * and pending checks into the includes, and every parent pass also flushes their own pending work.
 * Change notices from the includes land in onFieldChange and set the bits 0x1 to 0x4.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding3.BindingVariables;
import app.databinding3.LayoutIds;
import app.databinding3.ViewIds;
import app.feed2.ChannelCardUiState;
import app.feed2.LineupUIState;

import ott.android.component.shared.views.lineup.lineupcard.LineupCardView;

public class LiveChannelBinding extends BaseLiveChannelBinding {
  /**
   * Six slots: 0 is the root, 1 to 3 are the included layouts listed in the static block, 4 is the
   * lineup card and 5 is the guideline.
   */
  private static final IncludedLayouts includedLayouts = new IncludedLayouts(6);
  static {
    includedLayouts.setIncludes(0, new String[]{"ott_live_current_channel_header", "ott_live_watch_now_cta", "ott_live_next_schedule_card"}, new int[]{1, 2, 3}, new int[]{LayoutIds.ott_live_current_channel_header, LayoutIds.ott_live_watch_now_cta, LayoutIds.ott_live_next_schedule_card});
  }
  private static final SparseIntArray viewsWithIds;
  static {
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(ViewIds.lineup_card, 4);
    viewsWithIds.put(ViewIds.guideline, 5);
  }
  private long mDirtyFlags = -1L;
  // views
  private final ConstraintLayout rootLayout;

  public LiveChannelBinding(DataBindingComponent _bindingComponent, View root) {
    this(_bindingComponent, root, ViewDataBinding.mapBindings(_bindingComponent, root, 6, includedLayouts, viewsWithIds));
  }
  private LiveChannelBinding(DataBindingComponent _bindingComponent, View root,
      Object[] bindings) {
    // The three local fields match cases 0 to 2 in onFieldChange. Following the include table,
    // bindings[1] is the current channel header, bindings[2] is watch now and bindings[3] is next
    // schedule.
    super(_bindingComponent, root, 3
        , (TextPairBinding) bindings[1], (LineupCardView) bindings[4], (ChannelHeaderBinding) bindings[3]
        , (Guideline) bindings[5], (ActionButtonsBinding) bindings[2]
        );
    setContainedBinding(this.currentChannelBinding);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setContainedBinding(this.nextScheduleBinding);
    setContainedBinding(this.watchNowBinding);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Pending work in any include also counts, so a caller checking this binding sees the
    // children's changes too.
    if (currentChannelBinding.hasPendingBindings()) {
      return true;
    }
    if (watchNowBinding.hasPendingBindings()) {
      return true;
    }
    if (nextScheduleBinding.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 16 (0x10) is the full invalidation bit. The includes are invalidated as well, so the whole
      // tree rebinds together.
      mDirtyFlags = 16L;
    }
    currentChannelBinding.invalidateAll();
    watchNowBinding.invalidateAll();
    nextScheduleBinding.invalidateAll();
    requestRebind();
  }

  private boolean onChangeWatchNow(ChannelHeaderBinding ViewModel, int fieldId) {
    if (fieldId == BindingVariables._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeCurrentChannel(TextPairBinding ViewModel, int fieldId) {
    if (fieldId == BindingVariables._all) {
      synchronized(this) {
        mDirtyFlags |= 0x2;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeNextSchedule(ActionButtonsBinding ViewModel, int fieldId) {
    if (fieldId == BindingVariables._all) {
      synchronized(this) {
        mDirtyFlags |= 0x4;
      }
      return true;
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slots 0 to 2 are the includes. Only a BindingVariables._all notice marks the parent dirty.
    switch (localFieldId) {
      case 0 :
        return onChangeWatchNow((ChannelHeaderBinding) object, fieldId);
      case 1 :
        return onChangeCurrentChannel((TextPairBinding) object, fieldId);
      case 2 :
        return onChangeNextSchedule((ActionButtonsBinding) object, fieldId);
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    if (BindingVariables.currentChannel == variableId) {
      setCurrentChannel((LineupUIState.CurrentChannelCardUIState) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setCurrentChannel(LineupUIState.CurrentChannelCardUIState CurrentChannel) {
    this.mCurrentChannelState = CurrentChannel;
    synchronized(this) {
      // Together with the invalidation bit, this bit forms the 0x18 mask that executeBindings
      // tests.
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(BindingVariables.currentChannel);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    LineupUIState.CurrentChannelCardUIState currentChannelState = mCurrentChannelState;
    ChannelCardUiState currentChannelStateNextSchedule = null;
    // Only a new state or a full invalidation pushes values down. Bits 0x1 to 0x4 from the
    // includes do not match 0x18.
    boolean currentChannelDirty = (dirtyFlags & 0x18L) != 0;

    // A null state yields null for the two includes that take the channel card, so
    // getCurrentChannel is never called on null.
    if (currentChannelDirty) {
        // read currentChannelState != null ? currentChannelState.getCurrentChannel() : null
        currentChannelStateNextSchedule = (currentChannelState) != null ? currentChannelState.getCurrentChannel() : null;
    }

    if (currentChannelDirty) {
        this.currentChannelBinding.setViewModel(currentChannelState);
        this.nextScheduleBinding.setItem(currentChannelStateNextSchedule);
        this.watchNowBinding.setViewModel(currentChannelStateNextSchedule);
    }
    // These calls run outside the dirty check, so each include's own pending changes are applied
    // in every parent pass, after the new values have been handed down above.
    ViewDataBinding.executeBindingsOn(this.currentChannelBinding);
    ViewDataBinding.executeBindingsOn(this.watchNowBinding);
    ViewDataBinding.executeBindingsOn(this.nextScheduleBinding);
  }
}

/*
 * Binds a live card's three action buttons to a ChannelCardUiState. executeBindings shows the
 * upgrade button only when the state needs an upgrade and the link button only when it has a URL,
 * and wires the click listeners on a full rebind. Each listener is an ActionClickHandler carrying
 * a source id from 1 to 3 that calls back into onClick. onClick reads the current view model at
 * click time and runs the matching callback of its CallToAction, so a state set after the
 * listeners are wired is still the one clicks use.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.databinding3.BindingVariables;
import app.databinding3.ViewIds;
import app.feed2.CallToAction;
import app.feed2.ChannelCardUiState;
import callback.ActionClickHandler;

/**
 * Binds a live card's call-to-action buttons (ott_live_watch_now_cta): the first plays, the
 * second goes premium when the viewer's tier must be upgraded, the third opens the card's link.
 */
public class OttLiveWatchNowCtaBinding extends ActionButtonsBinding
    implements ActionClickHandler.ClickHandler {

  /**
   * Maps the three button ids to slots 1 to 3 of the four-slot bindings array; slot 0, the root,
   * has no id entry.
   */
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(ViewIds.PRIMARY_BUTTON, 1);
    sViewsWithIds.put(ViewIds.SECONDARY_BUTTON, 2);
    sViewsWithIds.put(ViewIds.TERTIARY_BUTTON, 3);
  }

  private final View.OnClickListener primaryClickListener;

  private final View.OnClickListener secondaryClickListener;

  private final View.OnClickListener tertiaryClickListener;

  /** Dirty bits, guarded by this: 1 viewModel, 2 full invalidation. */
  private long dirtyFlags = -1;

  public OttLiveWatchNowCtaBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }

  private OttLiveWatchNowCtaBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (Button) bindings[1], (Button) bindings[2], (Button) bindings[3]
        );
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    // The ints passed here are the source ids onClick switches on: 1 primary, 2 secondary, 3
    // tertiary.
    this.primaryClickListener = new ActionClickHandler(this, 1);
    this.secondaryClickListener = new ActionClickHandler(this, 2);
    this.tertiaryClickListener = new ActionClickHandler(this, 3);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      this.dirtyFlags = 2;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return this.dirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (BindingVariables.viewModel == variableId) {
      setViewModel((ChannelCardUiState) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setViewModel(@Nullable ChannelCardUiState viewModel) {
    this.actionViewModel = viewModel;
    synchronized (this) {
      this.dirtyFlags |= 1;
    }
    notifyPropertyChanged(BindingVariables.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirty;
    synchronized (this) {
      dirty = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    ChannelCardUiState state = this.actionViewModel;
    // Runs on bit 1 or bit 2. A null state hides both optional buttons; the primary button's
    // visibility is never changed here.
    if ((dirty & 3) != 0) {
      boolean upgrade = state != null && state.isUpgradeRequired();
      boolean link = state != null && state.getUrl() != null;
      this.secondaryButton.setVisibility(upgrade ? View.VISIBLE : View.GONE);
      this.tertiaryButton.setVisibility(link ? View.VISIBLE : View.GONE);
    }
    // The listeners never change, so they are set only on a full invalidation (bit 2), which the
    // constructor triggers.
    if ((dirty & 2) != 0) {
      this.primaryButton.setOnClickListener(this.primaryClickListener);
      this.secondaryButton.setOnClickListener(this.secondaryClickListener);
      this.tertiaryButton.setOnClickListener(this.tertiaryClickListener);
    }
  }

  @Override
  public void onClick(int sourceId, View view) {
    ChannelCardUiState state = this.actionViewModel;
    // A click before any view model is set does nothing.
    if (state == null) {
      return;
    }
    CallToAction cta = state.getCta();
    if (sourceId == 1) {
      cta.getOnPrimaryClick().invoke();
    } else if (sourceId == 2) {
      cta.getOnGoPremium().invoke();
    } else if (state.getUrl() != null) {
      cta.getOnOpenUrl().invoke(state.getUrl());
    }
  }
}

/*
 * Binds title, subtitle and the live event's UI state to the page's views through a dirty-flag
 * mask guarded by the binding's lock. Each setter stores its value, sets its bit, notifies
 * callbacks and asks for a rebind. executeBindings later snapshots and clears the mask and updates
 * only the views whose bit, or the full-rebind bit, is set. The UI state is read null-safely down
 * to the description, image and both buttons' listeners, so a null state clears them. setVariable
 * sends the generic variable ids to the same setters.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.databinding3.BindingVariables;
import app.feed.Image;
import app.feed2.AuthState;
import app.feed2.CallToAction;
import app.feed2.CurrentEventUIState;
import app.feed2.LiveEventUIState.CurrentLiveEventUIState;
import app.image.ImageLoadKt;
import ott.android.component.shared.views.widgets.BadgeView;
import resources.R;

/**
 * Binds the TV live event page (fragment_live_event_tv): the title and subtitle it is given, and from the event's state
 * its image and description, and its two buttons' actions (watch: the play area's action; go premium). The badge
 * and the buttons' visibility are set by the page. Slots: 0 root, 1 image, 2 badge, 3 title, 4 subtitle,
 * 5 description, 6 primary button, 7 secondary button. Dirty bits: 0x1 title, 0x2 subtitle, 0x4 uiState,
 * 0x8 full rebind. Self-inflating, no mapper.
 */
public class FragmentLiveEventTvBinding extends ViewDataBinding {
  /**
   * Maps view ids to indices in the bindings array. The root takes index 0 and is found by
   * mapBindings itself.
   */
  @Nullable
  private static final SparseIntArray VIEW_IDS;

  static {
    VIEW_IDS = new SparseIntArray();
    VIEW_IDS.put(R.id.live_event_tv_image, 1);
    VIEW_IDS.put(R.id.live_event_tv_badge, 2);
    VIEW_IDS.put(R.id.live_event_tv_title, 3);
    VIEW_IDS.put(R.id.live_event_tv_subtitle, 4);
    VIEW_IDS.put(R.id.live_event_tv_description, 5);
    VIEW_IDS.put(R.id.live_event_tv_primary, 6);
    VIEW_IDS.put(R.id.live_event_tv_secondary, 7);
  }

  @NonNull
  private final LinearLayout mboundView0;
  @NonNull
  public final ImageView liveEventImage;
  @NonNull
  public final BadgeView liveEventBadge;
  @NonNull
  public final TextView liveEventTitle;
  @NonNull
  public final TextView liveEventSubtitle;
  @NonNull
  public final TextView liveEventDescription;
  @NonNull
  public final Button primaryButton;
  @NonNull
  public final Button secondaryButton;

  @Nullable
  protected String mTitle;
  @Nullable
  protected String mSubtitle;
  @Nullable
  protected CurrentLiveEventUIState mUiState;

  /**
   * Starts with every bit set, so the binding counts as pending until the constructor's
   * invalidateAll replaces the mask with 0x8.
   */
  private long mDirtyFlags = -1L;

  public FragmentLiveEventTvBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // 8 slots: the root plus the seven ids in VIEW_IDS.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, VIEW_IDS));
  }

  private FragmentLiveEventTvBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.liveEventImage = (ImageView) bindings[1];
    this.liveEventBadge = (BadgeView) bindings[2];
    this.liveEventTitle = (TextView) bindings[3];
    this.liveEventSubtitle = (TextView) bindings[4];
    this.liveEventDescription = (TextView) bindings[5];
    this.primaryButton = (Button) bindings[6];
    this.secondaryButton = (Button) bindings[7];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @NonNull
  public static FragmentLiveEventTvBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    View view = inflater.inflate(R.layout.fragment_live_event_tv, root, false);
    if (attachToRoot && root != null) {
      root.addView(view);
    }
    return new FragmentLiveEventTvBinding(DataBindingUtil.getDefaultComponent(), view);
  }

  /**
   * The value is written before the bit is set under the lock. A rebind that then sees the bit
   * under the same lock also sees the new title.
   */
  public void setTitle(@Nullable String title) {
    this.mTitle = title;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    // notifyPropertyChanged informs callbacks registered on this binding. requestRebind schedules
    // executeBindings instead of running it now.
    notifyPropertyChanged(BindingVariables.title);
    super.requestRebind();
  }

  public void setSubtitle(@Nullable String subtitle) {
    this.mSubtitle = subtitle;
    synchronized (this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BindingVariables.subtitle);
    super.requestRebind();
  }

  public void setUiState(@Nullable CurrentLiveEventUIState uiState) {
    this.mUiState = uiState;
    synchronized (this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BindingVariables.uiState);
    super.requestRebind();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Assigns rather than ORs. The full bit alone is enough because every mask in
      // executeBindings (0x9, 0xa, 0xc) includes 0x8.
      mDirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // Any set bit, including the full bit after invalidateAll, means a rebind has not yet run.
    synchronized (this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Unknown ids return false and change nothing. A value of the wrong type for a known id throws
    // ClassCastException.
    boolean variableSet = true;
    if (BindingVariables.title == variableId) {
      setTitle((String) variable);
    } else if (BindingVariables.subtitle == variableId) {
      setSubtitle((String) variable);
    } else if (BindingVariables.uiState == variableId) {
      setUiState((CurrentLiveEventUIState) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The superclass was given 0 observable fields, so there is nothing here to react to.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    // The mask is copied and cleared in one locked step. A setter that runs during the rebind sets
    // a fresh bit and causes another pass, so its update is not lost.
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // The state is read once, so every state-driven view in this pass comes from the same object.
    final CurrentLiveEventUIState uiState = mUiState;
    // 0x9 is the title bit 0x1 plus the full bit 0x8. After only setSubtitle, the mask is 0x2: 0x2
    // & 0x9 = 0 leaves the title alone, and 0x2 & 0xa = 0x2 updates the subtitle.
    if ((dirtyFlags & 0x9L) != 0) {
      TextViewBindingAdapter.setText(this.liveEventTitle, mTitle);
    }
    if ((dirtyFlags & 0xaL) != 0) {
      TextViewBindingAdapter.setText(this.liveEventSubtitle, mSubtitle);
    }
    if ((dirtyFlags & 0xcL) != 0) {
      // A null state or current event gives null text, which clears the description, and passes a
      // null URL to the image loader.
      CurrentEventUIState uiStateCurrentEvent = uiState != null ? uiState.getCurrentEvent() : null;
      Image uiStateImage = uiStateCurrentEvent != null ? uiStateCurrentEvent.getImage() : null;
      TextViewBindingAdapter.setText(this.liveEventDescription, uiStateCurrentEvent != null ? uiStateCurrentEvent.getDescription() : null);
      ImageLoadKt.loadImageFromUrl(this.liveEventImage, uiStateImage != null ? uiStateImage.getUrl() : null, 0, null, null, null);
      // The play state and call to action are read in this pass and captured by the listeners
      // below.
      final AuthState uiStatePlayUIState = uiState != null ? uiState.getPlayUIState() : null;
      final CallToAction callToAction = uiStateCurrentEvent != null ? uiStateCurrentEvent.getCallToAction() : null;
      // A null play state removes the listener. Otherwise, the primary action is looked up on the
      // captured state at each click, and a new state takes effect only at the next rebind.
      this.primaryButton.setOnClickListener(uiStatePlayUIState == null ? null : clicked -> uiStatePlayUIState.getPrimaryAction().invoke());
      // A null call to action removes the secondary listener. Otherwise, a click runs the captured
      // event's go-premium action.
      this.secondaryButton.setOnClickListener(callToAction == null ? null : clicked -> callToAction.getOnGoPremium().invoke());
    }
  }
}

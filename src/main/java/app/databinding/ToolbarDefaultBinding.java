/*
 * Drives the toolbar's title, back icon, cast button and background from four observables on a
 * ToolbarViewModel. Each observable is registered under a local field id from 0 to 3, and a change
 * to it sets the matching dirty bit, while replacing the model sets bit 16. executeBindings then
 * re-reads the model, re-registers the observables it touches and refreshes only the views behind
 * the set bits. The spacer, search, menu and profile views are mapped but never updated here.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.mediarouter.app.MediaRouteButton;

import app.databinding3.BindingVariables;
import app.databinding3.ViewIds;
import ott.android.component.shared.toolbar.viewmodels.ToolbarViewModel;

/**
 * Binds the default toolbar (toolbar_default): the title, the back icon and the cast button
 * follow the view model, and the toolbar takes its background colour.
 */
public class ToolbarDefaultBinding extends ToolbarBinding {

  /**
   * Maps the id of each view found by id to its slot in the bindings array; slot 0 is the root,
   * which has no entry.
   */
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(ViewIds.spacerView, 1);
    sViewsWithIds.put(ViewIds.castButton, 2);
    sViewsWithIds.put(ViewIds.navIcon, 3);
    sViewsWithIds.put(ViewIds.searchIcon, 4);
    sViewsWithIds.put(ViewIds.menuIcon, 5);
    sViewsWithIds.put(ViewIds.profileIcon, 6);
    sViewsWithIds.put(ViewIds.titleText, 7);
  }

  /**
   * Dirty bits, guarded by this: 1 title, 2 isBackButtonVisible, 4 isCastVisible,
   * 8 backgroundColorRes, 16 viewModel, 32 full invalidation.
   */
  private long dirtyFlags = -1;

  public ToolbarDefaultBinding(DataBindingComponent bindingComponent, View root) {
    // Eight slots: the root plus the seven ids above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
  }

  private ToolbarDefaultBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Four local fields, ids 0 to 3 as in onFieldChange. The root is the toolbar (slot 0).
    super(bindingComponent, root, 4
        , (Toolbar) bindings[0], (View) bindings[1], (MediaRouteButton) bindings[2]
        , (ImageView) bindings[3], (ImageView) bindings[4], (ImageView) bindings[5]
        , (ImageView) bindings[6], (TextView) bindings[7]
        );
    this.toolbar.setTag(null);
    setRootTag(root);
    // Replaces the initial -1 with the full-invalidation bit so the first pass sets all four
    // views.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      this.dirtyFlags = 32;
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
      setViewModel((ToolbarViewModel) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setViewModel(@Nullable ToolbarViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized (this) {
      this.dirtyFlags |= 16;
    }
    notifyPropertyChanged(BindingVariables.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Only whole-object notifications (fieldId _all) on ids 0 to 3 count; a single-property change
    // or any other id returns false.
    if (fieldId != BindingVariables._all || localFieldId < 0 || localFieldId > 3) {
      return false;
    }
    synchronized (this) {
      // Local id n becomes bit 1 << n: title 0 → 1, back 1 → 2, cast 2 → 4, background 3 → 8; e.g.
      // a title change leaves dirty = 1, so only the first block runs.
      this.dirtyFlags |= 1L << localFieldId;
    }
    return true;
  }

  @Override
  protected void executeBindings() {
    long dirty;
    synchronized (this) {
      dirty = this.dirtyFlags;
      // Copy and clear under the lock so a change arriving mid-pass re-marks its bit for the next
      // pass.
      this.dirtyFlags = 0;
    }
    ToolbarViewModel viewModel = this.viewModel;
    // With no model every observable is null, and the blocks fall back to empty text, hidden icons
    // and a background of 0.
    ObservableField<String> title = viewModel != null ? viewModel.getTitle() : null;
    ObservableBoolean backVisible = viewModel != null ? viewModel.isBackButtonVisible() : null;
    ObservableBoolean castVisible = viewModel != null ? viewModel.isCastVisible() : null;
    ObservableInt background = viewModel != null ? viewModel.getBackgroundColorRes() : null;
    // A view model change (16) or a full invalidation (32) refreshes every view.
    if ((dirty & (1 | 16 | 32)) != 0) {
      // Registering inside the block moves the listener onto the new model's observable when the
      // model changed; passing null drops the old listener.
      updateRegistration(0, title);
      TextViewBindingAdapter.setText(this.titleText, title != null ? title.get() : null);
    }
    if ((dirty & (2 | 16 | 32)) != 0) {
      updateRegistration(1, backVisible);
      // A null observable reads as false, so the icon is hidden.
      boolean visible = backVisible != null && backVisible.get();
      this.navIcon.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
    if ((dirty & (4 | 16 | 32)) != 0) {
      updateRegistration(2, castVisible);
      boolean visible = castVisible != null && castVisible.get();
      this.castButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
    if ((dirty & (8 | 16 | 32)) != 0) {
      updateRegistration(3, background);
      // A null observable gives 0, which Converters turns into a ColorDrawable of colour 0, fully
      // transparent.
      ViewBindingAdapter.setBackground(this.toolbar,
          Converters.convertColorToDrawable(background != null ? background.get() : 0));
    }
  }
}

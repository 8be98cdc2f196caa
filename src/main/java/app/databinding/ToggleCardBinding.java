/*
 * Binds one Boolean, toggle, to a card layout by passing it to ViewBindingsKt.setToggled on
 * imageDownIcon. The other views are only resolved and handed to BaseBinding. setToggle raises a
 * dirty bit and requests a rebind, and the next pass unboxes the value and applies it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding3.BindingVariables;
import app.databinding3.ViewIds;
import app.ui.binding.ViewBindingsKt;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

public class ToggleCardBinding extends BaseBinding {
  private static final IncludedLayouts includedLayouts = null;
  /**
   * Slots 2 to 14 are found by view id. Slot 0 is the root and slot 1 is not in this map, which is
   * why 15 slots are requested.
   */
  private static final SparseIntArray viewsWithIds = new SparseIntArray();

  static {
    viewsWithIds.put(ViewIds.header_layout, 2);
    viewsWithIds.put(ViewIds.header_icon, 3);
    viewsWithIds.put(ViewIds.header_title, 4);
    viewsWithIds.put(ViewIds.action_button, 5);
    viewsWithIds.put(ViewIds.top_divider, 6);
    viewsWithIds.put(ViewIds.descriptions_list, 7);
    viewsWithIds.put(ViewIds.content_layout, 8);
    viewsWithIds.put(ViewIds.arrow_icon, 9);
    viewsWithIds.put(ViewIds.subtitle, 10);
    viewsWithIds.put(ViewIds.bottom_divider, 11);
    viewsWithIds.put(ViewIds.premium_card, 12);
    viewsWithIds.put(ViewIds.premium_icon, 13);
    viewsWithIds.put(ViewIds.premium_label, 14);
  }

  /**
   * Bits: 0x1 toggle set, 0x2 full invalidation.
   */
  private long mDirtyFlags = -1L;
  // views
  private final ConstraintLayout rootLayout;

  public ToggleCardBinding(DataBindingComponent _bindingComponent, View root) {
    this(_bindingComponent, root, ViewDataBinding.mapBindings(_bindingComponent, root, 15, includedLayouts, viewsWithIds));
  }
  private ToggleCardBinding(DataBindingComponent _bindingComponent, View root,
      Object[] bindings) {
    // The arguments follow the super constructor's parameter order, not slot order, so each cast
    // must match the view the layout puts in that slot. For instance, the card in slot 1 is the
    // sixth argument.
    super(_bindingComponent, root, 0
        , (View) bindings[11]
        , (View) bindings[6]
        , (MaterialCardView) bindings[12]
        , (RecyclerView) bindings[7]
        , (ImageView) bindings[13]
        , (MaterialCardView) bindings[1]
        , (ImageView) bindings[9]
        , (Button) bindings[5]
        , (LinearLayout) bindings[8]
        , (MaterialTextView) bindings[4]
        , (ConstraintLayout) bindings[2]
        , (ImageView) bindings[3]
        , (MaterialTextView) bindings[10]
        , (MaterialTextView) bindings[14]
        );
    this.imageDownIcon.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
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
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // Only BindingVariables.toggle is accepted. The cast throws ClassCastException if the value is
    // not a Boolean.
    if (BindingVariables.toggle == variableId) {
      setToggle((Boolean) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setToggle(Boolean toggle) {
    this.mToggle = toggle;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BindingVariables.toggle);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    Boolean toggle = mToggle;
    boolean androidxDatabindingViewDataBindingSafeUnboxToggle = false;

    // 0x3 matches a toggle change or a full invalidation. safeUnbox turns null into false.
    if ((dirtyFlags & 0x3L) != 0) {
        androidxDatabindingViewDataBindingSafeUnboxToggle = ViewDataBinding.safeUnbox(toggle);
    }
    if ((dirtyFlags & 0x3L) != 0) {
        // This uses the same mask, so the first pass after invalidateAll sets the icon even if
        // setToggle was never called, applying false.
        ViewBindingsKt.setToggled(this.imageDownIcon, androidxDatabindingViewDataBindingSafeUnboxToggle);
    }
  }
}

/*
 * Finds the content-item layout's views once and exposes them through the fields of
 * ContentItemBinding. The layout binds no data, so the binding tracks only a single dirty bit. The
 * public constructor collects the views into a ten-slot array, and the private one casts each slot
 * to its field. invalidateAll sets that bit and executeBindings clears it.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.imageview.ShapeableImageView;

import app.databinding3.ViewIds;

import ott.android.component.shared.views.widgets.BadgeView;
import ott.android.core.ui.widgets.PremiumTagView;

public class ContentItemBindingImpl extends ContentItemBinding {

  private static final IncludedLayouts sIncludes = null;

  /**
   * Maps each view ID to its slot in the bindings array. Slot 0 is left for the root
   * ConstraintLayout and the nine IDs fill slots 1 to 9, which matches the ten slots asked of
   * mapBindings.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(ViewIds.cover, 1);
    sViewsWithIds.put(ViewIds.badge, 2);
    sViewsWithIds.put(ViewIds.group, 3);
    sViewsWithIds.put(ViewIds.imageView, 4);
    sViewsWithIds.put(ViewIds.subtitle, 5);
    sViewsWithIds.put(ViewIds.viewDivider, 6);
    sViewsWithIds.put(ViewIds.label, 7);
    sViewsWithIds.put(ViewIds.premiumTag, 8);
    sViewsWithIds.put(ViewIds.title, 9);
  }

  private final ConstraintLayout mboundView0;

  private long mDirtyFlags = -1;

  public ContentItemBindingImpl(DataBindingComponent _bindingComponent, View _root) {
    this(_bindingComponent, _root, mapBindings(_bindingComponent, _root, 10, sIncludes, sViewsWithIds));
  }

  private ContentItemBindingImpl(DataBindingComponent _bindingComponent, View _root, Object[] bindings) {
    // A local field count of 0 means nothing is observed. Fields with no slot in sViewsWithIds
    // (thumbnail, avatar, icon and the barriers) are passed as null.
    super(_bindingComponent, _root, 0
        , (BadgeView) bindings[2]
        , (TextView) bindings[9]
        , (ShapeableImageView) bindings[1]
        , null
        , null
        , null
        , null
        , null
        , null
        , null
        , (PremiumTagView) bindings[8]
        , (TextView) bindings[7]
        , (Group) bindings[3]
        , (ImageView) bindings[4]
        , (TextView) bindings[5]
        , (View) bindings[6]
        );
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(_root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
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
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  // The layout has no bound expressions, so only the dirty flags are cleared.
  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}

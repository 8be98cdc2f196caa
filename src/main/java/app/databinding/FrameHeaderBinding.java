/*
 * Binds a header layout that has no variables. The constructor resolves the root, a title TextView
 * and a FrameLayout container and hands them to AdBinding. The binding pass only clears the dirty
 * flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding3.ViewIds;

public class FrameHeaderBinding extends AdBinding {
  private static final IncludedLayouts includedLayout = null;
  /**
   * Maps view ids to slots in the array from mapBindings: title is slot 1 and container is slot 2.
   * Slot 0 is the root, so three slots are requested.
   */
  private static final SparseIntArray sparseIds = new SparseIntArray();

  static {
    sparseIds.put(ViewIds.title, 1);
    sparseIds.put(ViewIds.container, 2);
  }

  private long mDirtyFlags = -1L;

  public FrameHeaderBinding(DataBindingComponent component, View root) {
    this(component, root, ViewDataBinding.mapBindings(component, root, 3, includedLayout, sparseIds));
  }

  private FrameHeaderBinding(DataBindingComponent component, View root, Object[] sparse) {
    super(component, root, 0, (ConstraintLayout) sparse[0], (FrameLayout) sparse[2], (TextView) sparse[1]
    );

    this.rootLayout.setTag(null);

    setRootTag(root);

    invalidateAll();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Reports true for any id and value without storing either, since no view here reads a
    // variable.
    return true;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    // No view depends on a variable, so the pass only resets the flag that hasPendingBindings
    // checks.
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}

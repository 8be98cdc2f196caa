/*
 * Concrete binding for the calendar date list. The constructor maps the layout's views into an
 * array, hands the RecyclerView to the base class and tags the root with this binding. Because
 * nothing is bound, the dirty flag only moves between 1 after invalidateAll and 0 after
 * executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding3.ViewIds;

/**
 * Layout with a root FrameLayout and the date list at bindings[1]. It binds no expressions, so a pass
 * only clears the dirty bits.
 */
public class CalendarFiltersBindingImpl extends CalendarFiltersBinding {
  /**
   * There are no included layouts, so mapBindings receives null for them.
   */
  private static final IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Sends the view with id recyclerView to slot 1 of the mapped array; slot 0 is the root.
    sViewsWithIds.put(ViewIds.recyclerView, 1);
  }

  public CalendarFiltersBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // The array has 2 slots, one for the root and one for the RecyclerView.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private CalendarFiltersBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (RecyclerView) bindings[1]
        );
    ((View) bindings[0]).setTag(null);
    // Stores this binding on the root so that it can be found from the view later.
    setRootTag(root);
    // Sets the flag to 1 and schedules a pass, so hasPendingBindings returns true until
    // executeBindings runs.
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        // There is nothing to apply, so a pass only marks the binding clean. For example, flag 1
        // becomes 0 and hasPendingBindings then returns false.
        mDirtyFlags = 0;
    }
  }
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags == 0) {
            return false;
        }
    }
    return true;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 1;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    // Returns true for every id without storing anything, since the layout binds no variables.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are watched, as localFieldCount is 0, so no change needs a rebind.
    return false;
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}

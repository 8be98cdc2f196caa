/*
 * Maps the single root view into slot 0 and hands it to the base as the ComposeView. It keeps one
 * dirty flag whose only role is to report a pending pass after construction or invalidateAll.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Layout compose_container: its root is the ComposeView (bindings[0]) that hosts the composable content (the event
 * guide's filters row). It binds no expressions, so a pass only clears the dirty bits.
 */
public class ComposeBindingImpl extends ComposeBinding {
  private static final IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = null;

  public ComposeBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // A count of 1, with no includes and no id table, makes mapBindings collect only the root.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }
  private ComposeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (ComposeView) bindings[0]
        );
    // The root's layout tag is cleared before setRootTag records this binding on the view.
    this.composeView.setTag(null);
    setRootTag(root);
    // Sets the flag to 1, so hasPendingBindings reports true until the first executeBindings
    // clears it.
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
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
    // There are no variables to store, so any id is reported as handled.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldCount is 0, so no observable fields are registered and none can change.
    return false;
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}

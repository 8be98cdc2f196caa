/*
 * Wires one button to a callback. setCallbacks stores an OttShowTabSeasonUiState, setViewModel
 * stores an IntCallback, and a tap passes the state's number to that callback. The click listener
 * is attached only on a full invalidation. Later setter calls just mark dirty bits, because
 * onClick reads both fields at tap time rather than capturing them when they are set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.callback.IntCallback;
import app.databinding3.BindingVariables;
import app.episodes.OttShowTabSeasonUiState;
import callback.ActionClickHandler;
public class ClickableButtonBinding extends BaseClickableBinding implements ActionClickHandler.ClickHandler {
  private static final IncludedLayouts includedLayouts = null;
  private static final SparseIntArray viewsWithIds = null;
  /**
   * Bits: 0x1 callbacks set, 0x2 view model set, 0x4 full invalidation.
   */
  private long mDirtyFlags = -1L;
  // views
  private final ConstraintLayout rootLayout;
  // listeners
  private final View.OnClickListener clickListener;

  public ClickableButtonBinding(DataBindingComponent _bindingComponent, View root) {
    this(_bindingComponent, root, ViewDataBinding.mapBindings(_bindingComponent, root, 2, includedLayouts, viewsWithIds));
  }
  private ClickableButtonBinding(DataBindingComponent _bindingComponent, View root,
      Object[] bindings) {
    // A local field count of 0 means no observable fields are registered, so onFieldChange always
    // returns false.
    super(_bindingComponent, root, 0
        , (Button) bindings[1]
        );
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.actionButton.setTag(null);
    setRootTag(root);
    // listeners
    clickListener = new ActionClickHandler(this, 1);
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
      mDirtyFlags = 0x4L;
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
    // BindingVariables.item routes to setCallbacks and BindingVariables.listener routes to
    // setViewModel. Any other id returns false.
    if (BindingVariables.item == variableId) {
      setCallbacks((OttShowTabSeasonUiState) variable);
    }
    else if (BindingVariables.listener == variableId) {
      setViewModel((IntCallback) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setCallbacks(OttShowTabSeasonUiState Callbacks) {
    this.mCallbacks = Callbacks;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BindingVariables.item);
    super.requestRebind();
  }

  @Override
  public void setViewModel(IntCallback viewModel) {
    this.mViewModel = viewModel;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BindingVariables.listener);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }

    // Only the invalidation bit attaches the listener. A pass with just 0x1 or 0x2 set clears the
    // flags and touches no view.
    if ((dirtyFlags & 0x4L) != 0) {
      this.actionButton.setOnClickListener(clickListener);
    }
  }
  // Listener Stub Implementations
  @Override
  public final void onClick(int sourceId, View callbackArg_0) {
    // localize variables for thread safety
    // OttShowTabSeasonUiState
    OttShowTabSeasonUiState callbacks = mCallbacks;
    // IntCallback
    IntCallback viewModel = mViewModel;
    // viewModel != null && callbacks != null
    boolean callbacksJavaLangObjectNull = false;
    // callbacks.getNumber()
    int callbacksNumber = 0;



    // Both the IntCallback and the state must be non-null, and if either is missing the tap does
    // nothing. For example, a state whose getNumber returns 3 leads to accept(3). sourceId is not
    // consulted.
    callbacksJavaLangObjectNull = (viewModel) != (null);
    if (callbacksJavaLangObjectNull) {
      callbacksJavaLangObjectNull = (callbacks) != (null);
    }
    if (callbacksJavaLangObjectNull) {


      // callbacks.getNumber()
      callbacksNumber = callbacks.getNumber();

      viewModel.accept(callbacksNumber);
    }
  }
}

/*
 * Concrete binding that shows or hides a single LottieAnimationView based on two inputs, a UiState
 * model and a SwipeRefreshLayout. Each setter sets its own dirty bit and requests a rebind.
 * executeBindings then asks ViewUtils.isLoadingVisible about both current values and maps the
 * answer through VisibilityUtils.toVisibility. Neither input is observed, so a change inside the
 * same objects takes effect only after a setter or invalidateAll runs again.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.airbnb.lottie.LottieAnimationView;

import app.databinding3.BindingVariables;
import visibility.VisibilityUtils;
import state.UiState;
import views.ViewUtils;

public class SearchRefreshBinding extends LottieRefreshBinding {
  private static final IncludedLayouts sIncludes = null;

  /**
   * No views are found by ID. The one mapped slot, 0, is the animation view itself, which is also
   * the root.
   */
  private static final SparseIntArray sViewsWithIds = null;

  public SearchRefreshBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }
  private SearchRefreshBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero observable slots, so nothing in this binding is registered for change callbacks.
    super(bindingComponent, root, 0
        , (LottieAnimationView) bindings[0]
        );
    this.lottieView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    SwipeRefreshLayout swipeRefresh = this.mRefreshLayout;
    UiState model = this.mModel;
    int lottieViewVisibility = 0;

    // 0x7 covers 0x1 for the refresh layout, 0x2 for the model and 0x4 for a full rebind. Any of
    // them recomputes the visibility from both values, even when either is null.
    if ((dirtyFlags & 0x7L) != 0) {
        lottieViewVisibility = VisibilityUtils.toVisibility(ViewUtils.isLoadingVisible(model, swipeRefresh));
    }
    if ((dirtyFlags & 0x7L) != 0) {
        this.lottieView.setVisibility(lottieViewVisibility);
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
        // Bit 0x4 falls inside the 0x7 mask, so the first pass always sets the visibility.
        mDirtyFlags = 4;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    // Returns false for any id other than refreshLayout and model.
    if (BindingVariables.refreshLayout == variableId) {
        setRefreshLayout((SwipeRefreshLayout) variable);
    } else {
        if (BindingVariables.model != variableId) {
            return false;
        }
        setModel((UiState) variable);
    }
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
  @Override
  public void setModel(@Nullable UiState model) {
    this.mModel = model;
    synchronized(this) {
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BindingVariables.model);
    super.requestRebind();
  }
  @Override
  public void setRefreshLayout(@Nullable SwipeRefreshLayout swipeRefresh) {
    this.mRefreshLayout = swipeRefresh;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BindingVariables.refreshLayout);
    super.requestRebind();
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}

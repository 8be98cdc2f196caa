/*
 * Concrete binding that shows a loading view, a list, an error view or an empty state. The choice
 * comes from the view model's StateFlow of UiState and its ObservableBoolean empty flag. Setters
 * and observed changes set bits in mDirtyFlags and request a rebind. executeBindings then
 * snapshots and clears the bits, recomputes only the values whose bits are set, and pushes them
 * into the views and, through LineupBinderKt, into the RecyclerView. The included error layout is
 * a child binding: it shares the lifecycle owner, is invalidated and executed with this one, and
 * its click calls the view model's refresh.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import tv.tou.android.myviews.viewmodels.OttMyViewsViewModel;

import app.databinding3.BindingVariables;
import app.databinding3.LayoutIds;
import app.databinding3.ViewIds;
import app.device.CurrentDeviceConfig;
import app.lineup.view.LineupBinderKt;
import app.myviews.OttMyViewsUIState;
import callback.ActionClickHandler;
import visibility.VisibilityUtils;
import kotlinx.coroutines.flow.StateFlow;
import state.UiState;

public class MyViewsBinding2 extends MyViewsBinding implements ActionClickHandler.ClickHandler {
  private static final IncludedLayouts sIncludes = new IncludedLayouts(6);

  static {
    // The root (index 0) includes one layout, which lands in slot 5 and is read back as
    // errorViewBinding.
    sIncludes.setIncludes(0, new String[]{"ott_inline_block_error_view"}, new int[]{5}, new int[]{LayoutIds.ott_inline_block_error_view});
  }

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(ViewIds.loading_placeholder, 4);
  }
  // views
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  private final ClickableItemBinding errorViewBinding;

  public MyViewsBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private MyViewsBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Two observable slots are reserved: 0 for the list StateFlow and 1 for the empty-state
    // ObservableBoolean.
    super(bindingComponent, root, 2
        , (ImageView) bindings[2]
        , (TextView) bindings[3]
        , (View) bindings[4]
        , (RecyclerView) bindings[1]
        );
    this.emptyIcon.setTag(null);
    this.emptyText.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.errorViewBinding = (ClickableItemBinding) bindings[5];
    setContainedBinding(this.errorViewBinding);
    this.recyclerView.setTag(null);
    setRootTag(root);
    // The handler reports clicks to onClick with id 1. It is handed to the error view only on a
    // full rebind.
    mCallback = new ActionClickHandler(this, 1);
    invalidateAll();
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // The included binding gets the same owner, so its observers follow the same lifecycle.
    this.errorViewBinding.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // The bits are 0x1 for the list flow, 0x2 for the empty flag, 0x4 for items, 0x8 for the view
    // model and 0x10 for a full rebind. The snapshot is taken and cleared under the lock, so a
    // change during the pass sets bits for the next one.
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    CurrentDeviceConfig items = this.mItems;
    OttMyViewsViewModel viewModel = this.mViewModel;
    OttMyViewsUIState viewModelMyViewsUiState = null;
    UiState viewModelMyViewsListValue = null;
    int loadingVisibility = 0;
    int successVisibility = 0;
    int failureVisibility = 0;
    int emptyStateVisibility = 0;

    // 0x1d combines 0x10, 0x8, 0x4 and 0x1. For example, setItems alone gives 0x4: the flow value
    // is read again for the list binding, but the visibility block (0x19) is skipped.
    if ((dirtyFlags & 0x1dL) != 0) {
            StateFlow<UiState<OttMyViewsUIState>> viewModelMyViewsList = null;
            if (viewModel != null) {
                viewModelMyViewsList = viewModel.getMyViewsStateFlow();
                viewModelMyViewsUiState = viewModel.getMyViewsUiState();
            }
            // This runs even with a null flow, so the previous flow in slot 0 is replaced. Later
            // emissions reach onChangeMyViewsList.
            androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 0, viewModelMyViewsList);
            if (viewModelMyViewsList != null) {
                viewModelMyViewsListValue = viewModelMyViewsList.getValue();
            }
            if ((dirtyFlags & 0x19L) != 0) {
                // Each test goes through VisibilityUtils.toVisibility. A null state value makes
                // all three tests false.
                loadingVisibility = VisibilityUtils.toVisibility(viewModelMyViewsListValue instanceof UiState.Loading);
                successVisibility = VisibilityUtils.toVisibility(viewModelMyViewsListValue instanceof UiState.Success);
                failureVisibility = VisibilityUtils.toVisibility(viewModelMyViewsListValue instanceof UiState.Failure);
            }
    }
    if ((dirtyFlags & 0x1aL) != 0) {
            ObservableBoolean viewModelEmptyState = null;
            if (viewModel != null) {
                viewModelEmptyState = viewModel.getEmptyState();
            }
            // A later change of this flag reaches onChangeStatus, which sets 0x2. A missing flag
            // counts as false below.
            updateRegistration(1, viewModelEmptyState);
            emptyStateVisibility = VisibilityUtils.toVisibility(viewModelEmptyState != null ? viewModelEmptyState.get() : false);
    }

    if ((dirtyFlags & 0x1aL) != 0) {
        this.emptyIcon.setVisibility(emptyStateVisibility);
        this.emptyText.setVisibility(emptyStateVisibility);
    }
    if ((dirtyFlags & 0x19L) != 0) {
        this.divider.setVisibility(loadingVisibility);
        // The whole error layout is shown or hidden through its root view.
        this.errorViewBinding.getRoot().setVisibility(failureVisibility);
        this.recyclerView.setVisibility(successVisibility);
    }
    if ((dirtyFlags & 0x10L) != 0) {
        this.errorViewBinding.setClickListener(mCallback);
    }
    if ((dirtyFlags & 0x1dL) != 0) {
        // The value and UI state passed here are null when no view model is set.
        LineupBinderKt.bindLineupItems(this.recyclerView, viewModelMyViewsListValue, viewModelMyViewsUiState, items);
    }
    // Applies the child's pending changes, including the listener set above, in this same pass.
    executeBindingsOn(this.errorViewBinding);
  }
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    if (errorViewBinding.hasPendingBindings()) {
            return true;
        }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // The full-rebind bit 0x10 is part of every mask that executeBindings tests, so the next
        // pass refreshes every view.
        mDirtyFlags = 16;
    }
    this.errorViewBinding.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    // Returns false for any id other than items and viewModel.
    if (BindingVariables.items == variableId) {
        setItems((CurrentDeviceConfig) variable);
    } else {
        if (BindingVariables.viewModel != variableId) {
            return false;
        }
        setViewModel((OttMyViewsViewModel) variable);
    }
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeMyViewsList((StateFlow<UiState<OttMyViewsUIState>>) object, fieldId);
      case 1 :
        return onChangeStatus((ObservableBoolean) object, fieldId);
    }
    return false;
  }
  private boolean onChangeMyViewsList(StateFlow<UiState<OttMyViewsUIState>> MyViewsList, int fieldId) {
    // Only _all marks the bit. Returning true lets the base class request the rebind.
    if (fieldId == BindingVariables._all) {
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }
    return false;
  }
  private boolean onChangeStatus(ObservableBoolean Status, int fieldId) {
    if (fieldId == BindingVariables._all) {
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        return true;
    }
    return false;
  }
  // Retries loading through the view model when the error view is clicked
  @Override
  public final void onClick(int callbackArg_0, View callbackArg_1) {
    OttMyViewsViewModel viewModel = this.mViewModel;
    // With no view model set, a click does nothing.
    if (viewModel != null) {
      viewModel.refresh();
    }
  }
  @Override
  public void setItems(@Nullable CurrentDeviceConfig items) {
    this.mItems = items;
    synchronized(this) {
        mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BindingVariables.items);
    super.requestRebind();
  }
  @Override
  public void setViewModel(@Nullable OttMyViewsViewModel viewModel) {
    this.mViewModel = viewModel;
    synchronized(this) {
        // 0x8 is included in masks 0x1d, 0x19 and 0x1a, so a new view model refreshes everything
        // except the click listener.
        mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(BindingVariables.viewModel);
    super.requestRebind();
  }
  // Listeners
  private final View.OnClickListener mCallback;
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}

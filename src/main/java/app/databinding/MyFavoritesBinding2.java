/*
 * Binds the favorites screen from a view model and a device config that feeds the list. A state
 * flow registered as local field 0 and an observable empty flag registered as local field 1 turn
 * changes into dirty bits, and each setter sets its own bit. executeBindings takes the bits and
 * recomputes only the groups whose masks they hit. The list content is pushed only once the state
 * value, the current state and the device config are all present.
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
import androidx.recyclerview.widget.RecyclerView;

import app.databinding3.BindingVariables;
import app.device.CurrentDeviceConfig;
import app.favorites.ui.OttMyFavoritesUIState;
import kotlinx.coroutines.flow.StateFlow;
import myfavorites.MyFavoritesAdaptersKt;
import state.UiState;
import tv.tou.android.myfavorites.viewmodels.OttMyFavoritesViewModel;
import visibility.VisibilityUtils;

/**
 * Binds the my-favorites screen (ott_fragment_my_favorites). The view model's state flow picks which of the loading
 * view or the list shows; its empty flag shows the empty state; a success fills the list through
 * MyFavoritesAdaptersKt.bindMyFavoritesState.
 */
public class MyFavoritesBinding2 extends MyFavoritesBinding {
  @Nullable
  private static final IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = null;
  // views
  @NonNull
  private final ConstraintLayout rootLayout;

  public MyFavoritesBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // Five slots: 0 is the root ConstraintLayout, 1 the list, 2 the empty icon, 3 the empty text
    // and 4 the loading view; none is looked up by id.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private MyFavoritesBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 2
        , (ImageView) bindings[2]
        , (TextView) bindings[3]
        , (View) bindings[4]
        , (RecyclerView) bindings[1]
        );
    this.emptyIcon.setTag(null);
    this.emptyText.setTag(null);
    this.loadingView.setTag(null);
    this.favoritesList.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    // Dirty bits: 0x1 state flow emitted, 0x2 empty flag changed, 0x4 device config, 0x8 view model, 0x10 full refresh.
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    CurrentDeviceConfig favoritesAdapter = this.favoritesAdapter;
    OttMyFavoritesViewModel viewModel = this.viewModel;
    OttMyFavoritesUIState viewModelCurrentState = null;
    UiState viewModelUiStateValue = null;
    int loadingVisibility = 0;
    int successVisibility = 0;
    int emptyStateVisibility = 0;

    // 0x1d is 0x1 | 0x4 | 0x8 | 0x10. A flow emission, a new device config, a new view model or a
    // full refresh re-reads the flow value, because the list binding below needs it even when only
    // the config changed.
    if ((dirtyFlags & 0x1dL) != 0) {
            StateFlow<UiState<OttMyFavoritesUIState>> viewModelUiState = null;
            if (viewModel != null) {
                viewModelUiState = viewModel.getUiState();
                viewModelCurrentState = viewModel.getCurrentState();
            }
            // Registers the flow as local field 0. A null view model gives a null flow and leaves
            // the value null.
            androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 0, viewModelUiState);
            if (viewModelUiState != null) {
                viewModelUiStateValue = viewModelUiState.getValue();
            }
            // 0x19 is 0x1d without the config bit 0x4, so a new config alone leaves both
            // visibilities untouched. With a null value, both views get toVisibility(false).
            if ((dirtyFlags & 0x19L) != 0) {
                loadingVisibility = VisibilityUtils.toVisibility(viewModelUiStateValue instanceof UiState.Loading);
                successVisibility = VisibilityUtils.toVisibility(viewModelUiStateValue instanceof UiState.Success);
            }
    }
    // 0x1a is 0x2 | 0x8 | 0x10: the empty flag changed, the view model changed, or a full refresh.
    if ((dirtyFlags & 0x1aL) != 0) {
            ObservableBoolean viewModelIsEmptyLiveData = null;
            if (viewModel != null) {
                viewModelIsEmptyLiveData = viewModel.isEmptyLiveData();
            }
            // Local field 1: later changes of the flag set bit 0x2. A null flag counts as false.
            updateRegistration(1, viewModelIsEmptyLiveData);
            emptyStateVisibility = VisibilityUtils.toVisibility(viewModelIsEmptyLiveData != null ? viewModelIsEmptyLiveData.get() : false);
    }

    if ((dirtyFlags & 0x1aL) != 0) {
        this.emptyIcon.setVisibility(emptyStateVisibility);
        this.emptyText.setVisibility(emptyStateVisibility);
    }
    if ((dirtyFlags & 0x19L) != 0) {
        this.loadingView.setVisibility(loadingVisibility);
        this.favoritesList.setVisibility(successVisibility);
    }
    // Example: flags of 0x4, with a Success value, a current state and a config all non-null, push
    // the list. If any of them is null, the call is skipped and the list keeps its earlier
    // content.
    if ((dirtyFlags & 0x1dL) != 0 && viewModelUiStateValue != null && viewModelCurrentState != null && favoritesAdapter != null) {
        MyFavoritesAdaptersKt.bindMyFavoritesState(this.favoritesList, viewModelUiStateValue, viewModelCurrentState, favoritesAdapter);
    }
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
        // 16 is 0x10, the bit present in every mask, so the first pass after construction sets
        // every view.
        mDirtyFlags = 16;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    // Only the view model can be set by id; the device config has to go through
    // setFavoritesAdapter.
    if (BindingVariables.viewModel != variableId) {
        return false;
    }
    setViewModel((OttMyFavoritesViewModel) variable);
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local field 0 is the state flow and 1 is the empty flag.
    switch (localFieldId) {
      case 0 :
        return onChangeUiState(fieldId, 0x1L);
      case 1 :
        return onChangeUiState(fieldId, 0x2L);
    }
    return false;
  }
  private boolean onChangeUiState(int fieldId, long flag) {
    // Only a change to the whole object marks the field dirty; any other field id is ignored and
    // reported as unhandled.
    if (fieldId == BindingVariables._all) {
        synchronized(this) {
            mDirtyFlags |= flag;
        }
        return true;
    }
    return false;
  }
  @Override
  public void setFavoritesAdapter(@Nullable CurrentDeviceConfig favoritesAdapter) {
    this.favoritesAdapter = favoritesAdapter;
    synchronized(this) {
        mDirtyFlags |= 0x4L;
    }
    super.requestRebind();
  }
  @Override
  public void setViewModel(@Nullable OttMyFavoritesViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized(this) {
        mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(BindingVariables.viewModel);
    super.requestRebind();
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}

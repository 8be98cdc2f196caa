/*
 * Concrete binding for a layout with a collapsing header, a swipe-to-refresh list and two included
 * layouts. The view model's StateFlow of UiState<EventGuide> is observed in slot 1. Its current
 * value sets the refreshing state of the SwipeRefreshLayout through ViewBindingsKt and is given to
 * the included LottieRefreshBinding as its model, with the SwipeRefreshLayout as its refresh
 * layout. A full rebind also links the header to the events list, sets the refresh colours and
 * passes generalActions to toolbarLevelTwo. Both included bindings share the lifecycle owner and
 * are invalidated, checked and executed together with this one.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import ott.android.component.backgroundheader.BackgroundHeaderView;
import ott.android.feature.solsaro.EventGuideViewModel;

import kotlinx.coroutines.flow.StateFlow;
import state.UiState;
import solsaro.EventGuide;
import theme.ColorIds;
import app.databinding3.BindingVariables;
import app.databinding3.LayoutIds;
import app.databinding3.ViewIds;
import app.ui.placeholders.ViewBindingsKt;

public class SolsaRoBinding extends SolsaRoBaseBinding {
  private static final IncludedLayouts sIncludes = new IncludedLayouts(9);

  static {
    // The root (index 0) includes the loading animation into slot 4. Index 3, the collapsing
    // toolbar, includes toolbar_level_two into slot 5.
    sIncludes.setIncludes(0, new String[]{"lottie_loading_animation"}, new int[]{4}, new int[]{LayoutIds.lottie_loading_animation});
    sIncludes.setIncludes(3, new String[]{"toolbar_level_two"}, new int[]{5}, new int[]{LayoutIds.toolbar_level_two});
  }

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // These three views are found by ID into slots 6 to 8.
    sViewsWithIds.put(ViewIds.coordinator_layout, 6);
    sViewsWithIds.put(ViewIds.events_list, 7);
    sViewsWithIds.put(ViewIds.app_bar_layout, 8);
  }
  // views
  @NonNull
  private final LottieRefreshBinding toolbarBinding;

  public SolsaRoBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private SolsaRoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Two observable slots are reserved: 0 for the LoadingViewState and 1 for the guide StateFlow.
    // The last argument, slot 5, is the included toolbar_level_two binding.
    super(bindingComponent, root, 2
        , (CoordinatorLayout) bindings[6]
        , (BackgroundHeaderView) bindings[1]
        , (CollapsingToolbarLayout) bindings[3]
        , (AppBarLayout) bindings[8]
        , (ConstraintLayout) bindings[0]
        , (RecyclerView) bindings[7]
        , (SwipeRefreshLayout) bindings[2]
        , (LoadingViewState) bindings[5]
        );
    this.backgroundHeader.setTag(null);
    this.collapsingToolbar.setTag(null);
    this.contentLayout.setTag(null);
    this.toolbarBinding = (LottieRefreshBinding) bindings[4];
    setContainedBinding(this.toolbarBinding);
    this.swipeRefresh.setTag(null);
    // toolbarLevelTwo is a superclass field, but it is registered as a child here just like
    // toolbarBinding.
    setContainedBinding(this.toolbarLevelTwo);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    this.toolbarBinding.setLifecycleOwner(lifecycleOwner);
    this.toolbarLevelTwo.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // The bits are 0x1 for the content state, 0x2 for the guide flow, 0x4 for generalActions, 0x8
    // for the view model and 0x10 for a full rebind.
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    View.OnClickListener generalActions = this.generalActions;
    EventGuideViewModel viewModel = this.mViewModel;
    UiState viewModelGuideFlowOrNull = null;

    // 0x1a combines 0x10, 0x8 and 0x2, so a new view model or a new flow value reads the state
    // again.
    if ((dirtyFlags & 0x1aL) != 0) {
            StateFlow<UiState<EventGuide>> viewModelGuideFlow = null;
            if (viewModel != null) {
                viewModelGuideFlow = viewModel.getGuideFlow();
            }
            // Replaces whatever flow slot 1 held, even with a null flow. Later emissions reach
            // onChangeEventsList and set 0x2.
            androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 1, viewModelGuideFlow);
            if (viewModelGuideFlow != null) {
                viewModelGuideFlowOrNull = viewModelGuideFlow.getValue();
            }
    }
    // Runs only on a full rebind, because these inputs are views of this layout rather than
    // variables.
    if ((dirtyFlags & 0x10L) != 0) {
        this.backgroundHeader.setScrollableTo(this.eventsList);
        this.toolbarBinding.setRefreshLayout(this.swipeRefresh);
        SwipeRefreshLayout refreshLayout = this.swipeRefresh;
        ViewBindingsKt.setRefreshColorScheme(refreshLayout, getColorFromResource(refreshLayout, ColorIds.refresh_indicator));
    }
    if ((dirtyFlags & 0x1aL) != 0) {
        // A null state is passed through as well, for example when no view model is set.
        this.toolbarBinding.setModel(viewModelGuideFlowOrNull);
        ViewBindingsKt.updateRefreshingForState(this.swipeRefresh, viewModelGuideFlowOrNull);
    }
    // 0x14 combines 0x10 and 0x4, so the listener is reapplied only on a full rebind or after
    // setGeneralActions.
    if ((dirtyFlags & 0x14L) != 0) {
        this.toolbarLevelTwo.setClickListener(generalActions);
    }
    // The children run after their inputs were set above, so the animation visibility updates in
    // this same pass.
    executeBindingsOn(this.toolbarBinding);
    executeBindingsOn(this.toolbarLevelTwo);
  }
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // Pending work in either included binding counts as pending here.
    if (toolbarBinding.hasPendingBindings()) {
            return true;
        }
        if (toolbarLevelTwo.hasPendingBindings()) {
            return true;
        }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x10 is part of every mask that executeBindings tests, so the first pass wires every
        // view and child.
        mDirtyFlags = 16;
    }
    this.toolbarBinding.invalidateAll();
        this.toolbarLevelTwo.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    // Returns false for any id other than generalActions and viewModel.
    if (BindingVariables.generalActions == variableId) {
        setGeneralActions((View.OnClickListener) variable);
    } else {
        if (BindingVariables.viewModel != variableId) {
            return false;
        }
        setViewModel((EventGuideViewModel) variable);
    }
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeContentState((LoadingViewState) object, fieldId);
      case 1 :
        return onChangeEventsList((StateFlow<UiState<EventGuide>>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeContentState(LoadingViewState ContentState, int fieldId) {
    // Only _all marks the bit. Returning true lets the base class request the rebind.
    if (fieldId == BindingVariables._all) {
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }
    return false;
  }
  private boolean onChangeEventsList(StateFlow<UiState<EventGuide>> EventsList, int fieldId) {
    if (fieldId == BindingVariables._all) {
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        return true;
    }
    return false;
  }
  @Override
  public void setGeneralActions(@Nullable View.OnClickListener generalActions) {
    this.generalActions = generalActions;
    synchronized(this) {
        mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BindingVariables.generalActions);
    super.requestRebind();
  }
  @Override
  public void setViewModel(@Nullable EventGuideViewModel viewModel) {
    this.mViewModel = viewModel;
    synchronized(this) {
        mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(BindingVariables.viewModel);
    super.requestRebind();
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}

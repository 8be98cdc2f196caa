/*
 * Concrete binding for the hub page. It nests a loading-animation binding and a toolbar binding,
 * takes a click listener and a HubViewModel through setters, and observes the view model's
 * sections StateFlow. Setters, flow emissions and toolbar changes set bits in a dirty mask.
 * executeBindings snapshots that mask, reads the flow's current value, pushes it to the loading
 * view and the swipe refresh, passes the listener to the toolbar and then runs the nested
 * bindings. invalidateAll, hasPendingBindings and setLifecycleOwner also reach into both nested
 * bindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;
import androidx.lifecycle.LifecycleOwner;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.databinding3.BindingVariables;
import app.databinding3.LayoutIds;
import app.databinding3.ViewIds;
import app.ui.placeholders.ViewBindingsKt;
import home.HomeSection;
import kotlinx.coroutines.flow.StateFlow;
import state.UiState;
import theme.ColorIds;

import ott.android.feature.hubpage.HubViewModel;

public class HubPageBinding2 extends HubPageBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Nine slots in all. The two includes below take slots 4 and 5 and sit inside the views at
        // slots 0 and 3.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0, new String[]{"lottie_loading_animation"}, new int[]{4},
                new int[]{LayoutIds.lottie_loading_animation});
        sIncludes.setIncludes(3, new String[]{"toolbar_level_two"}, new int[]{5},
                new int[]{LayoutIds.toolbar_level_two});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.coordinator, 6);
        sViewsWithIds.put(ViewIds.recyclerView, 7);
        sViewsWithIds.put(ViewIds.appBar, 8);
    }

    /**
     * The nested binding for the included loading animation. The toolbar include at slot 5 is held
     * in the superclass's toolbar field.
     */
    private final LottieRefreshBinding mboundView4;

    // bit 0: toolbar, bit 1: sections, bit 2: click listener, bit 3: view model, bit 4: full rebind
    private long mDirtyFlags = -1L;

    public HubPageBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private HubPageBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Reserves two observed-field slots, 0 and 1, which onFieldChange sends to the
        // loading-state and sections handlers.
        super(bindingComponent, root, 2
                , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[6]
                , (ott.android.component.backgroundheader.BackgroundHeaderView) bindings[1]
                , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[3]
                , (com.google.android.material.appbar.AppBarLayout) bindings[8]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (androidx.recyclerview.widget.RecyclerView) bindings[7]
                , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[2]
                , (LoadingViewState) bindings[5]
        );
        this.backgroundHeader.setTag(null);
        this.collapsingToolbar.setTag(null);
        this.container.setTag(null);
        this.mboundView4 = (LottieRefreshBinding) bindings[4];
        // Makes the nested binding forward its rebind requests to this binding, so both run in one
        // pass.
        setContainedBinding(this.mboundView4);
        this.swipeRefresh.setTag(null);
        setContainedBinding(this.toolbar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either nested binding counts as pending for the whole page.
        if (mboundView4.hasPendingBindings()) {
            return true;
        }
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 alone passes every mask in executeBindings. The nested bindings are
            // invalidated too, so their views refresh in the same pass.
            mDirtyFlags = 0x10;
        }
        mboundView4.invalidateAll();
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BindingVariables.clickListener == variableId) {
            setClickListener((View.OnClickListener) variable);
        } else if (BindingVariables.viewModel == variableId) {
            setViewModel((HubViewModel) variable);
        } else
            variableSet = false;
        return variableSet;
    }

    @Override
    public void setClickListener(View.OnClickListener clickListener) {
        this.mClickListener = clickListener;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BindingVariables.clickListener);
        super.requestRebind();
    }

    @Override
    public void setViewModel(HubViewModel viewModel) {
        this.mHubViewModel = viewModel;
        synchronized (this) {
            // Bit 3 makes the next pass call observeSections again and re-register slot 1, so a
            // new view model moves observation to its own flow.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BindingVariables.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The nested bindings get the same owner, so their lifecycle-aware observations start and
        // stop with this page.
        mboundView4.setLifecycleOwner(lifecycleOwner);
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeLoadingState((LoadingViewState) object, fieldId);
            case 1:
                return onChangeViewModelData((StateFlow<UiState<HomeSection>>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeLoadingState(LoadingViewState LoadingState, int fieldId) {
        // Only a whole-object change (the all id) marks bit 0; a single-property change returns
        // false and triggers nothing.
        if (fieldId == BindingVariables.all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelData(StateFlow<UiState<HomeSection>> ViewModelData, int fieldId) {
        if (fieldId == BindingVariables.all) {
            synchronized (this) {
                // Set when the registered sections flow emits; bit 1 makes the next pass read the
                // new value.
                mDirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        View.OnClickListener clickListener = this.mClickListener;
        HubViewModel viewModel = this.mHubViewModel;
        UiState<HomeSection> viewModelDataValue = null;
        // 0x1a covers bits 1, 3 and 4, so a flow emission, a new view model or a full rebind each
        // cause the sections to be read again.
        if ((dirtyFlags & 0x1aL) != 0) {
            StateFlow<UiState<HomeSection>> viewModelData = viewModel != null ? viewModel.observeSections() : null;
            // Binds local slot 1 to this flow in place of any earlier one. Passing null, as when
            // no view model is set, drops the old registration.
            ViewDataBindingKtx.updateStateFlowRegistration(this, 1, viewModelData);
            if (viewModelData != null) {
                // The current value is read at once, so the first pass after registration shows
                // data without waiting for an emission.
                viewModelDataValue = viewModelData.getValue();
            }
        }
        // One-time wiring done only on a full rebind: linking the header's scroll, giving the
        // loading view its refresh layout and setting the refresh indicator colour.
        if ((dirtyFlags & 0x10L) != 0) {
            this.backgroundHeader.setScrollableTo(this.recyclerView);
            this.mboundView4.setRefreshLayout(this.swipeRefresh);
            SwipeRefreshLayout layout = this.swipeRefresh;
            ViewBindingsKt.setRefreshColorScheme(layout, getColorFromResource(layout, ColorIds.refreshIndicator));
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            // viewModelDataValue is null when there is no view model or no flow, and both
            // receivers are passed that null as it is.
            this.mboundView4.setModel(viewModelDataValue);
            ViewBindingsKt.updateRefreshingForState(this.swipeRefresh, viewModelDataValue);
        }
        // 0x14 is bits 2 and 4, a new listener or a full rebind. A toolbar-only change (bit 0)
        // passes none of the masks and reaches only the nested bindings below.
        if ((dirtyFlags & 0x14L) != 0) {
            this.toolbar.setClickListener(clickListener);
        }
        // Runs last so that the nested bindings apply, within this same pass, the values set on
        // them above.
        executeBindingsOn(this.mboundView4);
        executeBindingsOn(this.toolbar);
    }
}

/*
 * Binds the home feed screen, with a FrameLayout root, a SwipeRefreshLayout, a RecyclerView and an
 * included loading animation binding, all driven by an OttHomeViewModel. Setting the view model
 * marks a dirty bit. executeBindings then reads the view model's home StateFlow and registers it
 * as observed field 0, so later emissions mark the binding dirty again. It also pushes the current
 * UiState to both the loading binding and the refresh indicator. The included binding is
 * invalidated, given the lifecycle owner and executed together with this one.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.databinding3.BindingVariables;
import app.databinding3.LayoutIds;
import app.databinding3.ViewIds;
import app.ui.placeholders.ViewBindingsKt;
import kotlinx.coroutines.flow.StateFlow;
import home.HomeSection;
import state.UiState;
import theme.ColorIds;
import tv.tou.android.home.viewmodels.OttHomeViewModel;

public class HomeFeedBinding extends HomeFeedBindingBase  {

    @Nullable
    private static final IncludedLayouts INCLUDES;
    @Nullable
    private static final SparseIntArray VIEW_IDS;
    static {
        INCLUDES = new IncludedLayouts(4);
        // The include sits inside slot 0 (the root) and fills slot 2 with the
        // lottie_loading_animation layout; the array size of 4 covers root 0, refresh layout 1,
        // include 2 and recycler 3.
        INCLUDES.setIncludes(0, new String[] {"lottie_loading_animation"}, new int[] {2}, new int[] {LayoutIds.lottie_loading_animation});
        VIEW_IDS = new SparseIntArray();
        // Only the recycler view is found by id; the other slots come from tags and the include.
        VIEW_IDS.put(ViewIds.recycler_view, 3);
    }
    // included loading animation layout
    @NonNull
    private final LottieRefreshBinding mboundView2;
    // 0x1: state flow changed, 0x2: view model set, 0x4: full rebind
    private long dirtyFlags = -1;

    public HomeFeedBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, INCLUDES, VIEW_IDS));
    }
    private HomeFeedBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed fields: only the home StateFlow, registered as local
        // field 0.
        super(bindingComponent, root, 1
            , (FrameLayout) bindings[0]
            , (RecyclerView) bindings[3]
            , (SwipeRefreshLayout) bindings[1]
            );
        this.frameLayout.setTag(null);
        this.mboundView2 = (LottieRefreshBinding) bindings[2];
        // Links the included binding to this one as its container, so the two are handled as one
        // unit.
        setContainedBinding(this.mboundView2);
        this.swipeRefreshLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x4L;
        }
        // Invalidating the child as well means a full rebind also refreshes the loading animation.
        mboundView2.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending work here.
        if (mboundView2.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel id is accepted; any other id returns false.
        if (BindingVariables.viewModel == variableId) {
            setViewModel((OttHomeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable OttHomeViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingVariables.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding gets the same lifecycle owner, so both observe on the same
        // lifecycle.
        mboundView2.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onItemsChanged((StateFlow<UiState<HomeSection>>) object, fieldId);
        }
        return false;
    }
    /**
     * Reacts only to BindingVariables.all, meaning the whole flow value changed: it sets 0x1 and
     * returns true so the runtime schedules a rebind, and any other field id is ignored.
     */
    private boolean onItemsChanged(StateFlow<UiState<HomeSection>> ViewModelHomeStateFlow, int fieldId) {
        if (fieldId == BindingVariables.all) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        OttHomeViewModel viewModel = mViewModel;
        StateFlow<UiState<HomeSection>> viewModelHomeStateFlow = null;
        UiState<HomeSection> androidxDatabindingViewDataBindingSafeUnboxViewModelHomeStateFlowItemsUiStateValue = null;

        // Mask 0x7 matches any of flow changed (0x1), view model set (0x2) or full rebind (0x4).
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.homeStateFlow
                    viewModelHomeStateFlow = viewModel.homeStateFlow();
                }
                // Called even when the flow is null, so after the view model is cleared or
                // replaced, field 0 follows the current flow rather than the old one.
                ViewDataBindingKtx.updateStateFlowRegistration(this, 0, viewModelHomeStateFlow);


                if (viewModelHomeStateFlow != null) {
                    // Takes the flow's current value; with no view model or no flow it stays null
                    // and null is passed on to both consumers.
                    androidxDatabindingViewDataBindingSafeUnboxViewModelHomeStateFlowItemsUiStateValue = viewModelHomeStateFlow.getValue();
                }
        }
        // Uses the same mask, so both the loading binding and the refresh indicator refresh
        // whenever the value may have changed.
        if ((dirtyFlags & 0x7L) != 0) {

            this.mboundView2.setModel(androidxDatabindingViewDataBindingSafeUnboxViewModelHomeStateFlowItemsUiStateValue);
            ViewBindingsKt.updateRefreshingForState(this.swipeRefreshLayout, androidxDatabindingViewDataBindingSafeUnboxViewModelHomeStateFlowItemsUiStateValue);
        }
        // Only on a full rebind: linking the refresh layout to the loading binding and setting its
        // color scheme do not depend on the view model.
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView2.setRefreshLayout(this.swipeRefreshLayout);
        ViewBindingsKt.setRefreshColorScheme(this.swipeRefreshLayout, ViewDataBinding.getColorFromResource(swipeRefreshLayout, ColorIds.swipe_refresh));
        }
        // Runs after the model has been handed to the included binding, so the child applies the
        // new value in this same pass.
        ViewDataBinding.executeBindingsOn(this.mboundView2);
    }

}

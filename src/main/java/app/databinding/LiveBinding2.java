/*
 * Binds the live screen's refresh layout, loading container and an included Lottie loading layout
 * to two flows: the handler's loading-visible flag and the live view model's UiState<Live>.
 * Setting either object, or an emission from either flow, marks a bit in mDirtyFlags and schedules
 * executeBindings. That method re-registers the affected flow, reads its current value and pushes
 * it to the views. The UI state goes both to the included layout and to
 * ViewBindingsKt.updateRefreshingForState. The include is executed, checked for pending work and
 * invalidated along with this binding.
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
import live.Live;
import state.UiState;
import theme.ColorIds;
import autoplay.AutoPlayOverlayViewModel;
import tv.tou.android.live.viewmodels.OttLiveViewModel;
import visibility.VisibilityUtils;

/**
 * Layout of mDirtyFlags: 0x1 is the loading flow (local id 0), 0x2 the UI-state flow (local id 1),
 * 0x4 setHandler, 0x8 setLiveViewModel and 0x10 invalidateAll.
 */
public class LiveBinding2 extends LiveBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // The Lottie layout is included into slot 3 and the recycler view is found by id into slot
        // 4. The constructor takes slot 2 as the loading container.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, new String[] {"lottie_loading_animation"}, new int[] {3}, new int[] {LayoutIds.lottie_loading_animation});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.recyclerView, 4);
    }
    // views
    @NonNull
    private final View mLoadingContainer;
    @NonNull
    private final LottieRefreshBinding mIncludedLayout;
    /**
     * -1 marks every bit until the constructor's invalidateAll sets it to 0x10.
     */
    private long mDirtyFlags = -1L;

    public LiveBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private LiveBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of local observable ids, matching the two cases in onFieldChange.
        super(bindingComponent, root, 2
            , (FrameLayout) bindings[0]
            , (RecyclerView) bindings[4]
            , (SwipeRefreshLayout) bindings[1]
            );
        this.container.setTag(null);
        this.mIncludedLayout = (LottieRefreshBinding) bindings[3];
        // Registers the include as a child of this binding, so its rebind requests go through this
        // binding.
        setContainedBinding(this.mIncludedLayout);
        this.mLoadingContainer = (View) bindings[2];
        this.mLoadingContainer.setTag(null);
        this.refreshLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending change inside the include also counts as pending here.
        if (mIncludedLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is in both masks and is the only bit that triggers the one-time setup
                // block, so it alone redraws everything.
                mDirtyFlags = 0x10L;
        }
        mIncludedLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BindingVariables.handler == variableId) {
            setHandler((AutoPlayOverlayViewModel) variable);
        }
        else if (BindingVariables.viewModel == variableId) {
            setLiveViewModel((OttLiveViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included binding observes with the same lifecycle owner as this one.
        mIncludedLayout.setLifecycleOwner(lifecycleOwner);
    }
    @Override
    public void setHandler(@Nullable AutoPlayOverlayViewModel handler) {
        this.handler = handler;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BindingVariables.handler);
        super.requestRebind();
    }
    @Override
    public void setLiveViewModel(@Nullable OttLiveViewModel liveViewModel) {
        this.liveViewModel = liveViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BindingVariables.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Id 0 is handler.getLoadingVisible() and id 1 is liveViewModel.getLiveUiState(),
                // as registered in executeBindings.
                return onChangeLoadingVisible((StateFlow<Boolean>) object, fieldId);
            case 1 :
                return onChangeRefreshState((StateFlow<UiState<Live>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLoadingVisible(StateFlow<Boolean> ObservableValue, int fieldId) {
        // Only a whole-value change, reported as BindingVariables.ALL, sets the bit and requests a
        // rebind.
        if (fieldId == BindingVariables.ALL) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRefreshState(StateFlow<UiState<Live>> ObservableValue, int fieldId) {
        if (fieldId == BindingVariables.ALL) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        AutoPlayOverlayViewModel handler = this.handler;
        OttLiveViewModel liveViewModel = this.liveViewModel;
        // 0x15 is the loading flow 0x1, plus the handler 0x4, plus invalidation 0x10.
        long loadingDirtyFlags = 0x15L & dirtyFlags;
        // Stays 0 while the loading bits are clean, and is applied only under the same mask.
        int loadingContainerVisibleVisibilityValue = 0;
        UiState<Live> stateValue = null;

        if (loadingDirtyFlags != 0L) {
            StateFlow<Boolean> loadingVisible;
            if (handler != null) {
                loadingVisible = handler.getLoadingVisible();
            } else {
                loadingVisible = null;
            }
            // Ties id 0 to the current handler's flow. With no handler or flow, safeUnbox(null)
            // gives false, which is what visibleOrInvisible receives.
            ViewDataBindingKtx.updateStateFlowRegistration(this, 0, loadingVisible);
            loadingContainerVisibleVisibilityValue = VisibilityUtils.visibleOrInvisible(ViewDataBinding.safeUnbox(loadingVisible != null ? loadingVisible.getValue() : null));
        }
        // 0x1a is the state flow 0x2, plus the view model 0x8, plus invalidation 0x10. For
        // example, a new UiState emission sets 0x2, which passes 0x1a but not 0x15. Only the
        // include's model and the refresh layout are updated, and the loading container is left
        // alone.
        long stateDirtyFlags = 0x1aL & dirtyFlags;
        if (stateDirtyFlags != 0L) {
            StateFlow<UiState<Live>> refreshState;
            if (liveViewModel != null) {
                refreshState = liveViewModel.getLiveUiState();
            } else {
                refreshState = null;
            }
            ViewDataBindingKtx.updateStateFlowRegistration(this, 1, refreshState);
            if (refreshState != null) {
                stateValue = refreshState.getValue();
            }
        }
        if (stateDirtyFlags != 0L) {
            // The same state object goes to the include and to the refresh layout, so both reflect
            // one emission. With no view model, both get null.
            this.mIncludedLayout.setModel(stateValue);
            ViewBindingsKt.updateRefreshingForState(this.refreshLayout, stateValue);
        }
        // Runs only on full invalidation, because the refresh layout reference and the
        // pillarboxColor colour do not depend on any variable.
        if ((dirtyFlags & 0x10L) != 0L) {
            this.mIncludedLayout.setRefreshLayout(this.refreshLayout);
            SwipeRefreshLayout layout = this.refreshLayout;
            ViewBindingsKt.setRefreshColorScheme(layout, ViewDataBinding.getColorFromResource(layout, ColorIds.pillarboxColor));
        }
        if (loadingDirtyFlags != 0L) {
            this.mLoadingContainer.setVisibility(loadingContainerVisibleVisibilityValue);
        }
        // Runs after setModel, so the include binds the new state in this same pass.
        ViewDataBinding.executeBindingsOn(this.mIncludedLayout);
    }
}

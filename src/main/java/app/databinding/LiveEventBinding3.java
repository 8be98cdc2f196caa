/*
 * Binds the live-event screen: a header, swipe-to-refresh and two included layouts (a loading
 * animation and a second-level toolbar) are wired to an OttLiveEventViewModel and a click
 * callback. Setters and observed-field callbacks set bits in mDirtyFlags and request a rebind.
 * executeBindings then takes and clears those bits under the lock and updates only the views whose
 * bits are set. The view model's live-event StateFlow is registered as local field 1, so each
 * emission marks bit 0x2 and causes another pass.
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
import androidx.databinding.ViewDataBindingKtx;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import app.databinding3.BindingVariables;
import app.databinding3.LayoutIds;
import app.databinding3.ViewIds;
import kotlinx.coroutines.flow.StateFlow;
import live.LiveEvent;
import theme.ColorIds;
import app.ui.placeholders.ViewBindingsKt;
import ott.android.component.backgroundheader.BackgroundHeaderView;
import state.UiState;
import tv.tou.android.live.viewmodels.OttLiveEventViewModel;

public class LiveEventBinding3 extends FeedTabFragmentBinding2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final LottieRefreshBinding toolbarIncludeBinding;
    private long mDirtyFlags;

    static {
        // Nine slots: slot 0 gets the lottie_loading_animation include at slot 4, slot 3 gets
        // toolbar_level_two at slot 5, and the three ids in sViewsWithIds fill slots 6 to 8.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0, new String[] {"lottie_loading_animation"}, new int[] {4}, new int[] {LayoutIds.lottie_loading_animation});
        sIncludes.setIncludes(3, new String[] {"toolbar_level_two"}, new int[] {5}, new int[] {LayoutIds.toolbar_level_two});
        (sViewsWithIds = new SparseIntArray()).put(ViewIds.coordinator_layout, 6);
        LiveEventBinding3.sViewsWithIds.put(ViewIds.recycler_view, 7);
        LiveEventBinding3.sViewsWithIds.put(ViewIds.app_bar_layout, 8);
    }

    public LiveEventBinding3(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        // mapBindings walks the root view once and returns the nine-slot array that the private
        // constructor casts into typed fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, LiveEventBinding3.sIncludes, LiveEventBinding3.sViewsWithIds));
    }

    private LiveEventBinding3(@NonNull final DataBindingComponent bindingComponent, @NonNull final View view, @NonNull final Object[] bindings) {
        // Passes 2 as the local field count, matching the two ids handled in onFieldChange.
        super(bindingComponent, view, 2, (CoordinatorLayout)bindings[6], (BackgroundHeaderView)bindings[1], (CollapsingToolbarLayout)bindings[3], (AppBarLayout)bindings[8], (ConstraintLayout)bindings[0], (RecyclerView)bindings[7], (SwipeRefreshLayout)bindings[2], (LoadingViewState)bindings[5]);
        this.mDirtyFlags = -1L;
        this.headerView.setTag(null);
        this.collapsingToolbar.setTag(null);
        this.contentLayout.setTag(null);
        this.toolbarIncludeBinding = (LottieRefreshBinding)bindings[4];
        this.setContainedBinding(this.toolbarIncludeBinding);
        this.swipeRefresh.setTag(null);
        this.setContainedBinding(super.toolbarBinding);
        this.setRootTag(view);
        // Overwrites the initial flags with the single full-rebind bit 0x10 and schedules the
        // first pass.
        this.invalidateAll();
    }

    @Override
    public void setLifecycleOwner(@Nullable final LifecycleOwner lifecycleOwner) {
        // Both includes get the same owner, so whatever they observe follows this binding's
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        this.toolbarIncludeBinding.setLifecycleOwner(lifecycleOwner);
        super.toolbarBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // localFieldId is the slot given when the observable was registered; returning true tells
        // the base class a rebind is needed.
        switch (localFieldId) {
            case 0: {
                return this.onChangeLoadingState((LoadingViewState)object, fieldId);
            }
            case 1: {
                return this.onChangeLiveEventData((StateFlow<UiState<LiveEvent>>)object, fieldId);
            }
            default: {
                return false;
            }
        }
    }

    private boolean onChangeLoadingState(final LoadingViewState loadingViewState, final int fieldId) {
        // Only the catch-all field id counts as a change; other property ids return false and
        // leave the flags alone.
        if (fieldId == BindingVariables._all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeLiveEventData(final StateFlow<UiState<LiveEvent>> observableValue, final int fieldId) {
        if (fieldId == BindingVariables._all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long mDirtyFlags;
        synchronized (this) {
            mDirtyFlags = this.mDirtyFlags;
            // Zeroing inside the lock means a setter running during this pass sets fresh bits and
            // gets another pass instead of being lost.
            this.mDirtyFlags = 0L;
        }
        final View.OnClickListener mClickCallback = super.mClickCallback;
        final OttLiveEventViewModel mViewModel = super.mViewModel;
        UiState<LiveEvent> liveEventState = null;
        // 0x1A covers the full-rebind bit, a new view model (0x8) and a new flow value (0x2); for
        // example setViewModel sets 0x8, and 0x8 & 0x1A = 0x8, so the flow is registered and read
        // again.
        if ((mDirtyFlags & 0x1AL) != 0x0L) {
            // A null view model unregisters field 1 and leaves liveEventState null, which is then
            // handed to the toolbar include and the refresh state.
            final StateFlow<UiState<LiveEvent>> liveEvent = (mViewModel != null) ? mViewModel.getLiveEventState() : null;
            // Observe the live event value as local field 1
            ViewDataBindingKtx.updateStateFlowRegistration(this, 1, liveEvent);
            if (liveEvent != null) {
                liveEventState = liveEvent.getValue();
            }
        }
        // Only the full-rebind bit 0x10 reaches this block, so linking the header, list and
        // refresh indicator happens after invalidateAll, not on each data change.
        if ((mDirtyFlags & 0x10L) != 0x0L) {
            this.headerView.setScrollableTo(this.recyclerView);
            this.toolbarIncludeBinding.setRefreshLayout(this.swipeRefresh);
            final SwipeRefreshLayout swipeRefresh = this.swipeRefresh;
            ViewBindingsKt.setRefreshColorScheme(swipeRefresh, getColorFromResource(swipeRefresh, ColorIds.refresh_indicator));
        }
        if ((mDirtyFlags & 0x1AL) != 0x0L) {
            this.toolbarIncludeBinding.setModel(liveEventState);
            ViewBindingsKt.updateRefreshingForState(this.swipeRefresh, liveEventState);
        }
        // 0x14 is the full-rebind bit plus the clickCallback bit 0x4; a new view model alone (0x8)
        // leaves the listener untouched.
        if ((mDirtyFlags & 0x14L) != 0x0L) {
            this.toolbarBinding.setClickListener(mClickCallback);
        }
        // Runs the included bindings' own pending work in the same pass so they show the model set
        // just above.
        executeBindingsOn(this.toolbarIncludeBinding);
        executeBindingsOn(super.toolbarBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Also true while either include still has work, so the whole tree counts as one
            // binding.
            if (this.mDirtyFlags != 0x0L) {
                return true;
            }
        }
        if (this.toolbarIncludeBinding.hasPendingBindings()) {
            return true;
        }
        if (super.toolbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment rather than OR; every mask in executeBindings contains 0x10, so this
            // single bit makes all blocks run.
            this.mDirtyFlags = 16L;
        }
        this.toolbarIncludeBinding.invalidateAll();
        super.toolbarBinding.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        // Returns false for any variable id this layout does not declare, telling the caller the
        // value was not taken.
        boolean b = true;
        if (BindingVariables.clickCallback == variableId) {
            this.setClickCallback((View.OnClickListener)variable);
        }
        else if (BindingVariables.viewModel == variableId) {
            this.setViewModel((OttLiveEventViewModel)variable);
        }
        else {
            b = false;
        }
        return b;
    }

    @Override
    public void setClickCallback(@Nullable final View.OnClickListener mClickCallback) {
        // Writes the shared superclass field first so executeBindings reads the new listener; bit
        // 0x4 then selects only the click-listener block.
        super.mClickCallback = mClickCallback;
        synchronized (this) {
            this.mDirtyFlags |= 0x4L;
        }
        this.notifyPropertyChanged(BindingVariables.clickCallback);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable final OttLiveEventViewModel mViewModel) {
        // Bit 0x8 makes the next pass register the live-event flow from this view model and
        // refresh the toolbar include and swipe state.
        super.mViewModel = mViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 0x8L;
        }
        this.notifyPropertyChanged(BindingVariables.viewModel);
        super.requestRebind();
    }
}

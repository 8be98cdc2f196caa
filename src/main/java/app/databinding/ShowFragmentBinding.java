/*
 * Binds a show screen: a swipe-to-refresh RecyclerView of show items, an overlay view and an
 * included loading-animation binding, driven by an OttShowViewModel and five plain variables. Four
 * StateFlows (episodes, toolbar loading visibility, recommendations, show state) are registered in
 * slots 0 to 3. Their emissions and each setter set one bit in mDirtyFlags, and executeBindings
 * recomputes only the outputs whose masks meet the set bits. Item clicks return through two
 * BindingClickListener callbacks into onClick, which forwards to the view model's navigation
 * methods.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.List;

import app.auth.TierSource;
import app.databinding3.BindingVariables;
import app.databinding3.LayoutIds;
import app.device.CurrentDeviceConfig;
import app.episodes.OttShowUiState;
import app.feed.FeedItem;
import app.feed.Tier;
import kotlinx.coroutines.flow.StateFlow;
import listeners.BindingClickListener;
import theme.ColorIds;
import app.tier.ui.ShowViewBindingsKt;
import app.ui.placeholders.ViewBindingsKt;
import autoplay.AutoPlayOverlayViewModel;
import app.ui.scrollstate.ScrollStateManager;
import visibility.VisibilityUtils;
import ott.android.component.shared.viewmodels.OttBaseViewModel;
import show.Show;
import state.UiState;
import tv.tou.android.show.viewmodels.OttShowViewModel;

public class ShowFragmentBinding extends ShowBindingBase implements BindingClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    /**
     * Binding for the included loading layout. It shares this binding's lifecycle owner,
     * invalidation, pending state and bind passes.
     */
    private final LottieRefreshBinding mLoadingInclude;

    private final BindingClickListener mCallback2;

    private final BindingClickListener mCallback1;

    /**
     * Bits: 0x1 items, 0x2 toolbar visibility flag, 0x4 header state, 0x8 load state (all flow
     * emissions), 0x10 adapter listener, 0x20 toolbar model, 0x40 click listener, 0x80 banner
     * model, 0x100 refresh model, 0x200 view model, 0x400 full invalidation. 0x800 and 0x1000 are
     * set only inside executeBindings.
     */
    private long mDirtyFlags = -1L;

    public ShowFragmentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5,
                sIncludes, sViewsWithIds));
    }

    private boolean onChangeVisibleFlag(StateFlow<Boolean> LiveData, int fieldId) {
        // Only an all-properties notification from the flow counts; any other field id returns
        // false and marks nothing.
        if (fieldId == BindingVariables._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeLoadState(StateFlow<UiState<Show>> LiveData, int fieldId) {
        if (fieldId == BindingVariables._all) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeItems(StateFlow<List<OttShowUiState.TabLineupItemState>> LiveData, int fieldId) {
        if (fieldId == BindingVariables._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeHeaderState(StateFlow<FeedItem.ContentItem> LiveData, int fieldId) {
        if (fieldId == BindingVariables._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }

        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Passes the owner on to the included binding too, so both observe with the same
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        this.mLoadingInclude.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Flags are taken and cleared under the lock; bits set while the pass runs wait for
            // the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each variable is read once here, so a single pass works on one snapshot even if a setter
        // runs meanwhile.
        OttShowUiState.HeaderState adapterListener = this.headerState;
        AutoPlayOverlayViewModel toolbarModel = this.toolbarViewModel;
        View.OnClickListener clickListener = this.clickListener;
        ScrollStateManager bannerModel = this.scrollStateManager;
        CurrentDeviceConfig refreshModel = this.currentDeviceConfig;
        OttShowViewModel viewModel = this.viewModel;

        StateFlow<List<OttShowUiState.TabLineupItemState>> viewModelItems = null;
        List<OttShowUiState.TabLineupItemState> viewModelItemsValue = null;
        TierSource viewModelTierSource = null;
        Tier viewModelTier = null;
        StateFlow<FeedItem.ContentItem> viewModelHeaderState = null;
        FeedItem.ContentItem viewModelHeaderStateValue = null;
        StateFlow<UiState<Show>> viewModelLoadState = null;
        UiState<Show> viewModelLoadStateValue = null;
        boolean loadStateValueIsLoading = false;
        StateFlow<Boolean> toolbarModelVisibleFlag = null;
        Boolean toolbarModelVisibleFlagValue = null;
        boolean safeUnboxToolbarModelVisibleFlag = false;
        int overlayVisibility = 0;

        // 0x7ff covers every bit that a setter, a flow or invalidateAll can set.
        if ((dirtyFlags & 0x7ffL) != 0) {
            // Mask 0x7d5 covers every input of the item list: items, header state, adapter
            // listener, click listener, banner model, refresh model, view model and invalidation.
            // The episodes and recommendations flows are re-registered in slots 0 and 2 and their
            // values read. With no view model, all these values stay null.
            if ((dirtyFlags & 0x7d5L) != 0) {
                if (viewModel != null) {
                    viewModelItems = viewModel.getEpisodes();
                    viewModelTierSource = viewModel.getUserTierService();
                    viewModelHeaderState = viewModel.getRecommendations();
                }
                ViewDataBindingKtx.updateStateFlowRegistration(this, 0, viewModelItems);
                ViewDataBindingKtx.updateStateFlowRegistration(this, 2, viewModelHeaderState);
                if (viewModelItems != null) {
                    viewModelItemsValue = viewModelItems.getValue();
                }
                if (viewModelTierSource != null) {
                    // The tier is read at bind time and is not registered, so a tier change alone
                    // does not start a pass.
                    viewModelTier = viewModelTierSource.getTier();
                }
                if (viewModelHeaderState != null) {
                    viewModelHeaderStateValue = viewModelHeaderState.getValue();
                }
            }
            // Mask 0x62a covers everything the overlay visibility depends on: toolbar flag, load
            // state, toolbar model, view model and invalidation.
            if ((dirtyFlags & 0x62aL) != 0) {
                if (viewModel != null) {
                    viewModelLoadState = viewModel.getShowState();
                }
                ViewDataBindingKtx.updateStateFlowRegistration(this, 3, viewModelLoadState);
                if (viewModelLoadState != null) {
                    viewModelLoadStateValue = viewModelLoadState.getValue();
                }

                // A null load state counts as not loading, because instanceof is false for null.
                loadStateValueIsLoading = viewModelLoadStateValue instanceof UiState.Loading;
                // the toolbar flag is only read when the content is not loading
                if ((dirtyFlags & 0x62aL) != 0) {
                    if (loadStateValueIsLoading) {
                        dirtyFlags |= 0x1000L;
                    } else {
                        // 0x800 makes the next block read the toolbar's loading-visible flow and
                        // register it in slot 1. While loading, that block is skipped because the
                        // flag does not affect the result.
                        dirtyFlags |= 0x800L;
                    }
                }
            }
        }
        if ((dirtyFlags & 0x800L) != 0) {
            if (toolbarModel != null) {
                toolbarModelVisibleFlag = toolbarModel.getLoadingVisible();
            }
            ViewDataBindingKtx.updateStateFlowRegistration(this, 1, toolbarModelVisibleFlag);
            if (toolbarModelVisibleFlag != null) {
                toolbarModelVisibleFlagValue = toolbarModelVisibleFlag.getValue();
            }

            // safeUnbox turns a null flag, for example when no toolbar model is set, into false.
            safeUnboxToolbarModelVisibleFlag = ViewDataBinding.safeUnbox(toolbarModelVisibleFlagValue);
        }

        if ((dirtyFlags & 0x62aL) != 0) {
            // Example: a Loading state passes true whatever the flag is; a loaded state with a
            // null flag passes false.
            overlayVisibility = VisibilityUtils.visibleOrGone(!loadStateValueIsLoading ? safeUnboxToolbarModelVisibleFlag : true);
        }
        if ((dirtyFlags & 0x62aL) != 0) {
            this.overlayView.setVisibility(overlayVisibility);
        }
        // Mask 0x608 (load state, view model, invalidation) passes the current load state to the
        // included loading layout and to updateRefreshingForState on the swipe layout.
        if ((dirtyFlags & 0x608L) != 0) {
            this.mLoadingInclude.setModel(viewModelLoadStateValue);
            ViewBindingsKt.updateRefreshingForState(this.swipeRefresh, viewModelLoadStateValue);
        }
        // One-time setup, run only after invalidateAll: hands the swipe layout to the include,
        // turns off RecyclerView item animations by clearing the animator, and sets the refresh
        // colour from the primary colour resource.
        if ((dirtyFlags & 0x400L) != 0) {
            this.mLoadingInclude.setRefreshLayout(this.swipeRefresh);
            this.recyclerView.setItemAnimator(null);
            SwipeRefreshLayout swipeRefreshLayout = this.swipeRefresh;
            ViewBindingsKt.setRefreshColorScheme(swipeRefreshLayout, ViewDataBinding.getColorFromResource(swipeRefreshLayout, ColorIds.primary));
        }
        if ((dirtyFlags & 0x7d5L) != 0) {
            // mCallback1 leads to navigateToUri and mCallback2 to navigateToDeepLink through
            // _internalCallbackOnItemAction.
            ShowViewBindingsKt.bindShowItems(this.recyclerView, viewModelItemsValue, this.mCallback1, clickListener, this.mCallback2, adapterListener, viewModelHeaderStateValue, viewModel, refreshModel, viewModelTier, bannerModel);
        }
        // Runs the include's pending bindings on every pass, after this pass may have given it a
        // new model.
        ViewDataBinding.executeBindingsOn(this.mLoadingInclude);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BindingVariables.adapterListener == variableId) {
            setAdapterListener((OttShowUiState.HeaderState) variable);
        } else if (BindingVariables.toolbarModel == variableId) {
            setToolbarModel((AutoPlayOverlayViewModel) variable);
        } else if (BindingVariables.clickListener == variableId) {
            setClickListener((View.OnClickListener) variable);
        } else if (BindingVariables.bannerModel == variableId) {
            setBannerModel((ScrollStateManager) variable);
        } else if (BindingVariables.refreshModel == variableId) {
            setRefreshModel((CurrentDeviceConfig) variable);
        } else if (BindingVariables.viewModel == variableId) {
            setViewModel((OttShowViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setToolbarModel(AutoPlayOverlayViewModel Model) {
        this.toolbarViewModel = Model;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BindingVariables.toolbarModel);
        super.requestRebind();
    }

    @Override
    public void setRefreshModel(CurrentDeviceConfig Model) {
        this.currentDeviceConfig = Model;
        synchronized (this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BindingVariables.refreshModel);
        super.requestRebind();
    }

    @Override
    public void setAdapterListener(OttShowUiState.HeaderState Listener) {
        this.headerState = Listener;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BindingVariables.adapterListener);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the include counts too, so callers wait for both bindings.
        if (mLoadingInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BindingVariables.clickListener);
        super.requestRebind();
    }

    @Override
    public void setBannerModel(ScrollStateManager Model) {
        this.scrollStateManager = Model;
        synchronized (this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BindingVariables.bannerModel);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment, not OR, replaces all bits with the invalidation bit. Every mask in
            // executeBindings contains that bit, so the next pass redoes everything.
            mDirtyFlags = 0x400L;
        }
        mLoadingInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public void setViewModel(OttShowViewModel viewModel) {
        // The view model itself is not registered; its flows are registered in executeBindings
        // during the pass that bit 0x200 triggers.
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(BindingVariables.viewModel);
        super.requestRebind();
    }

    @Override
    public final void onClick(int sourceId, String action) {
        // Any other source id, or a missing view model, does nothing.
        switch (sourceId) {
            case 1: {
                OttBaseViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.navigateToUri(action);
                }
                break;
            }
            case 2:
            {
                OttBaseViewModel viewModel1 = this.viewModel;
                if (viewModel1 != null) {
                    viewModel1.navigateToDeepLink(action);
                }
                break;
            }
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots match the updateStateFlowRegistration indexes in executeBindings: 0 episodes, 1
        // toolbar loading flag, 2 recommendations, 3 show state.
        switch (localFieldId) {
            case 0 :
                return onChangeItems((StateFlow<List<OttShowUiState.TabLineupItemState>>) object, fieldId);
            case 1 :
                return onChangeVisibleFlag((StateFlow<Boolean>) object, fieldId);
            case 2 :
                return onChangeHeaderState((StateFlow<FeedItem.ContentItem>) object, fieldId);
            case 3 :
                return onChangeLoadState((StateFlow<UiState<Show>>) object, fieldId);
        }
        return false;
    }

    private ShowFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are four local field slots, one for each flow. The bindings array holds the root
        // layout at 0, the swipe layout at 1, the recycler at 2, the overlay at 3 and the include
        // at 4.
        super(bindingComponent, root, 4
                , (View) bindings[3], (ConstraintLayout) bindings[0]
                , (RecyclerView) bindings[2], (SwipeRefreshLayout) bindings[1]
        );
        this.overlayView.setTag(null);
        this.rootLayout.setTag(null);
        this.mLoadingInclude = (LottieRefreshBinding) bindings[4];
        // Marks the include as contained, so its rebind requests go through this binding.
        setContainedBinding(this.mLoadingInclude);
        this.recyclerView.setTag(null);
        this.swipeRefresh.setTag(null);
        setRootTag(root);
        mCallback2 = new BindingClickListener(this, 2);
        mCallback1 = new BindingClickListener(this, 1);
        invalidateAll();
    }

    static {
        // Five views in all: the root at index 0 includes the lottie_loading_animation layout,
        // whose binding is stored at index 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, new String[]{"lottie_loading_animation"},
                new int[]{4}, new int[]{LayoutIds.lottie_loading_animation});
        sViewsWithIds = null;
    }
}

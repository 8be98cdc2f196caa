/*
 * Binds a RecyclerView of seasons to an OttShowViewModel. Three StateFlows are observed as local
 * fields 0 to 2: the season list, the user tier and the selected season. A ClickHandler with
 * source id 1 passes item selections to onItemSelected, which calls the view model's selectSeason.
 * Dirty bits are 0x1, 0x2 and 0x4 for the three flows, 0x8 for the view model and 0x10 for a full
 * invalidation.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.IntCallback;
import app.databinding3.BindingVariables;
import app.episodes.OttShowTabSeasonUiState;
import app.feed.Tier;
import kotlinx.coroutines.flow.StateFlow;
import app.handler.ClickHandler;
import app.tier.ui.ShowViewBindingsKt;
import app.tier.ui.ViewBindingAdaptersKt;

import tv.tou.android.show.viewmodels.OttShowViewModel;

import java.util.List;

public class ShowEpisodesBinding extends BaseEpisodesBinding implements ClickHandler.Listener {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final IntCallback mClickCallback;
    // runtime
    private long mDirtyFlags = -1L;

    public ShowEpisodesBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private ShowEpisodesBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 local fields, one for each observed StateFlow.
        super(bindingComponent, root, 3
                , (RecyclerView) bindings[0]
        );
        this.episodesList.setTag(null);
        setRootTag(root);
        // The callback is passed to bindSeasons, so selections in the list come back to
        // onItemSelected.
        mClickCallback = new ClickHandler(this, 1);
        invalidateAll();
    }

    /**
     * Only whole-object notifications mark the season list dirty (0x1). The two handlers below do
     * the same for the tier (0x2) and the selected season (0x4).
     */
    private boolean onEpisodesChanged(StateFlow<List<OttShowTabSeasonUiState>> episodes, int fieldId) {
        if (fieldId == BindingVariables.ALL) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onStatusChanged(StateFlow<Tier> status, int fieldId) {
        if (fieldId == BindingVariables.ALL) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onPageCountChanged(StateFlow<Integer> pageCount, int fieldId) {
        if (fieldId == BindingVariables.ALL) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each index matches the slot given to updateStateFlowRegistration in executeBindings.
        switch (localFieldId) {
            case 0:
                return onEpisodesChanged((StateFlow<List<OttShowTabSeasonUiState>>) object, fieldId);
            case 1:
                return onStatusChanged((StateFlow<Tier>) object, fieldId);
            case 2:
                return onPageCountChanged((StateFlow<Integer>) object, fieldId);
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
        OttShowViewModel viewModel = mViewModel;
        List<OttShowTabSeasonUiState> episodes = null;
        StateFlow<List<OttShowTabSeasonUiState>> viewModelEpisodesGet0 = null;
        Tier status = null;
        StateFlow<Tier> viewModelStatusGet1 = null;
        Integer pageCount = null;
        StateFlow<Integer> viewModelPageCountGet2 = null;

        // 0x1f matches any bit. All three flows come from the same view model, so they are read
        // again together whenever anything changes.
        if ((dirtyFlags & 0x1fL) != 0) {


            if (viewModel != null) {
                // read viewModel.episodes
                viewModelEpisodesGet0 = viewModel.getSeasons();
                // read viewModel.tier
                viewModelStatusGet1 = viewModel.getUserTier();
                // read viewModel.pageCount
                viewModelPageCountGet2 = viewModel.getSelectedSeason();
            }
            // Registers the current flows, or null when there is no view model, in place of the
            // last ones, so only this view model's flows are observed.
            ViewDataBindingKtx.updateStateFlowRegistration(this, 0, viewModelEpisodesGet0);
            ViewDataBindingKtx.updateStateFlowRegistration(this, 1, viewModelStatusGet1);
            ViewDataBindingKtx.updateStateFlowRegistration(this, 2, viewModelPageCountGet2);


            if (viewModelEpisodesGet0 != null) {
                // read viewModel.episodes.value
                episodes = viewModelEpisodesGet0.getValue();
            }
            if (viewModelStatusGet1 != null) {
                // read viewModel.tier.value
                status = viewModelStatusGet1.getValue();
            }
            if (viewModelPageCountGet2 != null) {
                // read viewModel.pageCount.value
                pageCount = viewModelPageCountGet2.getValue();
            }
        }
        // 0x19 is the season flow, a new view model or a full invalidation. For example, a tier
        // emission sets only 0x2, and 0x2 & 0x19 is 0, so the item count is skipped and only
        // bindSeasons runs.
        if ((dirtyFlags & 0x19L) != 0) {

            ViewBindingAdaptersKt.bindItemCount(this.episodesList, episodes);
        }
        if ((dirtyFlags & 0x1fL) != 0) {

            // Any of episodes, pageCount and status may be null here if the view model or a flow
            // is missing.
            ShowViewBindingsKt.bindSeasons(this.episodesList, episodes, mClickCallback, pageCount, status);
        }
    }

    @Override

    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BindingVariables.viewModel == variableId) {
            setViewModel((OttShowViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override

    public void setViewModel(@Nullable OttShowViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // 0x8 falls in both masks, so a new view model refreshes the item count and the
            // seasons.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BindingVariables.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces pending bits with 0x10, which the 0x1f mask still matches, so the next pass
            // registers all three flows again.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }


    @Override
    public final void onItemSelected(int index,
                                     int value) {
        // localize variables for thread safety
        // viewModel
        OttShowViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.selectSeason(value);
        }
    }
}

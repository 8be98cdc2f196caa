/*
 * Feeds the explore view model's browse-menu state into three RecyclerViews through
 * BrowseMenuAdapter.submitMenu. The view model's StateFlow is observed in slot 0. A new emission,
 * a new view model or a full invalidation each sets a bit in dirtyFlags and schedules a rebind.
 * executeBindings then takes those bits, re-registers the flow, reads its current value and
 * submits it to the three lists.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.browse.BrowseMenuState;
import app.databinding3.BindingVariables;
import resources.R;
import state.UiState;
import tv.tou.android.explore.adapters.BrowseMenuAdapter;
import tv.tou.android.explore.viewmodels.OttBrowseViewModel;

/**
 * Binds the explore view model's menu state to the page's three lists: the formats, the networks, and
 * the subjects followed by the genres.
 */
public class OttBrowseBindingImpl extends OttBrowseBinding {

    private static final SparseIntArray VIEWS_WITH_IDS;

    static {
        // Four slots: 0 root scroll view, 1-3 the lists (looked up by id).
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.mainList, 1);
        VIEWS_WITH_IDS.put(R.id.secondaryList, 2);
        VIEWS_WITH_IDS.put(R.id.tertiaryList, 3);
    }

    /**
     * Bits: 0x1 menu state value changed, 0x2 view model replaced, 0x4 full rebind.
     */
    private long dirtyFlags = -1L;

    public OttBrowseBindingImpl(androidx.databinding.DataBindingComponent component, View root) {
        // mapBindings walks the view tree into a four-element array, using VIEWS_WITH_IDS to place
        // the three lists at indexes 1 to 3.
        this(component, root, androidx.databinding.ViewDataBinding.mapBindings(component, root, 4, null, VIEWS_WITH_IDS));
    }

    private OttBrowseBindingImpl(androidx.databinding.DataBindingComponent component, View root, Object[] bindings) {
        // The 1 is the count of observed local fields; only slot 0, the menu StateFlow, is ever
        // registered.
        super(component, root, 1
            , (RecyclerView) bindings[1]
            , (RecyclerView) bindings[2]
            , (RecyclerView) bindings[3]
            );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Replaces the initial -1 with the full-rebind bit and schedules the first
        // executeBindings.
        invalidateAll();
    }

    private boolean onMenuStateChanged(kotlinx.coroutines.flow.StateFlow<UiState<BrowseMenuState>> state, int fieldId) {
        // Only a whole-value change counts; any other field id returns false, so no rebind
        // follows.
        if (fieldId == BindingVariables._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Reading and zeroing happen under the same lock the setters use, so a bit set during this
        // pass stays for the next one instead of being cleared unseen.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        OttBrowseViewModel viewModel = mViewModel;
        UiState<BrowseMenuState> menuState = null;

        // Any of the three bits re-resolves the flow, so after a view model swap the old flow
        // stops being observed and the new one is watched. Example: setViewModel(null) leaves
        // state null, slot 0's registration is dropped and menuState stays null.
        if ((dirtyFlags & 0x7L) != 0) {
            kotlinx.coroutines.flow.StateFlow<UiState<BrowseMenuState>> state = null;
            if (viewModel != null) {
                state = viewModel.getBrowseMenuStateFlow();
            }
            androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 0, state);
            if (state != null) {
                menuState = state.getValue();
            }
        }

        // submitMenu runs even when menuState is null, so the adapter has to accept a null state
        // when there is no view model or flow.
        if ((dirtyFlags & 0x7L) != 0) {
            BrowseMenuAdapter.submitMenu(mainList, secondaryList, tertiaryList, menuState, viewModel);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only the viewModel id is consumed; any other id returns false so the caller knows it was
        // not handled.
        if (BindingVariables.viewModel == variableId) {
            setViewModel((OttBrowseViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(OttBrowseViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        // Notifies observers of this binding's own viewModel property before scheduling the rebind
        // that picks up the new flow.
        notifyPropertyChanged(BindingVariables.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True from construction until the first executeBindings, and after any of the three
        // events until the next pass runs.
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, since the full-rebind bit alone already satisfies the 0x7
            // mask in executeBindings.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only one registered, through updateStateFlowRegistration in
        // executeBindings.
        switch (localFieldId) {
            case 0 :
                return onMenuStateChanged((kotlinx.coroutines.flow.StateFlow<UiState<BrowseMenuState>>) object, fieldId);
        }
        return false;
    }
}

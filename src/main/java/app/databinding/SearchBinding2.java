package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding3.BindingVariables;
import app.databinding3.LayoutIds;
import app.databinding3.ViewIds;
import app.search.ContentItem;
import kotlinx.coroutines.flow.StateFlow;
import state.UiState;
import tv.tou.android.shared.search.viewmodels.OttSearchViewModel;
import visibility.VisibilityUtils;

/**
 * Binds a search screen to an OttSearchViewModel by observing three of its StateFlows, and drives
 * two bindings for included layouts. setViewModel marks bit 0x8, and emissions of the flows
 * registered as local fields 0, 1 and 2 come in through onFieldChange and mark 0x1, 0x2 and 0x4.
 * invalidateAll marks 0x10 and also invalidates both children. executeBindings re-reads and
 * re-registers only the flows whose masks match, turns their values into visibilities and flags,
 * pushes them to views and children, and then executes the children in the same pass.
 */
public class SearchBinding2 extends SearchBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // The array has 11 slots. The root at index 0 includes two layouts whose bindings land in
        // slots 5 and 6.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(0
                , new String[]{"ott_search_init_state", "ott_search_error_state"}
                , new int[]{5, 6}
                , new int[]{LayoutIds.ott_search_init_state, LayoutIds.ott_search_error_state});
        // Views that have an id but no expression are placed in slots 7 to 10.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.searchIcon, 7);
        sViewsWithIds.put(ViewIds.searchView, 8);
        sViewsWithIds.put(ViewIds.guidelineBegin, 9);
        sViewsWithIds.put(ViewIds.guidelineEnd, 10);
    }

    private final ProgressBar progressBar;
    private final SearchBarBinding errorStateBinding;
    private final CheckableImageBinding initStateBinding;
    // bit set of the bindings that still have to be executed
    private long mDirtyFlags = -1L;

    public SearchBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private SearchBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 3, one per StateFlow observed in executeBindings.
        super(bindingComponent, root, 3
                , (ConstraintLayout) bindings[0]
                , (TextView) bindings[4]
                , (Button) bindings[1]
                , (ImageView) bindings[7]
                , (RecyclerView) bindings[3]
                , (SearchView) bindings[8]
                , (Guideline) bindings[9]
                , (Guideline) bindings[10]
        );
        this.rootLayout.setTag(null);
        this.initStateBinding = (CheckableImageBinding) bindings[5];
        // Registering each child ties it to this binding, so its pass runs from here.
        setContainedBinding(this.initStateBinding);
        this.errorStateBinding = (SearchBarBinding) bindings[6];
        setContainedBinding(this.errorStateBinding);
        this.progressBar = (ProgressBar) bindings[2];
        this.progressBar.setTag(null);
        this.titleText.setTag(null);
        this.actionButton.setTag(null);
        this.resultsList.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        initStateBinding.setLifecycleOwner(lifecycleOwner);
        errorStateBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        OttSearchViewModel viewModelObject = this.viewModel;
        boolean resultStateIsFailure;
        int viewVisibilityActionButton;
        int viewVisibilityResultsList;
        int viewVisibilityNoResults;
        boolean termValid;
        int viewVisibilityProgressBar;

        // Mask 0x1f is any bit up to 0x10. Every later mask lies inside it, so when it misses no
        // view is touched.
        if ((dirtyFlags & 0x1fL) != 0) {

            // Mask 0x19 means flow 0 emitted, the view model changed, or everything was
            // invalidated. Re-registering slot 0 points it at the current flow, or at null when
            // there is no model, and a missing model or value unboxes to false.
            if ((dirtyFlags & 0x19L) != 0) {
                StateFlow<Boolean> viewModelGetTermValid = null;
                if (viewModelObject != null) {
                    viewModelGetTermValid = viewModelObject.getTermValid();
                }
                ViewDataBindingKtx.updateStateFlowRegistration(this, 0, viewModelGetTermValid);
                termValid = ViewDataBinding.safeUnbox(viewModelGetTermValid != null ? viewModelGetTermValid.getValue() : null);
            } else {
                termValid = false;
            }
            // Same pattern for slot 1 under mask 0x1a; this value feeds the title text's
            // visibility.
            if ((dirtyFlags & 0x1aL) != 0) {
                StateFlow<Boolean> viewModelGetNoResults = null;
                if (viewModelObject != null) {
                    viewModelGetNoResults = viewModelObject.getNoResults();
                }
                ViewDataBindingKtx.updateStateFlowRegistration(this, 1, viewModelGetNoResults);
                viewVisibilityNoResults = VisibilityUtils.visibleIf(
                        ViewDataBinding.safeUnbox(viewModelGetNoResults != null ? viewModelGetNoResults.getValue() : null));
            } else {
                viewVisibilityNoResults = 0;
            }
            // Example: a UiState.Loading value shows the progress bar, hides the action button
            // through goneIf(true) and passes false to invisibleIf for the list. A Failure passes
            // true to invisibleIf for the list and to errorStateBinding.setLoading. A null state
            // counts as neither.
            if ((dirtyFlags & 0x1cL) != 0) {
                StateFlow<UiState<ContentItem>> viewModelGetSearchResults = null;
                if (viewModelObject != null) {
                    viewModelGetSearchResults = viewModelObject.getSearchResults();
                }
                ViewDataBindingKtx.updateStateFlowRegistration(this, 2, viewModelGetSearchResults);
                UiState<ContentItem> resultState = null;
                if (viewModelGetSearchResults != null) {
                    resultState = viewModelGetSearchResults.getValue();
                }
                boolean resultStateIsLoading = resultState instanceof UiState.Loading;
                resultStateIsFailure = resultState instanceof UiState.Failure;
                viewVisibilityProgressBar = VisibilityUtils.visibleIf(resultStateIsLoading);
                viewVisibilityActionButton = VisibilityUtils.goneIf(resultStateIsLoading);
                viewVisibilityResultsList = VisibilityUtils.invisibleIf(resultStateIsFailure);
            } else {
                viewVisibilityResultsList = 0;
                resultStateIsFailure = false;
                viewVisibilityActionButton = 0;
                viewVisibilityProgressBar = 0;
            }
        } else {
            // The defaults are never applied, because none of the masks below can match when 0x1f
            // did not.
            viewVisibilityProgressBar = 0;
            viewVisibilityResultsList = 0;
            viewVisibilityNoResults = 0;
            termValid = false;
            resultStateIsFailure = false;
            viewVisibilityActionButton = 0;
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // Pushed into the child before the child executes below, so the child applies it in
            // this pass.
            this.initStateBinding.setChecked(termValid);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            this.errorStateBinding.setLoading(resultStateIsFailure);
            this.progressBar.setVisibility(viewVisibilityProgressBar);
            this.actionButton.setVisibility(viewVisibilityActionButton);
            this.resultsList.setVisibility(viewVisibilityResultsList);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            // The child gets the view model only when it was replaced or everything was
            // invalidated, not on every flow emission.
            this.errorStateBinding.setViewModel(viewModelObject);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            this.titleText.setVisibility(viewVisibilityNoResults);
        }
        // The children run after their inputs are set; their own dirty bits decide what they
        // apply.
        executeBindingsOn(initStateBinding);
        executeBindingsOn(errorStateBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (initStateBinding.hasPendingBindings()) {
            return true;
        }
        if (errorStateBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only the view-model id is accepted; any other id returns false.
        if (BindingVariables.viewModel == variableId) {
            setViewModel((OttSearchViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(OttSearchViewModel ViewModel) {
        // The three flows are not re-registered here; the next executeBindings does that under
        // mask 0x8.
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BindingVariables.viewModel);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x10L;
        }
        // Invalidating the children as well makes a full refresh reach the included layouts.
        initStateBinding.invalidateAll();
        errorStateBinding.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each index is the slot given to updateStateFlowRegistration: 0 is the term-valid flow, 1
        // the no-results flow and 2 the search-results flow. Any other index returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeIsEmpty((StateFlow<Boolean>) object, fieldId);
            case 1 :
                return onChangeIsLoading((StateFlow<Boolean>) object, fieldId);
            case 2 :
                return onChangeResultState((StateFlow<UiState<ContentItem>>) object, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-value change (BindingVariables._all) marks the bit. Returning true makes the
     * base class request a rebind.
     */
    private boolean onChangeIsEmpty(StateFlow<Boolean> object, int fieldId) {
        if (fieldId == BindingVariables._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks 0x2, which reaches the no-results visibility through mask 0x1a.
     */
    private boolean onChangeIsLoading(StateFlow<Boolean> object, int fieldId) {
        if (fieldId == BindingVariables._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks 0x4, which reaches the progress, action, list and error-state updates through mask
     * 0x1c.
     */
    private boolean onChangeResultState(StateFlow<UiState<ContentItem>> object, int fieldId) {
        if (fieldId == BindingVariables._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
}

/*
 * Binds the catch-up screen. It observes the view model's lineups StateFlow and passes each
 * UiState to an included loading animation and to the swipe refresh helper, and it sets up the
 * refresh layout once. A flow emission reaches onFieldChange as local field 0, where
 * onResultChanged sets bit 0x1 and the rebind re-reads the flow's value. Bit 0x2 marks a new view
 * model and 0x4 a full refresh. The included loading binding shares this binding's lifecycle
 * owner, pending state and invalidation, and its own pass runs at the end of each executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import catchup.CatchUp;
import state.UiState;
import tv.tou.android.catchup.viewmodels.OttCatchUpViewModel;
import app.databinding3.BindingVariables;
import app.databinding3.LayoutIds;
import app.databinding3.ViewIds;
import app.ui.placeholders.ViewBindingsKt;
import theme.ColorIds;

public class CatchUpBinding2 extends CatchUpBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts INCLUDES;
    private static final SparseIntArray VIEWS_WITH_IDS;

    static {
        // Index 0 is the root view. The lottie_loading_animation layout included there lands in
        // binding slot 2, and the catch-up list, found by its id, takes slot 3 of the four slots.
        INCLUDES = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
        INCLUDES.setIncludes(0, new String[] {"lottie_loading_animation"},
            new int[] {2}, new int[] {LayoutIds.lottie_loading_animation});
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(ViewIds.catch_up_list, 3);
    }

    private long dirtyFlags = -1L;
    private final LottieRefreshBinding loadingLayout;

    public CatchUpBinding2(androidx.databinding.DataBindingComponent component, View root) {
        this(component, root, androidx.databinding.ViewDataBinding.mapBindings(component, root, 4, INCLUDES, VIEWS_WITH_IDS));
    }

    private CatchUpBinding2(androidx.databinding.DataBindingComponent component, View root, Object[] bindings) {
        // The 1 is the count of observed local fields; the lineups flow is field 0.
        super(component, root, 1
            , (FrameLayout) bindings[0]
            , (RecyclerView) bindings[3]
            , (SwipeRefreshLayout) bindings[1]
            );

        container.setTag(null);

        loadingLayout = (LottieRefreshBinding) bindings[2];
        setContainedBinding(loadingLayout);

        refreshLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    private boolean onResultChanged(kotlinx.coroutines.flow.StateFlow<UiState<CatchUp>> result, int fieldId) {
        // Only a change reported for all properties (_all) marks the flow dirty. Returning true
        // tells ViewDataBinding that a rebind is needed.
        if (fieldId == BindingVariables._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }

            return true;
        }

        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);

        // The included layout gets the same owner, so values it observes follow this screen's
        // lifecycle.
        loadingLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        OttCatchUpViewModel viewModel = catchUpViewModel;
        UiState<CatchUp> catchUp = null;

        // Any bit in 0x7 re-reads the flow from the current view model and re-registers it as
        // field 0, so replacing the view model moves observation to the new flow. With no view
        // model, the registration gets null and a null state is passed on.
        if ((dirtyFlags & 0x7L) != 0) {
            kotlinx.coroutines.flow.StateFlow<UiState<CatchUp>> result = null;
            if (viewModel != null) {
                result = viewModel.getLineupsFlowReadOnly();
            }
            androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 0, result);

            if (result != null) {
                catchUp = result.getValue();
            }
        }

        if ((dirtyFlags & 0x7L) != 0) {
            loadingLayout.setModel(catchUp);
            ViewBindingsKt.updateRefreshingForState(refreshLayout, catchUp);
        }
        // Only a full refresh (0x4) hands the refresh layout to the loading binding and applies
        // the colour scheme, because neither depends on the view model.
        if ((dirtyFlags & 0x4L) != 0) {
            loadingLayout.setRefreshLayout(refreshLayout);

            ViewBindingsKt.setRefreshColorScheme(refreshLayout,
                androidx.databinding.ViewDataBinding.getColorFromResource(refreshLayout, ColorIds.swipe_refresh_color));
        }

        // Runs the included binding's pending work now, so the state set on it above shows in this
        // same pass.
        androidx.databinding.ViewDataBinding.executeBindingsOn(loadingLayout);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BindingVariables.viewModel == variableId) {
            setCatchUpViewModel((OttCatchUpViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setCatchUpViewModel(OttCatchUpViewModel viewModel) {
        this.catchUpViewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingVariables.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included layout counts as well, so callers wait for both.
        if (loadingLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4L;
        }
        loadingLayout.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onResultChanged((kotlinx.coroutines.flow.StateFlow<UiState<CatchUp>>) object, fieldId);
        }
        return false;
    }
}

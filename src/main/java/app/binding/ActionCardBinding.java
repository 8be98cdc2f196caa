/*
 * Binds a card layout with one dynamic view, a play button. The button's visibility follows the
 * view model's fit-screen StateFlow, and a click on it dismisses the menu. Changes are recorded as
 * bits in dirtyFlags: 0x1 when the flow emits, 0x2 for a new view model and 0x4 for full
 * invalidation. executeBindings applies them in one pass, after reading and clearing the bits
 * under the lock. The constructor gets the views from mapBindings, hands them to
 * CardSectionBinding and ends with invalidateAll, so the first pass sets every view.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;
import androidx.recyclerview.widget.RecyclerView;

import callback.ActionClickHandler;
import kotlinx.coroutines.flow.StateFlow;
import app.player.menu.PlayerMenuViewModel;
import visibility.VisibilityUtils;
import com.google.android.material.card.MaterialCardView;
import tv.tou.android.video.BR;
import app.databinding3.ViewIds;

public class ActionCardBinding extends CardSectionBinding implements ActionClickHandler.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    /**
     * Places views found by id into binding slots 2 to 5; slots 0 (root) and 1 (play button) are
     * not listed here.
     */
    private static final SparseIntArray VIEW_IDS;

    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(ViewIds.cardView, 2);
        VIEW_IDS.put(ViewIds.titleView, 3);
        VIEW_IDS.put(ViewIds.divider, 4);
        VIEW_IDS.put(ViewIds.recyclerView, 5);
    }

    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces this with 0x4, a
     * bit that both blocks of executeBindings test.
     */
    private long dirtyFlags = -1L;
    private final ConstraintLayout rootLayout;
    private final View.OnClickListener clickListener;

    public ActionCardBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding
                .mapBindings(bindingComponent, root, 6, INCLUDES, VIEW_IDS));
    }

    /**
     * Reached for local field 0, the fit-screen flow; only a whole-object change (BR._all) sets
     * bit 0x1, and returning true asks for a rebind.
     */
    private boolean onChangeVisibility(StateFlow<Boolean> visibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Snapshot and clear under the lock, so bits set by another thread during this pass stay
        // for the next pass instead of being lost.
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        PlayerMenuViewModel viewModel = this.viewModel;

        // Any of the three bits recomputes visibility. For example, setViewModel sets 0x2: 0x2 &
        // 0x7 is non-zero, but 0x2 & 0x4 is zero, so the click listener is left as it is.
        long fitScreenDirty = dirtyFlags & 0x7L;
        int playButtonVisibility = 0;
        if (fitScreenDirty != 0) {

            StateFlow<Boolean> fitScreenFlow = null;
            if (viewModel != null) {
                fitScreenFlow = viewModel.getFitScreenFlow();
            }
            // Points local field 0 at the current flow so its emissions reach onChangeVisibility;
            // passing null, when there is no model, drops the earlier registration.
            ViewDataBindingKtx.updateStateFlowRegistration(this, 0, fitScreenFlow);

            Boolean fitScreen = fitScreenFlow != null ? fitScreenFlow.getValue(): null;
            // A missing view model or a null value becomes false.
            boolean viewModelFitScreen = ViewDataBinding.safeUnbox(fitScreen);

            playButtonVisibility = VisibilityUtils.toVisibility(viewModelFitScreen);
        }

        // The listener object never changes, so it is attached only on full invalidation.
        if ((dirtyFlags & 0x4L) != 0) {
            this.playButton.setOnClickListener(clickListener);
        }

        if (fitScreenDirty != 0) {
            this.playButton.setVisibility(playButtonVisibility);
        }

    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        boolean result = false;
        if (BR.viewModel == variableId) {
            setViewModel((PlayerMenuViewModel) value);
            result = true;
        }
        return result;
    }

    @Override
    public void setViewModel(PlayerMenuViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public final void onClick(int id, View view) {
        // The id given to ActionClickHandler is 1 and is not checked here; with no view model
        // bound, a click does nothing.
        PlayerMenuViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            viewModel.dismissMenu();
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: any pending bits are replaced by 0x4, which covers them
            // because each mask includes it.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeVisibility((StateFlow<Boolean>) object, fieldId);
        }
        return false;
    }

    private ActionCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (Button) bindings[1]
                , (RecyclerView) bindings[5]
                , (MaterialCardView) bindings[2]
                , (View) bindings[4]
                , (TextView) bindings[3]
        );
        // Clears the tag the layout put on these views before the root tag is set.
        this.playButton.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Created before invalidateAll, so the first pass has a listener to attach.
        clickListener = new ActionClickHandler(this, 1);
        invalidateAll();
    }

}

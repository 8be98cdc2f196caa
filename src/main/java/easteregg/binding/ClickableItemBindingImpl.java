package easteregg.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import callback.ActionClickHandler;
import easteregg.endpointswitch.EndpointSwitchViewModel;
import tv.tou.android.video.BR;
import app.databinding3.ViewIds;

/**
 * Dirty bits: 0x1 is the view model, set by the setter or by its BR.value change, and 0x2 is a
 * full invalidation.
 */
public class ClickableItemBindingImpl extends ListItemBinding implements ActionClickHandler.ClickHandler {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.divider, 2);
        sViewsWithIds.put(ViewIds.subtitleView, 3);
        sViewsWithIds.put(ViewIds.titleView, 4);
        sViewsWithIds.put(ViewIds.selectorView, 5);
        sViewsWithIds.put(ViewIds.container, 6);
    }
    // views
    private final ConstraintLayout rootLayout;
    // listeners
    private final android.view.View.OnClickListener mClickCallback;
    // state fields
    private long mDirtyFlags = -1L;

    public ClickableItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Seven slots. The icon and root are found by tag; the other children come from the id
        // table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ClickableItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (android.view.View) bindings[2], (android.widget.ImageView) bindings[1], (android.view.View) bindings[5],
                (android.widget.TextView) bindings[4], (android.widget.TextView) bindings[3], (android.widget.LinearLayout) bindings[6]);
        // The icon is the only child found by tag, so only its tag is cleared.
        icon.setTag(null);
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        setRootTag(root);
        // Source id 1 comes back in onClick, which does not read it.
        mClickCallback = new ActionClickHandler(this, 1);
        invalidateAll();
    }

    private boolean onChangeViewModel(final EndpointSwitchViewModel viewModel, int fieldId) {
        if (fieldId == BR.value) {
            synchronized (ClickableItemBindingImpl.this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Executes the data bindings for the current layout when view model state changes.
     * This method updates UI components based on the latest data from the view model.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {

            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only 0x2 does any work, so a view model change marks the binding dirty without touching
        // views. The click reads the view model when it happens.
        if ((dirtyFlags & 0x2L) != 0) {
            // Assigns the click listener to the icon image view once.
            this.icon.setOnClickListener(mClickCallback);
        }
    }

    /**
     * Sets the variable for this binding.
     * Designed for Jetpack Data Binding layout synchronization.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((EndpointSwitchViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Sets the view model for this binding.
     * Triggers property change notification.
     */
    public void setViewModel(EndpointSwitchViewModel viewModel) {
        // Registration comes before the field is replaced, so BR.value changes on the new model
        // set 0x1.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Handles onClick event for a clickable item.
     * Invokes the view model method to enable all mocks.
     */
    @Override
    public final void onClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        EndpointSwitchViewModel viewModel = ClickableItemBindingImpl.this.viewModel;

        // A click with no view model does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            viewModel.enableAllMocks();
        }
    }

    /**
     * Returns true if the layout has any data changes that require recalculation.
     * Used to trigger re-executing bindings when underlying view model or data changes.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Marks all data fields as dirty and triggers a UI update.
     * Used to force the binding to refresh the view with the latest data.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns 0x2 and drops any pending 0x1, which executeBindings never reads.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Invoked when a bound field changes.
     * Updates UI state in response to changes in the view model for a clickable item.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                {
                    return onChangeViewModel((EndpointSwitchViewModel) object, fieldId);
                }
        }
        return false;
    }
}

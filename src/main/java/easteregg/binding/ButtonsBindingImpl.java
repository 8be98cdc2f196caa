package easteregg.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import tv.tou.android.video.BR;
import app.databinding3.ViewIds;
import ott.android.feature.easteregg.systemdesign.buttons.EasterEggSystemDesignButtonsViewModel;
import resources2.StringIds;

/**
 * Dirty bits: 0x1 is the observed enabled value, 0x2 the view model and 0x4 a full invalidation.
 */
public class ButtonsBindingImpl extends ButtonsBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The message view is found by id in slot 3, so its tag is not cleared below.
        sViewsWithIds.put(ViewIds.messageView, 3);
    }
    // views
    private final ConstraintLayout rootLayout;
    // state fields
    private long mDirtyFlags = -1L;

    public ButtonsBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Four slots: 0 root, 1 primary button, 2 secondary button, 3 message view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ButtonsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed slot, slot 0, for the enabled value.
        super(bindingComponent, root, 1, (android.widget.Button) bindings[1], (android.widget.Button) bindings[2],
                (android.widget.TextView) bindings[3]);
        primaryButton.setTag(null);
        secondaryButton.setTag(null);
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    private boolean onChangeEnabled(final androidx.lifecycle.MutableLiveData<Boolean> enabled, int fieldId) {
        // Only a BR._all change counts, as live data reports its changes that way. Any other
        // notification is reported as not handled.
        if (fieldId == BR._all) {
            synchronized (ButtonsBindingImpl.this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Executes the data bindings for the current view model, updating UI elements accordingly.
     * This method is called whenever the underlying view model's state changes.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {

            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // read viewModel.authenticated
        // Live data that drives the enabled state of both buttons.
        androidx.lifecycle.LiveData<Boolean> authenticated = null;
        // read viewModel.authenticated.getValue()
        Boolean authenticatedGetValue = null;
        // viewModel
        EasterEggSystemDesignButtonsViewModel viewModel = ButtonsBindingImpl.this.viewModel;
        // Unboxed enabled state, false when the value is missing.
        boolean authenticated1 = false;
        // 0x7 covers every bit, so an enabled change, a new view model or a full pass all re-read
        // the value.
        if ((dirtyFlags & 0x7L) != 0) {
            if (viewModel != null) {
                // read viewModel.authenticated
                authenticated = viewModel.getAuthenticated();
            }
            // This registers even when the value is null, so a removed view model stops the old
            // value from triggering passes.
            updateLiveDataRegistration(0, authenticated);


            authenticatedGetValue = authenticated != null ? authenticated.getValue() : null;
            // safeUnbox turns a missing value into false, so both buttons stay disabled until a
            // value arrives.
            authenticated1 = ViewDataBinding.safeUnbox(authenticatedGetValue);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Updates the enabled state of the primary button.
            app.ui.binding.ViewBindingsKt.setButtonEnabled(this.primaryButton, authenticated1);
            // Updates the enabled state of the secondary button.
            app.ui.binding.ViewBindingsKt.setButtonEnabled(this.secondaryButton, authenticated1);
        }
        // The content descriptions do not depend on the view model, so they are set only on a full
        // invalidation. Both buttons get the same string.
        if ((dirtyFlags & 0x4L) != 0) {
            android.widget.Button boundView1 = this.primaryButton;
            String boundView1GetResourcesGetStringCastDialogStringsContentDescription = boundView1.getResources().getString(StringIds.buttonContentDescription);
            android.widget.Button boundView2 = this.secondaryButton;
            String boundView2GetResourcesGetStringCastDialogStringsContentDescription = boundView2.getResources().getString(StringIds.buttonContentDescription);
            // Sets the content description of the primary button for accessibility.
            this.primaryButton.setContentDescription(boundView1GetResourcesGetStringCastDialogStringsContentDescription);
            // Sets the content description of the secondary button for accessibility.
            this.secondaryButton.setContentDescription(boundView2GetResourcesGetStringCastDialogStringsContentDescription);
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
            setViewModel((EasterEggSystemDesignButtonsViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Sets the view model for this binding.
     * Triggers property change notification.
     */
    @Override
    public void setViewModel(EasterEggSystemDesignButtonsViewModel viewModel) {
        // The view model itself is not registered. Only its enabled value is observed, in
        // executeBindings.
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Checks if there are pending bindings that need to be updated.
     * @return True if there are pending updates, false otherwise.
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
     * Invalidates all data and triggers a rebind on the current layout.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns 0x4, which falls inside 0x7, so the enabled state is re-read too.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * Called when a field in the layout changes.
     * @param localFieldId The ID of the field that changed.
     * @param object The object associated with the change.
     * @param fieldId The specific ID that changed.
     * @return True if the change was applied, false otherwise.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                {
                    return onChangeEnabled((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
                }
        }
        return false;
    }
}

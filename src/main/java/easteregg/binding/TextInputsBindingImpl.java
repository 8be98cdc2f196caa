package easteregg.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBindingKtx;

import app.listeners2.IndexedCheckChangeListener;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import kotlinx.coroutines.flow.StateFlow;
import tv.tou.android.video.BR;
import app.databinding3.ViewIds;
import ott.android.feature.easteregg.systemdesign.textinputs.EasterEggSystemDesignTextInputsViewModel;

/**
 * Dirty bits: 0x1 is the helper message, 0x2 the error message, 0x4 the view model and 0x8 a full
 * invalidation.
 */
public class TextInputsBindingImpl extends TextInputsBinding implements IndexedCheckChangeListener.CheckedCallback {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // These views are found by id rather than by tag and fill slots 4 and 5. That is why their
        // tags are not cleared in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.helperView, 4);
        sViewsWithIds.put(ViewIds.inputEditText, 5);
    }
    // views
    private final LinearLayout rootLayout;
    // listeners
    private final CompoundButton.OnCheckedChangeListener mSwitchCheckedListener;
    private final CompoundButton.OnCheckedChangeListener mSecondSwitchCheckedListener;
    // state fields
    private long mDirtyFlags = -1L;

    public TextInputsBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Six slots: 0 root layout, 1 input layout, 2 and 3 the switches, 4 helper view, 5 edit
        // text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private TextInputsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are two observed slots. Slot 0 is the helper message and slot 1 is the error
        // message.
        super(bindingComponent, root, 2, (com.google.android.material.textfield.TextInputEditText) bindings[5],
                (com.google.android.material.switchmaterial.SwitchMaterial) bindings[2], (com.google.android.material.switchmaterial.SwitchMaterial) bindings[3],
                (android.widget.TextView) bindings[4], (com.google.android.material.textfield.TextInputLayout) bindings[1]);
        switchFirst.setTag(null);
        switchSecond.setTag(null);
        inputLayout.setTag(null);
        rootLayout = (LinearLayout) bindings[0];
        rootLayout.setTag(null);
        setRootTag(root);
        // Ids 2 and 1 are the sourceId values that onCheckedChanged switches on.
        mSwitchCheckedListener = new IndexedCheckChangeListener(this, 2);
        mSecondSwitchCheckedListener = new IndexedCheckChangeListener(this, 1);
        invalidateAll();
    }

    private boolean onChangeErrorText(final StateFlow<String> errorText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (TextInputsBindingImpl.this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeHelperText(final StateFlow<String> helperText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (TextInputsBindingImpl.this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Executes the data bindings for the current view model, reacting to changes in state.
     * Called during Jetpack Data Binding lifecycle; updates UI based on observable fields.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {

            dirtyFlags = mDirtyFlags;
            // The flags are copied and cleared under the lock, so changes arriving mid-pass
            // schedule a new pass.
            mDirtyFlags = 0;
        }
        // Obtain the current view model driving this UI component.
        // This view model controls error and helper message states reactively.
        EasterEggSystemDesignTextInputsViewModel viewModel = TextInputsBindingImpl.this.viewModel;
        // read helperMessage
        StateFlow<String> helperMessage = null;
        // read helperMessage.value
        String helperMessageValue = null;
        // read errorMessage
        StateFlow<String> errorMessage = null;
        // read errorMessage.value
        String errorMessageValue = null;
        if ((dirtyFlags & 0xfL) != 0) {
            // 0xd is 0x1|0x4|0x8. For example, an error change sets only 0x2, and 0x2 & 0xd is 0,
            // so the helper text is left alone.
            if ((dirtyFlags & 0xdL) != 0) {
                if (viewModel != null) {
                    // read helperMessage
                    helperMessage = viewModel.getHelperMessage();
                }
                // Observes 'helperMessage' so changes trigger a rebind.
                ViewDataBindingKtx.updateStateFlowRegistration(this, 0, helperMessage);
                if (helperMessage != null) {
                    helperMessageValue = helperMessage.getValue();
                }
            }
            // 0xe is 0x2|0x4|0x8, the error counterpart: a helper-only change (0x1) skips this
            // block.
            if ((dirtyFlags & 0xeL) != 0) {
                if (viewModel != null) {
                    // read errorMessage
                    errorMessage = viewModel.getErrorMessage();
                }
                // Observes 'errorMessage' so changes trigger a rebind.
                ViewDataBindingKtx.updateStateFlowRegistration(this, 1, errorMessage);
                if (errorMessage != null) {
                    errorMessageValue = errorMessage.getValue();
                }
            }
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // switchFirst reports source 1, which drives setErrorText. switchSecond reports
            // source 2, which drives setHelperText.
            CompoundButtonBindingAdapter.setListeners(this.switchFirst, mSecondSwitchCheckedListener, null);
            CompoundButtonBindingAdapter.setListeners(this.switchSecond, mSwitchCheckedListener, null);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // Updates error text in the input layout.
            this.inputLayout.setError(errorMessageValue);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // Updates helper text in the input layout.
            this.inputLayout.setHelperText(helperMessageValue);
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
            setViewModel((EasterEggSystemDesignTextInputsViewModel) variable);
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
    public void setViewModel(EasterEggSystemDesignTextInputsViewModel viewModel) {
        // The view model itself is not registered. Only its two message values are observed, so
        // this setter is what makes a new view model take effect.
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Invoked when a bound field changes.
     * Updates UI state in response to changes in error or helper message.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                {
                    return onChangeHelperText((StateFlow<String>) object, fieldId);
                }
            case 1:
                {
                    return onChangeErrorText((StateFlow<String>) object, fieldId);
                }
        }
        return false;
    }

    /**
     * Handles onCheckedChanged event.
     * Updates the corresponding view model property based on the sourceId.
     */
    @Override
    public final void onItemChecked(int sourceId, CompoundButton view, boolean checked) {
        // Each case reads the view model at toggle time. A toggle with no view model is dropped,
        // and unknown ids do nothing.
        switch(sourceId) {
            case 1: {
                EasterEggSystemDesignTextInputsViewModel viewModel2 = TextInputsBindingImpl.this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel2) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel2.setErrorText(checked);
                }
                break;
            }
            case 2: {
                EasterEggSystemDesignTextInputsViewModel viewModel1 = TextInputsBindingImpl.this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull1 = false;

                viewModelJavaLangObjectNull1 = (viewModel1) != (null);
                if (viewModelJavaLangObjectNull1) {

                    viewModel1.setHelperText(checked);
                }
                break;
            }
        }
    }

    /**
     * Returns true if the layout has any pending data binding updates.
     * Used for synchronizing MVVM view model layer and UI.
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
     * Marks all data bindings as dirty to trigger a re-evaluation of the UI state.
     * This ensures that the UI reflects the latest values from the view model or observable fields.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns 0x8, which falls inside both message masks, so both texts are refreshed
            // as well.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }
}

package easteregg.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;

import com.google.android.material.switchmaterial.SwitchMaterial;

import bindingadapters.ButtonBindingAdapters;
import callback.SwitchCheckListener;
import callbacks.BooleanCallback;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import easteregg.endpointswitch.EndpointSwitchViewModel;
import tv.tou.android.video.BR;
import tv.tou.android.domain.mock.models.MockCallType;

/**
 * Binds one switch to the mock state of a single MockCallType. Dirty bits: 0x1 is the switch's
 * ObservableBoolean, 0x2 the view model, 0x4 mockModel and 0x8 a full invalidation.
 */
public class ToggleSwitchBindingImpl extends EasterEggMockSwitchBinding implements SwitchCheckListener.CheckedChangeHandler {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final SwitchMaterial mSwitch;
    // listeners
    private final BooleanCallback mCheckedCallback;
    // state fields
    private long mDirtyFlags = -1L;

    public ToggleSwitchBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The root is the only bound view, so the mapped array has one slot and index 0 is the
        // switch.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private ToggleSwitchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are two observed slots. Slot 0 holds the per-type ObservableBoolean and slot 1
        // holds the view model.
        super(bindingComponent, root, 2);
        mSwitch = (SwitchMaterial) bindings[0];
        // The switch has been mapped, so the tag used to locate it is cleared.
        mSwitch.setTag(null);
        setRootTag(root);
        // Source id 1 comes back in onCheckedChanged, which does not read it.
        mCheckedCallback = new SwitchCheckListener(this, 1);
        // This replaces the initial -1 flags with 0x8, so the first pass reads the state and also
        // attaches the callback.
        invalidateAll();
    }

    private boolean onChangeViewModel(final EndpointSwitchViewModel viewModel, int fieldId) {
        // Only a BR.value change counts. Other property changes on the view model are reported as
        // not handled.
        if (fieldId == BR.value) {
            synchronized (ToggleSwitchBindingImpl.this) {
                mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeObservable(final ObservableBoolean observable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (ToggleSwitchBindingImpl.this) {
                mDirtyFlags |= 1L;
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

            // The flags are copied and cleared under the lock. A change that arrives during this
            // pass sets fresh bits and schedules another pass, so it is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelGetMockSwitchValue = false;
        // Extract the current mock call type from the binding.
        // This value selects which observable mock switch state the UI binds to.
        MockCallType viewModelModel = ToggleSwitchBindingImpl.this.mockModel;
        // Retrieve the EndpointSwitchViewModel of the current binding.
        // This view model holds the state of the mock call toggles.
        EndpointSwitchViewModel viewModel = ToggleSwitchBindingImpl.this.viewModel;
        // Obtain the observable boolean representing the current state of the mock switch value
        // specific to the provided mock call type from the view model.
        ObservableBoolean viewModelMockSwitchValue = null;
        // Any of the four bits re-reads the state, because a new view model or a new mock type can
        // each lead to a different ObservableBoolean.
        if ((dirtyFlags & 0xfL) != 0) {
            if (viewModel != null) {
                viewModelMockSwitchValue = viewModel.getMockSwitchState(viewModelModel);
            }
            // This registers even when the value is null, which drops the previous
            // ObservableBoolean. With no view model the switch is set unchecked.
            updateRegistration(0, viewModelMockSwitchValue);
            if (viewModelMockSwitchValue != null) {
                // read viewModel.mockSwitchValue.get()
                viewModelGetMockSwitchValue = viewModelMockSwitchValue.get();
            }
        }
        if ((dirtyFlags & 0xfL) != 0) {
            // Applies the current mock value to the switch.
            CompoundButtonBindingAdapter.setChecked(this.mSwitch, viewModelGetMockSwitchValue);
        }
        // Only a full invalidation sets 0x8, so the callback is attached once per invalidation
        // rather than on every state change.
        if ((dirtyFlags & 0x8L) != 0) {
            // Attaches callback for handling switch toggle events.
            ButtonBindingAdapters.setCheckedCallback(this.mSwitch, mCheckedCallback);
        }
    }

    /**
     * Sets the variable for this binding.
     * Designed for Jetpack Data Binding layout synchronization.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.mockModel == variableId) {
            setMockModel((MockCallType) variable);
        } else if (BR.viewModel == variableId) {
            setViewModel((EndpointSwitchViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Sets the mockModel property for this EasterEggMockSwitch.
     * Marks it dirty and notifies the change.
     */
    @Override
    public void setMockModel(MockCallType mockModel) {
        // mockModel is not observed. Only this setter makes a new type take effect.
        this.mockModel = mockModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.mockModel);
        super.requestRebind();
    }

    /**
     * Sets the view model for this binding.
     * Triggers property change notification.
     */
    @Override
    public void setViewModel(EndpointSwitchViewModel viewModel) {
        // Registration comes before the field is replaced, so observation moves from the old view
        // model to the new one.
        updateRegistration(1, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Handles onCheckedChanged event for mock switch bindings.
     * Updates the view model to reflect switch toggled state.
     */
    @Override
    public final void onCheckedChanged(int sourceId, boolean checked) {
        // localize variables for thread safety
        // viewModelModel
        MockCallType viewModelModel = ToggleSwitchBindingImpl.this.mockModel;
        // viewModel
        EndpointSwitchViewModel viewModel = ToggleSwitchBindingImpl.this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        // With no view model a toggle is stored nowhere.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            // mockModel may be null here and is passed on as it is.
            viewModel.setMockSwitch(viewModelModel, checked);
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
     * Marks all bindings as dirty so the UI updates on the next pass.
     * Ensures data changes propagate to the layout.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs. 0x8 falls inside every mask used, so pending changes
            // are still applied.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    /**
     * Invoked when a bound field changes.
     * Updates UI state in response to observable fields or nested models.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                {
                    return onChangeObservable((ObservableBoolean) object, fieldId);
                }
            case 1:
                {
                    return onChangeViewModel((EndpointSwitchViewModel) object, fieldId);
                }
        }
        return false;
    }
}

/*
 * Enables or disables five buttons together from one LiveData Boolean, which is read from the
 * buttons view model through getAuthenticated. executeBindings takes the dirty mask and
 * re-registers an observer on that LiveData as local field 0. It then unboxes the value, treating
 * null as false, and passes the result to every button. A LiveData change sets bit 0x1 through
 * onFieldChange, which leads to another pass; setViewModel sets 0x2 and invalidateAll sets 0x4.
 */
package easteregg.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import ott.android.component.shared.ui.button.UnderlineButton;
import ott.android.component.shared.views.widgets.DropDownButton;
import tv.tou.android.video.BR;
import app.databinding3.ViewIds;
import ott.android.feature.easteregg.systemdesign.buttons.EasterEggSystemDesignButtonsViewModel;

public class EasterEggSystemDesignButtonsBindingImpl2 extends EasterEggSystemDesignButtonsBinding3 {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // status_text has no binding tag, so it is found by id and placed in slot 6.
        sViewsWithIds.put(ViewIds.status_text, 6);
    }
    // views
    private final ConstraintLayout rootLayout;
    private long dirtyFlags = -1L;

    public EasterEggSystemDesignButtonsBindingImpl2(DataBindingComponent bindingComponent, View root) {
        // Seven slots: the root at 0, the five buttons at 1 to 5 and the status text at 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private EasterEggSystemDesignButtonsBindingImpl2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, the LiveData observed in executeBindings. Slot order differs from field
        // order: slot 1 is primary, 2 tertiary, 3 quaternary, 4 secondary, 5 the drop-down and 6
        // the status text.
        super(bindingComponent, root, 1
            , (UnderlineButton) bindings[1]
            , (UnderlineButton) bindings[4]
            , (UnderlineButton) bindings[2]
            , (UnderlineButton) bindings[3]
            , (DropDownButton) bindings[5]
            , (TextView) bindings[6]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Tags are cleared only on tag-mapped views; the status text, found by id, is left as is.
        this.primaryButton.setTag(null);
        this.secondaryButton.setTag(null);
        this.tertiaryButton.setTag(null);
        this.quaternaryButton.setTag(null);
        this.dropDownButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x4 forces a full pass; 0x4 & 0x7 is nonzero, so the LiveData is read again.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // The unchecked cast relies on local field 0 holding the LiveData registered in
                // executeBindings.
                return onChangeViewModelEnabled((MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelEnabled(MutableLiveData<Boolean> ViewModelEnabled, int fieldId) {
        // Only BR._all sets bit 0x1. Returning true makes the base class schedule a rebind; false
        // ignores the change.
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            // Other ids return false; a wrong type for this id throws ClassCastException.
            setViewModel((EasterEggSystemDesignButtonsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(EasterEggSystemDesignButtonsViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x2 marks a new view model, so the next pass looks up its LiveData again.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            // Taking and clearing the mask under the lock keeps bits set during the pass for the
            // next one.
            this.dirtyFlags = 0;
        }
        // viewModel
        EasterEggSystemDesignButtonsViewModel viewModel = this.viewModel;
        // viewModel.getEnabled()
        LiveData viewModelEnabled = null;
        // androidx.databinding.ViewDataBinding.safeUnbox(viewModel.getEnabled().getValue())
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelEnabledValue = false;
        // viewModel.getEnabled().getValue()
        Boolean viewModelEnabledValue = null;


        // All three bits lead to the same work; for example, a LiveData change gives 0x1 & 0x7 =
        // 1.
        if ((dirtyFlags & 0x7L) != 0) {
            // With a null view model the LiveData stays null.
            if (viewModel != null) {
                // read viewModel.getEnabled()
                viewModelEnabled = viewModel.getAuthenticated();
            }
            // Registering null drops the previous observer, so a replaced view model's LiveData no
            // longer triggers passes. A new LiveData is observed through the lifecycle owner set
            // on this binding.
            updateLiveDataRegistration(0, viewModelEnabled);


            // safeUnbox turns a null Boolean, from a missing LiveData or an unset value, into
            // false, which disables the buttons.
            if (viewModelEnabled != null) {
                // read viewModel.getEnabled().getValue()
                viewModelEnabledValue = (Boolean) viewModelEnabled.getValue();
            }
    
            // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.getEnabled().getValue())
            androidxDatabindingViewDataBindingSafeUnboxViewModelEnabledValue = ViewDataBinding.safeUnbox(viewModelEnabledValue);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // All five buttons, the drop-down included, get the same enabled state through
            // setButtonEnabled.
            app.ui.binding.ViewBindingsKt.setButtonEnabled(this.primaryButton, androidxDatabindingViewDataBindingSafeUnboxViewModelEnabledValue);
            app.ui.binding.ViewBindingsKt.setButtonEnabled(this.secondaryButton, androidxDatabindingViewDataBindingSafeUnboxViewModelEnabledValue);
            app.ui.binding.ViewBindingsKt.setButtonEnabled(this.tertiaryButton, androidxDatabindingViewDataBindingSafeUnboxViewModelEnabledValue);
            app.ui.binding.ViewBindingsKt.setButtonEnabled(this.quaternaryButton, androidxDatabindingViewDataBindingSafeUnboxViewModelEnabledValue);
            app.ui.binding.ViewBindingsKt.setButtonEnabled(this.dropDownButton, androidxDatabindingViewDataBindingSafeUnboxViewModelEnabledValue);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.Enabled
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}

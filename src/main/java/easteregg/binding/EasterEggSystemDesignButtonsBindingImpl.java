/*
 * Implements the buttons binding: it resolves 14 view slots, observes the view model's
 * authenticated LiveData and enables or disables all eight buttons and four drop-downs from its
 * value. mDirtyFlags uses 0x1 for an authenticated change, 0x2 for a new view model and 0x4 for
 * full invalidation. The setters and the LiveData callback only set bits and request a rebind, and
 * executeBindings consumes those bits. Two buttons get content descriptions only on full
 * invalidation, which the constructor triggers once.
 */
package easteregg.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import ott.android.component.shared.views.widgets.DropDownButton;
import tv.tou.android.video.BR;
import app.databinding3.ViewIds;
import ott.android.feature.easteregg.systemdesign.buttons.EasterEggSystemDesignButtonsViewModel;
import resources2.StringIds;

public class EasterEggSystemDesignButtonsBindingImpl extends EasterEggSystemDesignButtonsBinding2 {

    // views
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the label is found by id, at slot 13, and it is the only view whose tag the
        // constructor doesn't clear.
        sViewsWithIds.put(ViewIds.buttonsLabel, 13);
    }

    private final ConstraintLayout mRootLayout;

    // dirty flags
    private long mDirtyFlags = -1L;

    //region constructor

    public EasterEggSystemDesignButtonsBindingImpl(DataBindingComponent component, View view) {
        // Slot 0 is the root ConstraintLayout, slots 1 to 12 are the buttons and drop-downs, and
        // slot 13 is the label.
        this(component, view, ViewDataBinding.mapBindings(component, view, 14, sIncludes, sViewsWithIds));
    }

    private EasterEggSystemDesignButtonsBindingImpl(DataBindingComponent component, View view, Object[] bindings) {
        // The 1 is the number of local observables: the authenticated LiveData at observer slot 0.
        super(component, view, 1
                // @formatter:off
                , (Button) bindings[1] // mButtonOne
                , (Button) bindings[7] // mButtonTwo
                , (Button) bindings[8] // mButtonThree
                , (Button) bindings[5] // mButtonFour
                , (Button) bindings[3] // mButtonFive
                , (DropDownButton) bindings[9] // mDropDownOne
                , (DropDownButton) bindings[11] // mDropDownTwo
                , (Button) bindings[2] // mButtonSix
                , (Button) bindings[6] // mButtonSeven
                , (Button) bindings[4] // mButtonEight
                , (DropDownButton) bindings[10] // mDropDownThree
                , (DropDownButton) bindings[12] // mDropDownFour
                , (TextView) bindings[13] // mLabelView
                // @formatter:on
        );
        mButtonOne.setTag(null);
        mButtonTwo.setTag(null);
        mButtonThree.setTag(null);
        mButtonFour.setTag(null);
        mButtonFive.setTag(null);
        mDropDownOne.setTag(null);
        mDropDownTwo.setTag(null);
        mRootLayout = (ConstraintLayout) bindings[0];
        mRootLayout.setTag(null);
        mButtonSix.setTag(null);
        mButtonSeven.setTag(null);
        mButtonEight.setTag(null);
        mDropDownThree.setTag(null);
        mDropDownFour.setTag(null);
        // setRootTag links the root view to this binding; invalidateAll below then sets 0x4 so
        // that the first pass binds everything.
        setRootTag(view);

        // invoke
        invalidateAll();
    }

    //endregion


    //region onChange

    private boolean onChangeViewModelEnabled(MutableLiveData<Boolean> value, int fieldId) {
        boolean ret = false;
        // Observer slot 0 holds the authenticated LiveData. A whole-value change sets 0x1, which
        // the 0x7 mask in executeBindings picks up to recompute the enabled state; other field ids
        // return false.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            ret = true;
        }
        return ret;
    }

    @Override
    protected boolean onFieldChange(int index, Object object, int fieldId) {
        // An unknown observer slot reports no change, and the cast assumes slot 0 always holds a
        // Boolean LiveData.
        switch (index) {
            case 0:
                return onChangeViewModelEnabled((MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    //endregion


    //region binding

    @Override
    @SuppressWarnings({"ConstantConditions", "AndroidUnresolvedRes"})
    protected void executeBindings() {
        long dirtyFlags;
        // Copying and clearing in one locked step means a change flagged during this pass triggers
        // another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // fields
        boolean authenticated = false;

        // view models
        EasterEggSystemDesignButtonsViewModel viewModel = mViewModel;

        // calculations
        if ((dirtyFlags & 0x7) != 0) {
            // Every bit (0x1, 0x2, 0x4) falls inside 0x7, so any change re-reads the LiveData and
            // re-registers it, which moves the observer when the view model has changed.
            LiveData viewModelAuthenticated = null;
            if (viewModel != null) {
                viewModelAuthenticated = viewModel.getAuthenticated();
            }
            // observe viewModel.authenticated
            updateLiveDataRegistration(0, viewModelAuthenticated);
            // safeUnbox turns a null Boolean into false, so with no view model, no LiveData or no
            // value yet, all twelve controls end up disabled. Example: a value of TRUE gives
            // authenticated = true and every control enabled.
            authenticated = ViewDataBinding.safeUnbox(viewModelAuthenticated != null ? (Boolean) viewModelAuthenticated.getValue() : null);
        }

        // views
        if ((dirtyFlags & 0x7) != 0) {
            // view attr
            {
                // enabled
                app.ui.binding.ViewBindingsKt.setButtonEnabled(mButtonOne, authenticated);
                // The label isn't touched; only the twelve buttons and drop-downs follow
                // authenticated.
                app.ui.binding.ViewBindingsKt.setButtonEnabled(mButtonTwo, authenticated);
                app.ui.binding.ViewBindingsKt.setButtonEnabled(mButtonThree, authenticated);
                app.ui.binding.ViewBindingsKt.setButtonEnabled(mButtonFour, authenticated);
                app.ui.binding.ViewBindingsKt.setButtonEnabled(mButtonFive, authenticated);
                app.ui.binding.ViewBindingsKt.setButtonEnabled(mDropDownOne, authenticated);
                app.ui.binding.ViewBindingsKt.setButtonEnabled(mDropDownTwo, authenticated);
                app.ui.binding.ViewBindingsKt.setButtonEnabled(mButtonSix, authenticated);
                app.ui.binding.ViewBindingsKt.setButtonEnabled(mButtonSeven, authenticated);
                app.ui.binding.ViewBindingsKt.setButtonEnabled(mButtonEight, authenticated);
                app.ui.binding.ViewBindingsKt.setButtonEnabled(mDropDownThree, authenticated);
                app.ui.binding.ViewBindingsKt.setButtonEnabled(mDropDownFour, authenticated);
            }
        }

        // Bit 0x4 is set only by invalidateAll, so these constant resource strings are written on
        // a full rebind, not on every authenticated or view-model change.
        if ((dirtyFlags & 0x4) != 0) {
            // view attr
            {
                mButtonTwo.setContentDescription(mButtonTwo.getResources().getString(StringIds.buttonContentDescription));
                mButtonThree.setContentDescription(mButtonThree.getResources().getString(StringIds.buttonContentDescription));
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        boolean variableSet = true;
        // Other variable ids return false, and a value that isn't the buttons view model fails the
        // cast.
        if (BR.viewModel == variableId) {
            setViewModel((EasterEggSystemDesignButtonsViewModel) value);

        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(EasterEggSystemDesignButtonsViewModel value) {
        mViewModel = value;
        synchronized (this) {
            // Bit 0x2 makes the next pass read and observe the new model's authenticated LiveData.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including the -1 present before the constructor's
            // invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The assignment replaces any pending bits with 0x4, which still matches both masks
            // (0x7 and 0x4), so one full pass follows.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    //endregion
}

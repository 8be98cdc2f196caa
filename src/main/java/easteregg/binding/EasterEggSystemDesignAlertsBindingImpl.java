/*
 * Binds a screen that stacks three includes of the same alert layout in one container, and gives
 * each include one of three banner view models read from the screen's view model. A long bit mask
 * records what has changed. setViewModel and invalidateAll set bits and ask for a rebind.
 * executeBindings later takes the mask under the object lock, pushes the banner models to the
 * includes when bit 0x8 or 0x10 is set, and then runs each include's own pending bindings. The
 * lifecycle owner, invalidation and pending-binding checks are all passed on to the three
 * includes.
 */
package easteregg.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.ui.binding2.SettingsItemBinding;
import resources.ids.DataBindingIds;
import ott.android.component.shared.viewmodels.BannerViewModel;
import tv.tou.android.video.BR;
import ott.android.feature.easteregg.systemdesign.alerts.EasterEggSystemDesignAlertsViewModel;

public class EasterEggSystemDesignAlertsBindingImpl extends EasterEggSystemDesignAlertsBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        // Index 0, the container, holds three includes of one layout that fill binding slots 1, 2
        // and 3. The private constructor casts those slots to SettingsItemBinding.
        sIncludes.setIncludes(0, new String[] {"auxiliary_alert", "auxiliary_alert", "auxiliary_alert"}, new int[] {1, 2, 3}, new int[] {DataBindingIds.auxiliary_alert, DataBindingIds.auxiliary_alert, DataBindingIds.auxiliary_alert});
        // No view is looked up by id, so no id table is given.
        sViewsWithIds = null;
    }
    // views
    private final LinearLayoutCompat alertsContainer;

    public EasterEggSystemDesignAlertsBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the root and fills an array of 4 entries: slot 0 is the container view
        // and slots 1 to 3 are the included bindings.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private EasterEggSystemDesignAlertsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the local field count, matching ids 0 to 2 that onFieldChange dispatches.
        super(bindingComponent, root, 3
            , (SettingsItemBinding) bindings[1]
            , (SettingsItemBinding) bindings[2]
            , (SettingsItemBinding) bindings[3]
            );
        this.alertsContainer = (LinearLayoutCompat) bindings[0];
        // Clears the marker tag the container carried for mapping.
        this.alertsContainer.setTag(null);
        // Links each include to this binding as its container, so a rebind an include requests
        // goes through this parent.
        setContainedBinding(mAlertOne);
        setContainedBinding(mAlertTwo);
        setContainedBinding(mAlertThree);
        setRootTag(root);
        // The initial all-ones mask is replaced here by 0x10, and the first pass is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigning 0x10 drops any narrower bits, which is harmless because 0x10 alone passes
            // the 0x18 test in executeBindings.
            mDirtyFlags = 0x10L;
        }
        // Includes are invalidated too, so their own views are rebound in the same pass.
        mAlertOne.invalidateAll();
        mAlertThree.invalidateAll();
        mAlertTwo.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Own flags are checked under the lock. The includes are then asked one at a time outside
        // it, and the first pending one ends the search with true.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mAlertOne.hasPendingBindings()) {
            return true;
        }
        if (mAlertThree.hasPendingBindings()) {
            return true;
        }
        if (mAlertTwo.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Each include gets the same owner, so LiveData observed inside it follows this screen's
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        mAlertOne.setLifecycleOwner(lifecycleOwner);
        mAlertThree.setLifecycleOwner(lifecycleOwner);
        mAlertTwo.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids 0, 1 and 2 map to the first, second and third alert; any other id reports no
        // change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelFirstAlert((SettingsItemBinding) object, fieldId);
            case 1 :
                return onChangeViewModelSecondAlert((SettingsItemBinding) object, fieldId);
            case 2 :
                return onChangeViewModelThirdAlert((SettingsItemBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelFirstAlert(SettingsItemBinding ViewModelFirstAlert, int fieldId) {
        // Only a fieldId equal to BR._all sets bit 0x1 and returns true; other ids leave the mask
        // alone. Bit 0x1 lies outside the 0x18 test in executeBindings, so on its own it does not
        // resend the banner models.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSecondAlert(SettingsItemBinding ViewModelSecondAlert, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelThirdAlert(SettingsItemBinding ViewModelThirdAlert, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only the viewModel id is accepted; others return false and change nothing. An object of
        // the wrong type for that id throws ClassCastException.
        if (BR.viewModel == variableId) {
            setViewModel((EasterEggSystemDesignAlertsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(EasterEggSystemDesignAlertsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 is one of the two bits tested by executeBindings (0x18), so a new view
            // model, even null, re-pushes all three banners.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        // Schedules executeBindings for later rather than binding now.
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing the mask in one locked step keeps changes flagged during the
            // pass as fresh bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // viewModel
        EasterEggSystemDesignAlertsViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel.getAlertOne()
        BannerViewModel viewModelFirstAlert = null;
        // viewModel.getAlertThree()
        BannerViewModel viewModelThirdAlert = null;
        // viewModel.getAlertTwo()
        BannerViewModel viewModelSecondAlert = null;



        // Example: after setViewModel only, 0x8 & 0x18 = 0x8, so the banners are read. After only
        // an alert field change, 0x1 & 0x18 = 0, so they are skipped.
        if ((dirtyFlags & 0x18L) != 0) {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
            // A null view model leaves all three banners null, and null is then passed to every
            // include.
            if (viewModelJavaLangObjectNull) {

                viewModelThirdAlert = viewModel.getAlertThree();
                viewModelSecondAlert = viewModel.getAlertTwo();
                viewModelFirstAlert = viewModel.getAlertOne();
            }
        }
        if ((dirtyFlags & 0x18L) != 0) {

            this.mAlertOne.setViewModel(viewModelFirstAlert);
            this.mAlertTwo.setViewModel(viewModelSecondAlert);
            this.mAlertThree.setViewModel(viewModelThirdAlert);
        }
        // Every include runs its pending bindings on each pass, whichever bits were set.
        ViewDataBinding.executeBindingsOn(mAlertOne);
        ViewDataBinding.executeBindingsOn(mAlertThree);
        ViewDataBinding.executeBindingsOn(mAlertTwo);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): local field 0
        flag 1 (0x2L): local field 1
        flag 2 (0x4L): local field 2
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}

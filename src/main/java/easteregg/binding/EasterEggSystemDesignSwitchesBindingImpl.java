/*
 * Binds a scrolling screen that holds a switch and four included button layouts, all sharing one
 * buttons view model. The switch is two-way: executeBindings sets its checked state from the
 * LiveData that getAuthenticated returns, and the inverse listener writes the switch state back
 * into that LiveData when it is toggled. The same view model is handed to each include, and their
 * pending bindings run at the end of every pass. The dirty mask records a LiveData change (0x1), a
 * new view model (0x2) or a forced rebind (0x4), and each bit selects a different part of
 * executeBindings.
 */
package easteregg.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.switchmaterial.SwitchMaterial;

import tv.tou.android.video.BR;
import ott.android.feature.easteregg.EasterEggLayouts;
import ott.android.feature.easteregg.systemdesign.buttons.EasterEggSystemDesignButtonsViewModel;

public class EasterEggSystemDesignSwitchesBindingImpl extends EasterEggSystemDesignSwitchesBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        // Slot 1, the content layout, holds four includes of different layouts that fill slots 3
        // to 6. The constructor puts the scroll container at slot 0 and the switch at slot 2.
        sIncludes.setIncludes(1, new String[] {"include_easter_egg_system_design_primary_buttons", "include_easter_egg_system_design_secondary_buttons", "include_easter_egg_system_design_tertiary_buttons", "include_easter_egg_system_design_play_buttons"}, new int[] {3, 4, 5, 6}, new int[] {EasterEggLayouts.include_easter_egg_system_design_primary_buttons, EasterEggLayouts.include_easter_egg_system_design_secondary_buttons, EasterEggLayouts.include_easter_egg_system_design_tertiary_buttons, EasterEggLayouts.include_easter_egg_system_design_play_buttons});
        sViewsWithIds = null;
    }
    // views
    private final NestedScrollView scrollContainer;
    private final LinearLayout contentLayout;
    /**
     * Each include's binding type must match its layout, or the cast in the constructor fails.
     */
    private final ButtonGalleryBinding primaryButtonsBinding;
    private final EasterEggSystemDesignButtonsBinding2 secondaryButtonsBinding;
    private final EasterEggSystemDesignButtonsBinding3 tertiaryButtonsBinding;
    private final ButtonsBinding playButtonsBinding;
    /**
     * Starts as all ones until the constructor's invalidateAll sets 0x4.
     */
    private long dirtyFlags = -1L;
    // Inverse Binding Event Handlers
    private InverseBindingListener checkedListener = new InverseBindingListener() {
        // Called when the switch's checked state changes. With a null view model or a null
        // LiveData, nothing is written.
        @Override
        public void onChange() {
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.getEnabled()
            MutableLiveData<Boolean> viewModelEnabled = null;
            // viewModel
            EasterEggSystemDesignButtonsViewModel viewModel = EasterEggSystemDesignSwitchesBindingImpl.this.viewModel;
            // switchMaterial.isChecked()
            boolean switchMaterialIsChecked = false;
            // value passed to viewModel.getEnabled().setValue()
            Boolean viewModelEnabledNewValue = null;



            // viewModel != null
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                // read viewModel.getEnabled()
                viewModelEnabled = viewModel.getAuthenticated();
                // read switchMaterial.isChecked()
                switchMaterialIsChecked = switchMaterial.isChecked();
                // The primitive isChecked result is autoboxed for setValue.
                viewModelEnabledNewValue = switchMaterialIsChecked;
                // setValue notifies observers, including this binding's registration on local
                // field 0. That sets 0x1 and schedules a pass that writes the same value back to
                // the switch.
                if (viewModelEnabled != null) {
                    // invoke viewModel.getEnabled().setValue(viewModelEnabledNewValue)
                    viewModelEnabled.setValue(viewModelEnabledNewValue);
                }
            }
        }
    };

    public EasterEggSystemDesignSwitchesBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Seven slots: 0 scroll container, 1 content layout, 2 switch, 3 to 6 the included
        // bindings.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private EasterEggSystemDesignSwitchesBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, the observed LiveData; the switch comes from slot 2.
        super(bindingComponent, root, 1
            , (SwitchMaterial) bindings[2]
            );
        this.switchMaterial.setTag(null);
        this.scrollContainer = (NestedScrollView) bindings[0];
        this.scrollContainer.setTag(null);
        this.contentLayout = (LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.primaryButtonsBinding = (ButtonGalleryBinding) bindings[3];
        // Each include is linked to this parent, so its rebind requests go through here.
        setContainedBinding(this.primaryButtonsBinding);
        this.secondaryButtonsBinding = (EasterEggSystemDesignButtonsBinding2) bindings[4];
        setContainedBinding(this.secondaryButtonsBinding);
        this.tertiaryButtonsBinding = (EasterEggSystemDesignButtonsBinding3) bindings[5];
        setContainedBinding(this.tertiaryButtonsBinding);
        this.playButtonsBinding = (ButtonsBinding) bindings[6];
        setContainedBinding(this.playButtonsBinding);
        setRootTag(root);
        // Ends with a full invalidation, so the first pass also attaches the listener under bit
        // 0x4.
        invalidateAll();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Includes get the same owner, so LiveData observed inside them follows this screen's
        // lifecycle too.
        super.setLifecycleOwner(lifecycleOwner);
        this.primaryButtonsBinding.setLifecycleOwner(lifecycleOwner);
        this.secondaryButtonsBinding.setLifecycleOwner(lifecycleOwner);
        this.tertiaryButtonsBinding.setLifecycleOwner(lifecycleOwner);
        this.playButtonsBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x4 passes all three tests in executeBindings (0x7, 0x4 and 0x6), so the switch, its
            // listener and the include view models are all set again.
            dirtyFlags = 0x4L;
        }
        // Includes are invalidated as well, so their views are rebound in the same pass.
        this.primaryButtonsBinding.invalidateAll();
        this.secondaryButtonsBinding.invalidateAll();
        this.tertiaryButtonsBinding.invalidateAll();
        this.playButtonsBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Own flags are checked under the lock before each include is asked, in order; the
            // first pending one returns true.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (primaryButtonsBinding.hasPendingBindings()) {
            return true;
        }
        if (secondaryButtonsBinding.hasPendingBindings()) {
            return true;
        }
        if (tertiaryButtonsBinding.hasPendingBindings()) {
            return true;
        }
        if (playButtonsBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the LiveData, is handled; other ids report no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelEnabled((MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelEnabled(MutableLiveData<Boolean> ViewModelEnabled, int fieldId) {
        // Only BR._all sets bit 0x1. That bit passes only the 0x7 test: the switch is updated, but
        // the listener and the include view models are left alone.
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
            // Other ids return false; a wrong type throws ClassCastException.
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
            // 0x2 passes the 0x7 and 0x6 tests, so the switch and all four includes get the new
            // view model. The listener stays as it is because it reads viewModel each time it
            // fires.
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
            // The mask is copied and cleared in one locked step, so bits raised during this pass
            // remain for the next.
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


        // Example: a mask of 0x2 gives 0x2 & 0x7 = 2, so the LiveData is looked up again.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.getEnabled()
                    viewModelEnabled = viewModel.getAuthenticated();
                }
                // Passing null drops the observer on a replaced LiveData; a new one is observed
                // through the binding's lifecycle owner.
                updateLiveDataRegistration(0, viewModelEnabled);


                // A null LiveData or value leaves the Boolean null, and safeUnbox turns it into
                // false, an unchecked switch.
                if (viewModelEnabled != null) {
                    // read viewModel.getEnabled().getValue()
                    viewModelEnabledValue = (Boolean) viewModelEnabled.getValue();
                }

                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.getEnabled().getValue())
                androidxDatabindingViewDataBindingSafeUnboxViewModelEnabledValue = ViewDataBinding.safeUnbox(viewModelEnabledValue);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // The adapter's setChecked leaves the switch alone when it already has that state, so
            // the write-back from the inverse listener does not loop.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.switchMaterial, androidxDatabindingViewDataBindingSafeUnboxViewModelEnabledValue);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // The inverse listener is attached only when 0x4 is set, which the constructor's
            // invalidateAll does. A null checked-change listener is passed, so only
            // checkedListener is notified.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.switchMaterial, null, checkedListener);
        }
        // 0x6 means a new view model or a forced rebind. For example, 0x1 & 0x6 = 0, so a LiveData
        // change alone does not resend the view model.
        if ((dirtyFlags & 0x6L) != 0) {
                this.primaryButtonsBinding.setViewModel(viewModel);
                this.secondaryButtonsBinding.setViewModel(viewModel);
                this.tertiaryButtonsBinding.setViewModel(viewModel);
                this.playButtonsBinding.setViewModel(viewModel);
        }
        // Includes run their pending bindings on every pass, after any view model change made just
        // above.
        ViewDataBinding.executeBindingsOn(primaryButtonsBinding);
        ViewDataBinding.executeBindingsOn(secondaryButtonsBinding);
        ViewDataBinding.executeBindingsOn(tertiaryButtonsBinding);
        ViewDataBinding.executeBindingsOn(playButtonsBinding);
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.Enabled
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}

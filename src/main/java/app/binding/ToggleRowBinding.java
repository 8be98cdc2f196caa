/*
 * Binds a row holding an icon and a material switch to a SwitchItemViewModel, and observes the
 * view model's enabled and checked StateFlows. Setters and flow callbacks only set bits in
 * mDirtyFlags and request a rebind. executeBindings later takes and clears those bits and updates
 * only the views whose mask they touch. Row taps call toggle on the view model, and the switch's
 * check listener writes back through setChecked, so the view model owns the checked state.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;

import com.google.android.material.switchmaterial.SwitchMaterial;

import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import app.listeners2.IndexedCheckChangeListener;
import callback.ActionClickHandler;
import app.player.menu.SwitchItemViewModel;
import kotlinx.coroutines.flow.StateFlow;
import tv.tou.android.video.BR;
import app.ui.binding.ViewBindingsKt;

public class ToggleRowBinding extends SwitchItemBinding implements ActionClickHandler.ClickHandler,
        IndexedCheckChangeListener.CheckedCallback {

    private static final ViewDataBinding.IncludedLayouts sNoIncludes = null;
    private static final SparseIntArray sNoViewsWithIds = null;
    @NonNull
    private final ConstraintLayout mRowLayout;
    @Nullable
    private final View.OnClickListener mRowClickListener;
    @Nullable
    private final android.widget.CompoundButton.OnCheckedChangeListener mToggleListener;
    /**
     * Dirty bits: 0x1 enabled flow emitted, 0x2 checked flow emitted, 0x4 view model replaced, 0x8
     * full rebind. Starting at all ones marks everything pending until the constructor's
     * invalidateAll narrows it to 0x8.
     */
    private long mDirtyFlags = -1L;

    public ToggleRowBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        // Three views are mapped: index 0 is the row root, 1 the icon and 2 the switch, matching
        // the casts in the private constructor.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, sNoIncludes, sNoViewsWithIds));
    }

    private ToggleRowBinding(DataBindingComponent bindingComponent, View root, Object[] binds) {
        super(bindingComponent, root, 2
                , (ImageView) binds[1]
                , (SwitchMaterial) binds[2]
        );
        this.mRowLayout = (ConstraintLayout) binds[0];
        this.mRowLayout.setTag(null);
        this.icon.setTag(null);
        this.toggle.setTag(null);
        setRootTag(root);
        // listeners
        mRowClickListener = new ActionClickHandler(this, 1);
        mToggleListener = new IndexedCheckChangeListener(this, 2);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning instead of or-ing is enough, because 0x8 is part of every mask
            // executeBindings tests, so this one bit rebinds every view.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeIsEnabled((StateFlow<Boolean>) object, fieldId);
            case 1:
                return onChangeIsChecked((StateFlow<Boolean>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeIsEnabled(StateFlow<Boolean> observableValue, int fieldId) {
        // Only a whole-value notification marks the row dirty; other field ids return false, so no
        // rebind is queued.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeIsChecked(StateFlow<Boolean> observableValue, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock, so a change that arrives mid-pass sets
        // fresh bits and schedules another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int iconRes = 0;
        boolean enabled = false;
        boolean checked = false;
        // Despite the names, iconRes receives the label resource and name receives the icon
        // resource; each goes to the matching view below.
        int name = 0;
        SwitchItemViewModel viewModel = this.viewModel;
        StateFlow<Boolean> isEnabled = null;
        Boolean enabledValue = null;
        Boolean latest = null;
        StateFlow<Boolean> isChecked = null;
        // 0xf covers every bit, and each inner mask adds 0x4 and 0x8 to one flow bit, e.g. 0xd is
        // enabled plus view model plus full rebind. A lone checked emission (0x2) skips the label
        // and enabled reads and only refreshes the switch's checked state.
        if ((dirtyFlags & 0xfL) != 0) {
            if ((dirtyFlags & 0xcL) != 0) {
                if (viewModel != null) {
                    // read viewModel.labelRes
                    iconRes = viewModel.getLabelRes();
                    // read viewModel.iconRes
                    name = viewModel.getIconRes();
                }
            }
            if ((dirtyFlags & 0xdL) != 0) {
                if (viewModel != null) {
                    // read viewModel.enabled
                    isEnabled = viewModel.getEnabled();
                }
                // Re-registering on each pass moves the observer from a replaced view model's flow
                // to the new one.
                ViewDataBindingKtx.updateStateFlowRegistration(this, 0, isEnabled);
                if (isEnabled != null) {
                    enabledValue = isEnabled.getValue();
                }
                // safeUnbox turns a missing view model or a null value into false, so with no view
                // model the icon and switch are bound with enabled false.
                enabled = ViewDataBinding.safeUnbox(enabledValue);
            }
            if ((dirtyFlags & 0xeL) != 0) {
                if (viewModel != null) {
                    // read viewModel.isChecked
                    isChecked = viewModel.getChecked();
                }
                ViewDataBindingKtx.updateStateFlowRegistration(this, 1, isChecked);
                if (isChecked != null) {
                    latest = isChecked.getValue();
                }
                checked = ViewDataBinding.safeUnbox(latest);
            }
        }
        // Listeners are attached only on a full rebind. They read this.viewModel when fired, so
        // they need no reattaching when the view model changes.
        if ((dirtyFlags & 0x8L) != 0) {
            this.mRowLayout.setOnClickListener(mRowClickListener);
            ViewBindingsKt.setCheckedListener(this.toggle, mToggleListener
            );
        }
        if ((dirtyFlags & 0xdL) != 0) {
            ViewBindingsKt.setEnabledAlpha(this.icon, enabled);
            ViewBindingsKt.setButtonEnabled(this.toggle, enabled);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            this.icon.setImageResource(name);
            ViewBindingsKt.setTextOrEmpty(this.toggle, iconRes);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.toggle, checked);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.viewModel == variableId) {
            setViewModel((SwitchItemViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public final void onClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        SwitchItemViewModel viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        viewModelJavaLangObjectNull = (viewModel != null);
        if (viewModelJavaLangObjectNull) {
            // A tap anywhere on the row flips the state through the view model; with no view model
            // it does nothing.
            viewModel.toggle();
        }
    }

    @Override
    public void setViewModel(@Nullable SwitchItemViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public final void onItemChecked(int sourceId, android.widget.CompoundButton button, boolean callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        SwitchItemViewModel viewModel = this.viewModel;
        viewModelJavaLangObjectNull = (viewModel != null);
        if (viewModelJavaLangObjectNull) {
            // The switch's new state goes into the view model. If its checked flow then emits, 0x2
            // is set and the switch is rebound to the flow's value.
            viewModel.setChecked(callbackArg_0);
        }
    }

}

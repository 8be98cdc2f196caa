/*
 * Binds a row made of a label and a switch that takes no variables. The constructor finds the
 * root, label and switch views and hands the last two to the superclass. executeBindings has
 * nothing to apply, so it only clears the dirty flags. invalidateAll sets one bit, which leaves
 * hasPendingBindings true until that next pass runs.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding3.ViewIds;

public class SwitchRowBinding extends ToggleSwitchBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The label goes to slot 1 and the switch to slot 2. Slot 0 is the root layout, found by
        // its binding tag.
        sViewsWithIds.put(ViewIds.toggleLabel, 1);
        sViewsWithIds.put(ViewIds.toggleSwitch, 2);
    }
    // views
    @NonNull
    private final ConstraintLayout mRootLayout;

    // Dirty Flag Values
    private long mDirtyFlags = -1;

    public SwitchRowBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 slots: root, label and switch.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private SwitchRowBinding(@NonNull DataBindingComponent bindingComponent,
                             @NonNull View root,
                             @NonNull Object[] handleSectionView) {
        // The switch (slot 2) is passed before the label (slot 1) to match the superclass
        // parameter order.
        super(bindingComponent, root, 0
                , (com.google.android.material.switchmaterial.SwitchMaterial) handleSectionView[2]
                , (android.widget.TextView) handleSectionView[1]
        );
        this.mRootLayout = (androidx.constraintlayout.widget.ConstraintLayout) handleSectionView[0];
        this.mRootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Zeroing the flags is the whole pass; afterwards hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for every id without storing the value, so callers always see the variable
        // as accepted.
        boolean variableSet = true;
        return variableSet;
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
            // The single bit only marks that a pass is pending; executeBindings never tests it.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId
    ) {
        return false;
    }
}

/*
 * Concrete binding for a checkable image layout whose single variable, a checked flag, controls
 * the visibility of the root view. setChecked stores the flag and sets bit 0, and invalidateAll
 * sets bit 1. executeBindings clears the mask and, if either bit was set, converts the flag
 * through VisibilityUtils.toVisibility and applies the result to the root.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.databinding3.BindingVariables;
import app.databinding3.ViewIds;
import visibility.VisibilityUtils;

public class ImageVisibilityBinding extends CheckableImageBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Only the check icon is found by id; it has no expression and is passed to the
        // superclass.
        sViewsWithIds.put(ViewIds.checkIcon, 1);
    }

    private final ConstraintLayout mboundView0;
    // bit 0: checked changed, bit 1: full rebind
    private long mDirtyFlags = -1L;

    public ImageVisibilityBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ImageVisibilityBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[1]
        );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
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
            // Assigning 2 replaces any pending bit 0, which is harmless because bit 1 alone passes
            // the same 0x3 mask.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BindingVariables.checked == variableId) {
            // The object must be a non-null Boolean: the cast throws on any other type and
            // unboxing throws on null.
            setChecked((Boolean) variable);
        } else
            variableSet = false;
        return variableSet;
    }

    @Override
    public void setChecked(boolean checked) {
        this.mChecked = checked;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingVariables.checked);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean checkedValue = false;
        int checkedVisibility = 0;

        // mChecked is read on every pass, but the result is applied only when bit 0 or bit 1 is
        // set.
        checkedValue = mChecked;
        if ((dirtyFlags & 0x3L) != 0) {
            checkedVisibility = VisibilityUtils.toVisibility(checkedValue);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The root view itself is bound, so hiding it also hides the check icon inside it.
            this.mboundView0.setVisibility(checkedVisibility);
        }
    }
}

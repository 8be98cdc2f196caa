/*
 * Concrete binding for a row laid out between two guidelines, with an icon, a title and a
 * subtitle. The layout binds no expressions, so the class locates its views once and keeps only
 * the standard dirty-flag bookkeeping. executeBindings has nothing to apply and just clears the
 * flag, which keeps hasPendingBindings false until invalidateAll sets the flag again.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.databinding3.ViewIds;

public class GuidelineRowBinding extends GuidelinesBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Every child view is found by id into slots 1 to 5, and slot 0 is the root.
        sViewsWithIds.put(ViewIds.leadingGuideline, 1);
        sViewsWithIds.put(ViewIds.trailingGuideline, 2);
        sViewsWithIds.put(ViewIds.rowIcon, 3);
        sViewsWithIds.put(ViewIds.rowTitle, 4);
        sViewsWithIds.put(ViewIds.rowSubtitle, 5);
    }

    private final ConstraintLayout mboundView0;
    private long mDirtyFlags = -1L;

    public GuidelineRowBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private GuidelineRowBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[3]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[5]
                , (androidx.constraintlayout.widget.Guideline) bindings[1]
                , (androidx.constraintlayout.widget.Guideline) bindings[2]
        );
        // The root is held only so its tag can be cleared; nothing else reads it.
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
            // Bit 0 is the only flag, and it means a full rebind was requested.
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    // This layout has no variables; every id is accepted.
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flag under the lock is all a rebind does here.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}

/*
 * Binds a dialog layout that has a ConstraintLayout root, a close button, an icon, a message block
 * and a guideline, and keeps no data variables. The constructor maps the view tree into a
 * five-slot array, hands four of the slots to the parent's public fields and marks the binding
 * dirty. executeBindings then only clears that dirty state, because there is nothing to write into
 * the views.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding3.ViewIds;

import ott.android.component.dialog.views.MessageBlockLayout;

public class AltMessageDialogGuidelineBindingImpl extends MessageDialogGuidelineBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    // Maps view ids to their slots in the bindings array
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot numbers here are the indexes the private constructor reads. Slot 0 is reserved for
        // the root, so these ids start at 1.
        sViewsWithIds.put(ViewIds.GUIDELINE, 1);
        sViewsWithIds.put(ViewIds.CLOSE_BUTTON, 2);
        sViewsWithIds.put(ViewIds.ICON_IMAGE, 3);
        sViewsWithIds.put(ViewIds.MESSAGE_BLOCK, 4);
    }
    // views
    private final ConstraintLayout rootLayout;
    /**
     * Starts with every bit set, so hasPendingBindings reports true until the first
     * executeBindings clears it to 0.
     */
    private long mDirtyFlags = -1L;

    public AltMessageDialogGuidelineBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private AltMessageDialogGuidelineBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent takes close button, icon, message block, guideline in that order, so slots 2,
        // 3, 4 and 1 are passed in that order rather than in slot order.
        super(bindingComponent, root, 0
            , (Button) bindings[2]
            , (ImageView) bindings[3]
            , (MessageBlockLayout) bindings[4]
            , (Guideline) bindings[1]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Invalidate all
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
                mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int index, Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}

/*
 * Fills a button panel binding from an inflated view tree and keeps no data variables. The public
 * constructor maps the tree into a ten-slot array using sViewsWithIds, and the private constructor
 * casts each slot to its view type for the parent's fields. invalidateAll then schedules a rebind,
 * whose executeBindings only clears the dirty flags.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding3.ViewIds;

import ott.android.component.shared.ui.button.UnderlineButton;

public class ButtonPanelBindingImpl extends ButtonPanelBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    // Maps view ids to their slots in the bindings array
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 0 holds the root view, so these ids take slots 1 through 9, which matches the array
        // size of 10 passed to mapBindings.
        sViewsWithIds.put(ViewIds.IMAGE_VIEW, 1);
        sViewsWithIds.put(ViewIds.SUBTITLE_TEXT, 2);
        sViewsWithIds.put(ViewIds.TITLE_TEXT, 3);
        sViewsWithIds.put(ViewIds.FOOTER_TEXT, 4);
        sViewsWithIds.put(ViewIds.SECONDARY_BUTTON, 5);
        sViewsWithIds.put(ViewIds.PRIMARY_BUTTON, 6);
        sViewsWithIds.put(ViewIds.BODY_TEXT, 7);
        sViewsWithIds.put(ViewIds.LINK_BUTTON, 8);
        sViewsWithIds.put(ViewIds.SPACER, 9);
    }

    private long mDirtyFlags = -1L;

    public ButtonPanelBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ButtonPanelBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's field order, not slot order. For example, titleText, the
        // third view argument, reads slot 3 because TITLE_TEXT maps to 3, while bindings[6]
        // becomes primaryButton.
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[0]
            , (ImageView) bindings[1]
            , (TextView) bindings[3]
            , (Button) bindings[6]
            , (Space) bindings[9]
            , (Button) bindings[5]
            , (TextView) bindings[7]
            , (UnderlineButton) bindings[8]
            , (TextView) bindings[4]
            , (TextView) bindings[2]
            );
        // Clears the tag that the runtime read while mapping the root. setRootTag then attaches
        // this binding to the root view.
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

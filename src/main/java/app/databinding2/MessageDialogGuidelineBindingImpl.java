/*
 * Fills a guideline-variant message dialog binding and leaves its guideline field null. The public
 * constructor maps the view tree into four slots. The private constructor casts slots 1 to 3 to
 * the close button, icon and message block, and keeps the root from slot 0. With no data
 * variables, executeBindings only clears the dirty flags that invalidateAll sets.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding3.ViewIds;

import ott.android.component.dialog.views.MessageBlockLayout;

public class MessageDialogGuidelineBindingImpl extends MessageDialogGuidelineBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    // Maps view ids to their slots in the bindings array
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // There is no GUIDELINE entry here, unlike the five-slot variant, so the guideline view is
        // not mapped into the array.
        sViewsWithIds.put(ViewIds.CLOSE_BUTTON, 1);
        sViewsWithIds.put(ViewIds.ICON_IMAGE, 2);
        sViewsWithIds.put(ViewIds.MESSAGE_BLOCK, 3);
    }
    // views
    private final ConstraintLayout rootLayout;
    private long mDirtyFlags = -1L;

    public MessageDialogGuidelineBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private MessageDialogGuidelineBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (Button) bindings[1]
            , (ImageView) bindings[2]
            , (MessageBlockLayout) bindings[3]
            , null
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the root's tag after mapping. setRootTag then stores this binding on the root
        // view.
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

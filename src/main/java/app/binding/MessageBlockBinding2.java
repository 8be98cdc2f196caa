/*
 * Binds a message-block layout that has no variables and no expressions, so it only maps the
 * views. The button goes to slot 1, the message block to slot 2 and the root to slot 0, and their
 * binding tags are cleared. A binding pass just resets the dirty flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import tv.tou.android.video.R;

public class MessageBlockBinding2 extends MessageBlockBinding {

    @Nullable
    private static final IncludedLayouts INCLUDES = null;

    @Nullable
    private static final SparseIntArray VIEWS_WITH_IDS;
    static {
        VIEWS_WITH_IDS = new SparseIntArray();
        // Both child views are found by id, and the array size of 3 covers slots 0 to 2.
        VIEWS_WITH_IDS.put(R.id.messageButton, 1);
        VIEWS_WITH_IDS.put(R.id.messageBlock, 2);
    }

    // views
    @NonNull
    private final ConstraintLayout root;

    public MessageBlockBinding2(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3
                , INCLUDES, VIEWS_WITH_IDS));
    }
    private MessageBlockBinding2(DataBindingComponent bindingComponent, View root
            , Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.Button) bindings[1]
                , (ott.android.component.dialog.views.MessageBlockLayout) bindings[2]
        );
        // In this constructor, root means the View parameter and this.root means the field that
        // holds the root ConstraintLayout from slot 0, so setRootTag below gets the parameter.
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for every variableId without storing anything, since the layout declares no
        // variables.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // There are no expressions, so a pass only clears the single invalidation bit that
        // invalidateAll set.
        synchronized(this) {
            mDirtyFlags = 0x0L;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffff_ffff_ffff_ffffL;

    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}

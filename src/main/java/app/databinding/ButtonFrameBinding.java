/*
 * Binds a layout made of a ConstraintLayout root and one MaterialButton, with no variables and no
 * observed fields. The constructor maps the tagged views into a two-slot array, hands the button
 * to MaterialButtonBinding, clears the root's tag and schedules a first rebind. executeBindings
 * has nothing to write to the views, so a binding pass only clears the dirty flag, which makes
 * hasPendingBindings return false.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import app.databinding3.ViewIds;

import com.google.android.material.button.MaterialButton;

public class ButtonFrameBinding extends MaterialButtonBinding  {

    @Nullable
    private static final IncludedLayouts INCLUDES;
    @Nullable
    private static final SparseIntArray VIEW_IDS;
    static {
        INCLUDES = null;
        VIEW_IDS = new SparseIntArray();
        // The button is found by its view id and lands in slot 1, while slot 0 holds the root.
        VIEW_IDS.put(ViewIds.button, 1);
    }
    @NonNull
    private final ConstraintLayout root;
    /**
     * Starting at -1 sets every bit, so hasPendingBindings reports true from construction until
     * the first executeBindings.
     */
    private long dirtyFlags = -1;

    public ButtonFrameBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 2 is the length of the bindings array: the root at index 0 and the button at index
        // 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, INCLUDES, VIEW_IDS));
    }
    private ButtonFrameBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (MaterialButton) bindings[1]
            );
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // No expressions are bound, so clearing the flags is the whole pass.
        synchronized(this) {
            this.dirtyFlags = 0L;
        }
    }

}

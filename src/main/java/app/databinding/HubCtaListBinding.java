/*
 * Binds a layout whose root is a RecyclerView and which has no variables or observed fields, so
 * the binding only tracks whether a first pass is pending. The constructor marks it dirty, and
 * executeBindings clears the flag without touching any view.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding of hub_cta_list, the hub page's row of calls to action (RecyclerListBinding, as
 * HubCtasLineupViewHolder binds it): the layout is the list itself, and it has no variables.
 */
public class HubCtaListBinding extends RecyclerListBinding {

    /**
     * Starts with every bit set; the constructor's call to invalidateAll narrows it to the single
     * 0x1 bit.
     */
    private long mDirtyFlags = -1L;

    public HubCtaListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One binding slot, no included layouts and no id lookups: slot 0 is the root view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }

    private HubCtaListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (RecyclerView) bindings[0]);
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}

/*
 * Keeps the row's title and icon in step with two variables, an ItemState and a Boolean flag. Each
 * setter stores its value, sets one dirty bit under the object lock and asks for a rebind.
 * executeBindings later takes and clears the bits and updates only the views whose inputs changed.
 * No observable is registered, so only the setters trigger updates.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.databinding3.BindingVariables;
import app.feed2.ItemState;

/**
 * Binds one region row of the live page's region sheet (toggle_item): the region's title, and the check icon shown
 * while the row is the selected region.
 */
public class ToggleItemBindingImpl extends ToggleItemBinding {

    /**
     * Both null: no included layouts and no views found by id, so mapBindings locates the three
     * views by their binding tags alone.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts INCLUDES = null;
    private static final SparseIntArray VIEWS_WITH_IDS = null;

    /** Bits: 0x1 item replaced, 0x2 visibility flag replaced, 0x4 full rebind. */
    private long dirtyFlags = -1L;
    /**
     * Kept here because the base constructor takes only the icon and the root.
     */
    private final TextView titleText;

    public ToggleItemBindingImpl(androidx.databinding.DataBindingComponent component, View root) {
        // Three slots: 0 the root, 1 the title, 2 the icon, matching the casts below.
        this(component, root, androidx.databinding.ViewDataBinding.mapBindings(component, root, 3, INCLUDES, VIEWS_WITH_IDS));
    }

    private ToggleItemBindingImpl(androidx.databinding.DataBindingComponent component, View root, Object[] bindings) {
        // Zero local fields, since neither variable is an observable that needs a listener.
        super(component, root, 0, (ImageView) bindings[2], (ConstraintLayout) bindings[0]);
        this.root.setTag(null);
        titleText = (TextView) bindings[1];
        titleText.setTag(null);
        icon.setTag(null);
        setRootTag(root);
        // Replaces the initial -1 with the full-rebind bit so the first pass sets both views.
        invalidateAll();
    }

    @Override
    public void setVisible(Boolean visible) {
        this.mVisible = visible;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingVariables.visible);
        super.requestRebind();
    }

    @Override
    public void setItem(ItemState item) {
        this.mItem = item;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingVariables.item);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BindingVariables.item == variableId) {
            setItem((ItemState) variable);
            return true;
        }
        if (BindingVariables.visible == variableId) {
            setVisible((Boolean) variable);
            return true;
        }
        // Any other id returns false, telling the caller this layout has no such variable.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and clearing under the lock means a setter running during the pass re-marks
            // its bit for the next pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ItemState item = mItem;
        // A null flag (not set yet) reads as not selected.
        boolean visible = Boolean.TRUE.equals(mVisible);
        // Mask 0x5 is item (0x1) or full rebind (0x4); e.g. after only setVisible the flags are
        // 0x2, 0x2 & 0x5 is 0, and the title is left alone.
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(titleText, item != null ? item.getTitle() : null);
        }
        // Mask 0x6 is flag (0x2) or full rebind (0x4); after setItem and setVisible before one
        // pass the flags are 0x3 and both blocks run.
        if ((dirtyFlags & 0x6L) != 0) {
            icon.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are observed, so no change is ever claimed.
        return false;
    }
}

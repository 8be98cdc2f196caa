/*
 * Binds a toggle item whose root holds a MaterialTextView and an icon: the ItemState's title fills
 * the text, and the Boolean visible flag shows or hides the icon. Each setter marks its own dirty
 * bit and requests a rebind. executeBindings snapshots and clears the bits, then recomputes and
 * applies only the parts whose inputs changed, and a full rebind covers both. With no observed
 * fields, changes inside an ItemState after it is set reach the view only after setItem or
 * invalidateAll runs again.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.databinding3.BindingVariables;
import app.feed2.ItemState;
import visibility.VisibilityUtils;

import com.google.android.material.textview.MaterialTextView;

public class VisibilityTextBinding extends ToggleItemBinding  {

    @Nullable
    private static final IncludedLayouts INCLUDES;
    @Nullable
    private static final SparseIntArray VIEW_IDS;
    static {
        INCLUDES = null;
        // No view ids are mapped; all three views come from tagged slots: root 0, text 1, icon 2.
        VIEW_IDS = null;
    }
    @NonNull
    private final MaterialTextView text;
    // 0x1: item set, 0x2: visible set, 0x4: full rebind
    private long dirtyFlags = -1;

    public VisibilityTextBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 3 is the slot count for root, text and icon.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, INCLUDES, VIEW_IDS));
    }
    private VisibilityTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The icon from slot 2 comes before the root from slot 0, matching the ToggleItemBinding
        // constructor's parameter order.
        super(bindingComponent, root, 0
            , (ImageView) bindings[2]
            , (ConstraintLayout) bindings[0]
            );
        this.text = (MaterialTextView) bindings[1];
        this.text.setTag(null);
        this.icon.setTag(null);
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x4L;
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
        boolean variableSet = true;
        // Accepts the item and visible ids; any other id returns false.
        if (BindingVariables.item == variableId) {
            setItem((ItemState) variable);
        }
        else if (BindingVariables.visible == variableId) {
            setVisible((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVisible(@Nullable Boolean Visible) {
        this.mVisible = Visible;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingVariables.visible);
        super.requestRebind();
    }
    @Override
    public void setItem(@Nullable ItemState Item) {
        this.mItem = Item;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingVariables.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ItemState item = mItem;
        Boolean visible = mVisible;
        String androidxDatabindingViewDataBindingSafeUnboxItemTitle = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxVisible = false;
        int mboundView2VisibilityI0 = 0;

        // Mask 0x5 means the item was set or a full rebind is due; the title is read only then.
        if ((dirtyFlags & 0x5L) != 0) {



                // A null item leaves the title null, and that null is later passed to the text
                // view.
                if (item != null) {
                    // read item.title
                    androidxDatabindingViewDataBindingSafeUnboxItemTitle = item.getTitle();
                }
        }
        // Mask 0x6 means the flag was set or a full rebind is due.
        if ((dirtyFlags & 0x6L) != 0) {



                // safeUnbox turns null into false, so setVisible(null) gives the icon the same
                // visibility as setVisible(false).
                androidxDatabindingViewDataBindingSafeUnboxVisible = ViewDataBinding.safeUnbox(visible);


                // Converts the flag into the int that setVisibility takes.
                mboundView2VisibilityI0 = VisibilityUtils.toVisibility(androidxDatabindingViewDataBindingSafeUnboxVisible);
        }
        // Views are written only after both values are computed, each under the same mask used to
        // compute it: setItem alone (0x1) updates just the text, and setVisible alone (0x2)
        // updates just the icon.
        if ((dirtyFlags & 0x5L) != 0) {

            TextViewBindingAdapter.setText(this.text, androidxDatabindingViewDataBindingSafeUnboxItemTitle);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            this.icon.setVisibility(mboundView2VisibilityI0);
        }
    }

}

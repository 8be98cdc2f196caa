/*
 * Binds a layout with a ConstraintLayout root, a ViewPager2 and a TabLayout, passing both to
 * CarouselBinding and declaring no variables. The constructor maps three slots, clears the root
 * tag and schedules a first rebind. executeBindings only clears the dirty flag because nothing is
 * bound.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.viewpager2.widget.ViewPager2;

import app.databinding3.ViewIds;

import com.google.android.material.tabs.TabLayout;

public class TabPagerAltBinding extends CarouselBinding  {

    @Nullable
    private static final IncludedLayouts INCLUDES;
    @Nullable
    private static final SparseIntArray VIEW_IDS;
    static {
        INCLUDES = null;
        VIEW_IDS = new SparseIntArray();
        // Both the pager (slot 1) and the tab layout (slot 2) are found by id; slot 0 is the root.
        VIEW_IDS.put(ViewIds.view_pager, 1);
        VIEW_IDS.put(ViewIds.tab_layout, 2);
    }
    @NonNull
    private final ConstraintLayout root;
    /**
     * -1 sets every bit, so the binding reports pending work until its first executeBindings.
     */
    private long dirtyFlags = -1;

    public TabPagerAltBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 3 is the slot count: root, pager and tab layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, INCLUDES, VIEW_IDS));
    }
    private TabPagerAltBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The tab layout from slot 2 is passed before the pager from slot 1, matching the
        // CarouselBinding constructor's parameter order.
        super(bindingComponent, root, 0
            , (TabLayout) bindings[2]
            , (ViewPager2) bindings[1]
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
        // Nothing is bound, so a pass just clears the flags and hasPendingBindings becomes false.
        synchronized(this) {
            this.dirtyFlags = 0L;
        }
    }

}

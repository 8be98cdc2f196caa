/*
 * Binds a feed item that wraps the ott_show_media_card include, forwarding an item model and a
 * status model into it as content item and hub item. Setters record bits (0x2 for item, 0x8 for
 * status) and request a rebind. executeBindings pushes only the changed values into the include,
 * then runs the include's own bindings in the same pass. The include is observed as local field 0,
 * and invalidateAll sets the full-rebind bit 0x10 and invalidates the include too.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding3.BindingVariables;
import app.databinding3.LayoutIds;
import app.databinding3.ViewIds;
import app.episodes.OttShowUiState;
import app.feed.Tier;
import listeners.BindingTag;

public class ShowMediaCardBinding extends ItemFeedBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final ConstraintLayout rootLayout;
    private long mDirtyFlags;

    static {
        // Four slots: the root at 0, the ott_show_media_card include at 1, and the divider and
        // action button found by id at 2 and 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, new String[] {"ott_show_media_card"}, new int[] {1}, new int[] { LayoutIds.ott_show_media_card});
        (sViewsWithIds = new SparseIntArray()).put(ViewIds.divider, 2);
        ShowMediaCardBinding.sViewsWithIds.put(ViewIds.action_button, 3);
    }

    public ShowMediaCardBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, ShowMediaCardBinding.sIncludes, ShowMediaCardBinding.sViewsWithIds));
    }

    private ShowMediaCardBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View view, @NonNull final Object[] bindings) {
        // One local field, the included card, which onFieldChange maps to bit 0x1.
        super(bindingComponent, view, 1, (Button)bindings[3], (ProductCardBinding2)bindings[1], (View)bindings[2]);
        this.mDirtyFlags = -1L;
        this.rootLayout = (ConstraintLayout)bindings[0];
        this.rootLayout.setTag(null);
        this.setContainedBinding(super.included);
        this.setRootTag(view);
        this.invalidateAll();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
            case 0: {
                return this.onChangeIncludedViewModel((ProductCardBinding2)object, fieldId);
            }
            default: {
                return false;
            }
        }
    }

    private boolean onChangeIncludedViewModel(final ProductCardBinding2 itemMediaCardBinding2, final int fieldId) {
        // Only the catch-all property id marks the include as changed.
        if (fieldId == BindingVariables._all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long mDirtyFlags;
        synchronized (this) {
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final OttShowUiState.TabLineupItemState mItemModel = super.mItemModel;
        final Tier mStatusModel = super.mStatusModel;
        // 0x18 is status (0x8) plus full rebind, and 0x12 below is item (0x2) plus full rebind;
        // setStatusModel sets 0x8, which passes 0x18 but not 0x12, so only setHubItem runs.
        final long n = mDirtyFlags & 0x18L;
        if ((mDirtyFlags & 0x12L) != 0x0L) {
            super.included.setContentItem(mItemModel);
        }
        if (n != 0x0L) {
            super.included.setHubItem(mStatusModel);
        }
        // Runs the include's pending work here so it shows the values just set.
        executeBindingsOn(super.included);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0x0L) {
                return true;
            }
        }
        if (super.included.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 0x10 alone still reaches both blocks, since both masks contain it.
            this.mDirtyFlags = 16L;
        }
        super.included.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        boolean b = true;
        if (BindingVariables.itemModel == variableId) {
            this.setItemModel((OttShowUiState.TabLineupItemState)variable);
        }
        else if (BindingVariables.headerModel == variableId) {
            // This branch still returns true, yet setHeaderModel marks no bit and requests no
            // rebind.
            this.setHeaderModel((BindingTag)variable);
        }
        else if (BindingVariables.statusModel == variableId) {
            this.setStatusModel((Tier)variable);
        }
        else {
            b = false;
        }
        return b;
    }

    @Override
    public void setItemModel(@Nullable final OttShowUiState.TabLineupItemState mItemModel) {
        super.mItemModel = mItemModel;
        synchronized (this) {
            // Bit 0x2 matches only the 0x12 mask, so only setContentItem runs on the next pass.
            this.mDirtyFlags |= 0x2L;
        }
        this.notifyPropertyChanged(BindingVariables.itemModel);
        super.requestRebind();
    }

    @Override
    public void setStatusModel(@Nullable final Tier mStatusModel) {
        super.mStatusModel = mStatusModel;
        synchronized (this) {
            this.mDirtyFlags |= 0x8L;
        }
        this.notifyPropertyChanged(BindingVariables.statusModel);
        super.requestRebind();
    }

    // Stored only; not used by any binding expression
    public void setHeaderModel(@Nullable final BindingTag mHeaderModel) {
        super.mHeaderModel = mHeaderModel;
    }
}

/*
 * Binds a CategoryThumbnail to one title TextView. The text comes from the item's getMessage, and
 * the visibility comes from VisibilityUtils.textVisibility of that same text. setTitleItem sets
 * bit 0x1 and invalidateAll sets 0x2. executeBindings applies the text and visibility when either
 * bit is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding3.BindingVariables;
import app.feed.CategoryThumbnail;
import androidx.databinding.adapters.TextViewBindingAdapter;
import visibility.VisibilityUtils;

public class TitleBinding extends TitleBaseBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    // runtime
    private long mDirtyFlags = -1L;

    public TitleBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private TitleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[1]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Clears the tags that mapBindings used to find the views.
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CategoryThumbnail titleItem = mTitleItem;
        String titleItemTitle = null;
        int visibilityInt = 0;

        // 0x3 is an item change or a full invalidation. A null item leaves the text null, and that
        // null text is still passed to textVisibility.
        if ((dirtyFlags & 0x3L) != 0) {



                if (titleItem != null) {
                    // read titleItem.message
                    titleItemTitle = titleItem.getMessage();
                }


                // read VisibilityUtils.textVisibility(titleItem.title)
                visibilityInt = VisibilityUtils.textVisibility(titleItemTitle);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Text and visibility come from the same string, so they are set together and stay in
            // step.
            TextViewBindingAdapter.setText(this.titleView, titleItemTitle);
            this.titleView.setVisibility(visibilityInt);
        }
    }

    @Override

    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // item is the only variable here; any other id gives false.
        if (BindingVariables.item == variableId) {
            setTitleItem((CategoryThumbnail) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override

    public void setTitleItem(@Nullable CategoryThumbnail TitleItem) {
        this.mTitleItem = TitleItem;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingVariables.item);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces pending bits with 0x2, which the 0x3 mask matches, so the title is
            // reapplied on the next pass.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }


}

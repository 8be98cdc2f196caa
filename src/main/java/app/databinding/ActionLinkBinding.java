/*
 * Binds one list row: the row shows the title of sectionItem, and a click on the container passes
 * that item's id to the header's onClick. Dirty bits are 1 for setHeader, 2 for setSectionItem and
 * 4 for invalidateAll. The click listener is built once in the constructor and attached only on a
 * full invalidation. The header and item are read when the click happens.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import listeners.BindingTag;

import callback.ActionClickHandler;
import app.databinding3.BindingVariables;

import app.sections.SectionModels.SectionListener;

public class ActionLinkBinding extends ListBinding implements ActionClickHandler.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because every view is found through its binding tag: the container at index 0 and the
     * title at index 1.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final FrameLayout mContainer;
    @NonNull
    private final TextView mTitleView;
    // listeners
    @NonNull
    private final View.OnClickListener mClickListener;

    // Dirty Flag Values
    private long mDirtyFlags = -1;

    public ActionLinkBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ActionLinkBinding(@NonNull DataBindingComponent bindingComponent,
                              @NonNull View root,
                              @NonNull Object[] handleSectionView) {
        // Zero local fields means nothing is observed, which is why onFieldChange always returns
        // false.
        super(bindingComponent, root, 0);
        this.mContainer = (android.widget.FrameLayout) handleSectionView[0];
        this.mContainer.setTag(null);
        this.mTitleView = (android.widget.TextView) handleSectionView[1];
        this.mTitleView.setTag(null);
        setRootTag(root);
        // listeners
        mClickListener = new ActionClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String itemTitle = null;
        SectionListener sectionItem = this.mSectionItem;

        // Mask 6 covers a new sectionItem (2) or invalidateAll (4). A null sectionItem leaves the
        // title null.
        if ((dirtyFlags & 6) != 0) {


            if (sectionItem != null) {
                // read sectionItem.title
                itemTitle = sectionItem.getTitle();
            }
        }
        // The listener never changes, so it is attached only on the full invalidation pass and not
        // on every item change.
        if ((dirtyFlags & 4) != 0) {

            this.mContainer.setOnClickListener(mClickListener);
        }
        if ((dirtyFlags & 6) != 0) {

            TextViewBindingAdapter.setText(this.mTitleView, itemTitle);
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BindingVariables.header == variableId) {
            setHeader((BindingTag) variable);
        } else if (BindingVariables.sectionItem == variableId) {
            setSectionItem((SectionListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setHeader(@Nullable BindingTag Header) {
        // Bit 1 is tested by no branch of executeBindings; the header is only read inside onClick.
        this.mHeader = Header;
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BindingVariables.header);
        super.requestRebind();
    }

    @Override
    public void setSectionItem(@Nullable SectionListener SectionItem) {
        this.mSectionItem = SectionItem;
        synchronized (this) {
            mDirtyFlags |= 2;
        }
        notifyPropertyChanged(BindingVariables.sectionItem);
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
            // Replaces rather than ORs the flags, so only the full-invalidation bit remains. Its
            // masks (4 and 6) then rebind both the listener and the title.
            mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(
            int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void onClick(int sourceId, @NonNull View listener) {

        // Reads both fields at click time, so the latest setters win. The click does nothing
        // unless both header and sectionItem are non-null.
        BindingTag header = this.mHeader;
        SectionListener sectionItem = this.mSectionItem;

        if ((header != null) && (sectionItem != null)) {

            header.onClick(sectionItem.getId());

        }
    }
}

/*
 * Shows or hides the search error panel from the loading boolean. setLoading raises bit 0x1,
 * invalidateAll sets bit 0x4, and executeBindings sets the root's visibility from loading whenever
 * either bit is set. setViewModel stores the view model but marks nothing dirty and requests no
 * rebind, so setting it changes no view. The icon and message views are handed to the superclass
 * and never written here.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.databinding3.BindingVariables;
import app.databinding3.ViewIds;
import tv.tou.android.shared.search.viewmodels.OttSearchViewModel;
import visibility.VisibilityUtils;

/**
 * The search screen's error state: shown while the loading variable (the search result is a failure) is true. The bindings
 * array has 3 slots: index 0 is the root, 1 the icon and 2 the message.
 */
public class OttSearchErrorStateBinding extends SearchBarBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the icon and message ids to slots 1 and 2; slot 0, the root, has no id entry.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(ViewIds.searchIcon, 1);
        sViewsWithIds.put(ViewIds.searchText, 2);
    }

    /**
     * The root panel whose visibility executeBindings sets.
     */
    private final ConstraintLayout mboundView0;
    // bit 0: loading changed, bit 1: view model changed, bit 2: full rebind
    private long mDirtyFlags = -1L;

    public OttSearchErrorStateBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private OttSearchErrorStateBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[1]
                , (android.widget.TextView) bindings[2]
        );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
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
            // Bit 4 alone passes the 0x5 test in executeBindings; bit 0x2 is never tested.
            mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BindingVariables.loading == variableId) {
            // The cast value is unboxed for setLoading, so a null loading value throws
            // NullPointerException here.
            setLoading((Boolean) variable);
        } else if (BindingVariables.viewModel == variableId) {
            setViewModel((OttSearchViewModel) variable);
        } else
            variableSet = false;
        return variableSet;
    }

    @Override
    public void setLoading(boolean loading) {
        this.loading = loading;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingVariables.loading);
        super.requestRebind();
    }

    @Override
    public void setViewModel(OttSearchViewModel viewModel) {
        // The layout binds no member of the view model: it is kept for the includer only.
        this.viewModel = viewModel;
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
        // Example: after setLoading(true), dirty is 0x1, 0x1 & 0x5 is non-zero and the visibility
        // is recomputed; a view model change alone never reaches this block.
        if ((dirtyFlags & 0x5L) != 0) {
            this.mboundView0.setVisibility(VisibilityUtils.toVisibility(loading));
        }
    }
}

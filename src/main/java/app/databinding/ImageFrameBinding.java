/*
 * Binds a FrameLayout root that contains an icon image and icon text, with no variables. Its one
 * expression-free binding calls ViewBindingsKt.setWidthConstrained on the frame with true. That
 * call runs on the first executeBindings after invalidateAll sets bit 0x1. No setter sets that bit
 * again, so later passes leave the frame alone until invalidateAll is called again.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding3.ViewIds;
import app.ui.placeholders.ViewBindingsKt;

public class ImageFrameBinding extends IconBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The image goes to slot 1 and the text to slot 2; slot 0 is the root frame.
        ImageFrameBinding.sViewsWithIds.put(ViewIds.iconImage, 1);
        ImageFrameBinding.sViewsWithIds.put(ViewIds.iconText, 2);
    }

    private final FrameLayout frameLayout;
    // bit set of the bindings that still have to be executed
    private long mDirtyFlags = -1L;

    public ImageFrameBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ImageFrameBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
                , (TextView) bindings[2]
        );
        // The frame is held locally because executeBindings applies the width setting to it.
        this.frameLayout = (FrameLayout) bindings[0];
        this.frameLayout.setTag(null);

        setRootTag(root);

        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Read and cleared under the lock, so a concurrent invalidateAll is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            ViewBindingsKt.setWidthConstrained(this.frameLayout, true);
        }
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Accepts any id without storing it; the layout has no variables.
        return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}

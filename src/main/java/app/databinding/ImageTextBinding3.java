/*
 * Binds a drawable to imageView and a string to titleView. Dirty bits are 1 for setDrawable, 2 for
 * setText and 4 for invalidateAll. In executeBindings, each view is written only when its own
 * input changed or a full invalidation is pending, so setting one variable never touches the other
 * view.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.databinding3.BindingVariables;

public class ImageTextBinding3 extends ImageTextBinding2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because all three views (root, image, title) are found by their binding tags, at
     * indices 0 to 2.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final ConstraintLayout mRootLayout;

    // Dirty Flag Values
    private long mDirtyFlags = -1;

    public ImageTextBinding3(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ImageTextBinding3(@NonNull DataBindingComponent bindingComponent,
                              @NonNull View root,
                              @NonNull Object[] handleSectionView) {
        // Zero local fields: neither variable is observable, so onFieldChange always returns
        // false.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) handleSectionView[1]
                , (android.widget.TextView) handleSectionView[2]
        );
        this.imageView.setTag(null);
        this.mRootLayout = (androidx.constraintlayout.widget.ConstraintLayout) handleSectionView[0];
        this.mRootLayout.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.graphics.drawable.Drawable drawable = this.drawable;
        java.lang.String text = this.text;
        // Example: after setText alone the flags are 2. Then 2 & 0x5 is 0, so the image is
        // skipped, and 2 & 0x6 is 2, so the text is set.
        if ((dirtyFlags & 0x5L) != 0) {

            ImageViewBindingAdapter.setImageDrawable(this.imageView, drawable);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            TextViewBindingAdapter.setText(this.titleView, text);
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for ids other than drawable and text. A value of the wrong type throws
        // ClassCastException at the cast.
        boolean variableSet = true;
        if (BindingVariables.drawable == variableId) {
            setDrawable((Drawable) variable);
        } else if (BindingVariables.text == variableId) {
            setText((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setDrawable(@Nullable Drawable drawable) {
        this.drawable = drawable;
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BindingVariables.drawable);
        super.requestRebind();
    }

    @Override
    public void setText(@Nullable String text) {
        this.text = text;
        synchronized (this) {
            mDirtyFlags |= 2;
        }
        notifyPropertyChanged(BindingVariables.text);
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
            // Assigns the full-invalidation bit, which both masks (0x5 and 0x6) include, so the
            // next pass rebinds both views.
            mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId
    ) {
        return false;
    }
}

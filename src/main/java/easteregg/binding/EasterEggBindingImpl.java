/*
 * Binds a fixed layout of a scroll container that holds four text views, applying
 * ButtonBindingAdapters.bindTextRatio with a constant 0.5 to each text view. There are no
 * variables and no observed fields. The only trigger is the constructor's invalidateAll, which
 * sets dirty bit 0x1 and schedules executeBindings. That pass copies and clears the flags under
 * the lock, then applies the adapter once per text view.
 */
package easteregg.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import bindingadapters.ButtonBindingAdapters;

public class EasterEggBindingImpl extends EasterEggTextsBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    /**
     * Starts with every bit set so hasPendingBindings reports true before the first pass; the
     * constructor's invalidateAll replaces it with 0x1.
     */
    private long mDirtyFlags = -1;

    @NonNull
    private final NestedScrollView mboundView0;

    @NonNull
    private final TextView mboundView1;

    @NonNull
    private final TextView mboundView2;

    @NonNull
    private final TextView mboundView3;

    @NonNull
    private final TextView mboundView4;

    public EasterEggBindingImpl(
            @Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Both lookup tables are null, so views are found by their binding tags only: slot 0 is
        // the root scroll view and slots 1 to 4 are the text views.
        this(bindingComponent, root, ViewDataBinding
                .mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private EasterEggBindingImpl(
            DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (NestedScrollView) bindings[0];
        // Clears the binding tag that was used to locate the view; the same is done for each bound
        // view below.
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        // Stores this binding on the root so the library can find it again from the view.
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Nothing is stored because this binding declares no variables; the result is true for any
        // id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Reading and clearing inside one lock means bits set by a concurrent invalidateAll
            // after this point are kept for the next pass rather than lost.
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {

            ButtonBindingAdapters.bindTextRatio(this.mboundView1, 0.5f);

            ButtonBindingAdapters.bindTextRatio(this.mboundView2, 0.5f);

            ButtonBindingAdapters.bindTextRatio(this.mboundView3, 0.5f);

            ButtonBindingAdapters.bindTextRatio(this.mboundView4, 0.5f);
        }
    }
}

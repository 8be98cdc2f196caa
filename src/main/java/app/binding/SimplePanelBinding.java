/*
 * Maps the panel layout's views into PanelBinding without binding any data. The root sits in slot
 * 0, and nine named children are found by id into slots 1 to 9. The layout has no variables, so
 * setVariable, onFieldChange and executeBindings do no work beyond keeping the dirty flag. The
 * constructor's invalidateAll causes one empty pass.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import tv.tou.android.video.R;

public class SimplePanelBinding extends PanelBinding {

    @Nullable
    private static final IncludedLayouts INCLUDES = null;

    @Nullable
    private static final SparseIntArray VIEWS_WITH_IDS;
    static {
        // Each child view is found by id and gets a fixed slot. The constructor below must read
        // the same slot for each view.
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.iconView, 1);
        VIEWS_WITH_IDS.put(R.id.footerView, 2);
        VIEWS_WITH_IDS.put(R.id.titleView, 3);
        VIEWS_WITH_IDS.put(R.id.captionView, 4);
        VIEWS_WITH_IDS.put(R.id.secondaryButton, 5);
        VIEWS_WITH_IDS.put(R.id.primaryButton, 6);
        VIEWS_WITH_IDS.put(R.id.subtitleView, 7);
        VIEWS_WITH_IDS.put(R.id.underlineButton, 8);
        // The spacer id is taken from another package's R class, and it must still resolve to a
        // view inside this layout.
        VIEWS_WITH_IDS.put(ca.cbc.android.cbctv.R.id.spacer, 9);
    }

    public SimplePanelBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10
                , INCLUDES, VIEWS_WITH_IDS));
    }
    private SimplePanelBinding(DataBindingComponent bindingComponent, View root
            , Object[] bindings) {
        // The slots are passed in PanelBinding's parameter order, so the indices jump. titleView
        // comes from slot 3, primaryButton from 6, spacer from 9, and so on, each matching the id
        // table above.
        super(bindingComponent, root, 0
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (android.widget.ImageView) bindings[1]
                , (android.widget.TextView) bindings[3]
                , (android.widget.Button) bindings[6]
                , (android.widget.Space) bindings[9]
                , (android.widget.Button) bindings[5]
                , (android.widget.TextView) bindings[7]
                , (ott.android.component.shared.ui.button.UnderlineButton) bindings[8]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[2]
        );
        // Only the root carries a binding tag; the children were found by id, so their tags are
        // left alone.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // With no expressions, a pass only clears the invalidation bit.
        synchronized(this) {
            mDirtyFlags = 0x0L;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffff_ffff_ffff_ffffL;

    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}

/*
 * Binds one LineupView to a Content model and a LineupNavigator. Each setter ORs its bit into
 * mDirtyFlags and requests a rebind, and executeBindings hands both current values to
 * LineupViewKt.bind whenever any bit is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ott.android.component.shared.views.lineup.LineupView;
import ott.android.component.shared.views.lineup.LineupNavigator;
import ott.lineup.LineupViewKt;
import app.lineup.Lineup.Content;
import app.databinding3.BindingVariables;

public class LineupBinding2 extends LineupBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Starts with all bits set; the constructor's invalidateAll replaces that with 4, the
     * full-rebind bit.
     */
    private long mDirtyFlags = -1L;

    public LineupBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private LineupBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 means nothing observable is registered, so onFieldChange has no slot
        // to handle and always returns false.
        super(bindingComponent, root, 0, (LineupView)bindings[0]);
        this.lineupView.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 4;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only the content and lineupListener ids are accepted; any other id returns false.
        if (BindingVariables.content == variableId) {
            this.setContent((Content)variable);
        } else {
            if (BindingVariables.lineupListener != variableId) {
                return false;
            }

            this.setLineupListener((LineupNavigator)variable);
        }

        return true;
    }

    /**
     * The model is stored in the base-class field before bit 1 is marked, so executeBindings reads
     * the new value.
     */
    public void setContent(@Nullable Content lineupModel) {
        this.lineupModel = lineupModel;
        synchronized(this) {
            this.mDirtyFlags |= 1;
        }

        this.notifyPropertyChanged(BindingVariables.content);
        super.requestRebind();
    }

    public void setLineupListener(@Nullable LineupNavigator lineupAdapter) {
        this.lineupAdapter = lineupAdapter;
        synchronized(this) {
            this.mDirtyFlags |= 2;
        }

        this.notifyPropertyChanged(BindingVariables.lineupListener);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Reading and clearing under the lock lets a setter racing the rebind keep its bit for the
        // next pass.
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        // dirty bits: 1 = lineup data, 2 = lineup listener, 4 = full rebind
        Content lineupModel = this.lineupModel;
        LineupNavigator lineupNavigator = this.lineupAdapter;
        // Mask 7 covers bits 1, 2 and 4, so either setter alone rebinds both values. After only
        // setLineupListener the flags are 2, and bind still receives the stored Content, which may
        // be null.
        if ((dirtyFlags & 7) != 0) {
            LineupViewKt.bind(this.lineupView, lineupModel, lineupNavigator);
        }

    }
}

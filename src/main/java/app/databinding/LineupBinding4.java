/*
 * Drives a LineupView that is itself the layout root. A Content value and a LineupNavigator are
 * stored through the setters. Each setter marks its bit (0x1 or 0x2), and invalidateAll marks 0x4.
 * Any of these bits makes executeBindings call LineupViewKt.bind once, passing both current values
 * together.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.lineup.Lineup.Content;

import ott.lineup.LineupViewKt;

import ott.android.component.shared.views.lineup.LineupNavigator;

import app.databinding3.BindingVariables;

public class LineupBinding4 extends LineupBinding3 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    // Dirty Flag Values
    private long mDirtyFlags = -1;

    public LineupBinding4(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // A single slot, index 0, because the root view is the only view in the layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private LineupBinding4(@NonNull DataBindingComponent bindingComponent,
                           @NonNull View root,
                           @NonNull Object[] handleSectionView) {
        // The root from slot 0 is passed as lineupView, so it is both the root and the bound view.
        super(bindingComponent, root, 0
                , (ott.android.component.shared.views.lineup.LineupView) handleSectionView[0]
        );
        this.lineupView.setTag(null);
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
        Content lineup = this.lineupListener;
        LineupNavigator lineupAdapterLineupNavigator = this.lineupAdapter;
        // 0x7 covers both setters and the full invalidation. A change to either input rebinds with
        // the current value of the other, which may still be null.
        if ((dirtyFlags & 0x7L) != 0) {

            LineupViewKt.bind(this.lineupView, lineup, lineupAdapterLineupNavigator);
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // The variable stored in lineupListener is registered under the lineupListener id, and the
        // navigator is registered under lineupNavigator. Other ids return false.
        if (BindingVariables.lineupListener == variableId) {
            setLineupListener((Content) variable);
        } else if (BindingVariables.lineupNavigator == variableId) {
            setLineupAdapter((LineupNavigator) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setLineupListener(@Nullable Content LineupListener) {
        this.lineupListener = LineupListener;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingVariables.lineupListener);
        super.requestRebind();
    }

    @Override
    public void setLineupAdapter(@Nullable LineupNavigator LineupAdapter) {
        this.lineupAdapter = LineupAdapter;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        // Notifies under the lineupNavigator id, matching setVariable, even though the field is
        // called lineupAdapter.
        notifyPropertyChanged(BindingVariables.lineupNavigator);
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
            // Assigns bit 0x4, which falls inside the 0x7 mask, so the next pass calls bind.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId
    ) {
        return false;
    }
}

/*
 * Holds the views of the premium tile layout for ContentItemBinding without binding any data.
 * Every view is found by id and handed to the superclass constructor, and executeBindings only
 * clears the dirty flag. invalidateAll and the starting value of -1 make hasPendingBindings true
 * until the first executeBindings, after which it stays false unless invalidateAll runs again.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

import ott.android.component.shared.views.widgets.BadgeView;
import ott.android.core.ui.widgets.PremiumTagView;

import app.databinding3.ViewIds;

public class PremiumTileBinding extends ContentItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Sixteen slots: slot 0 is the root layout, and slots 1 to 15 are found by these ids,
        // including the four barriers and the group.
        sViewsWithIds.put(ViewIds.thumbnail, 1);
        sViewsWithIds.put(ViewIds.cover, 2);
        sViewsWithIds.put(ViewIds.contentIcon, 3);
        sViewsWithIds.put(ViewIds.badge, 4);
        sViewsWithIds.put(ViewIds.group, 5);
        sViewsWithIds.put(ViewIds.imageView, 6);
        sViewsWithIds.put(ViewIds.label, 7);
        sViewsWithIds.put(ViewIds.divider, 8);
        sViewsWithIds.put(ViewIds.subtitle, 9);
        sViewsWithIds.put(ViewIds.premiumTag, 10);
        sViewsWithIds.put(ViewIds.title, 11);
        sViewsWithIds.put(ViewIds.endBarrier, 12);
        sViewsWithIds.put(ViewIds.bottomBarrier, 13);
        sViewsWithIds.put(ViewIds.startBarrier, 14);
        sViewsWithIds.put(ViewIds.topBarrier, 15);
    }

    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * Only records whether a pass is pending; there are no per-field bits.
     */
    private long dirtyFlags = -1;

    public PremiumTileBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    private PremiumTileBinding(
            @NonNull final DataBindingComponent bindingComponent,
            @NonNull final View root,
            final Object[] bindings
    ) {
        // A null is passed as the third superclass argument; no slot is mapped to it.
        super(bindingComponent, root, 0,
                (BadgeView) bindings[4],
                (TextView) bindings[11],
                null,
                (ShapeableImageView) bindings[1],
                (ShapeableImageView) bindings[3],
                (Barrier) bindings[15],
                (Barrier) bindings[13],
                (Barrier) bindings[12],
                (Barrier) bindings[14],
                (ShapeableImageView) bindings[2],
                (PremiumTagView) bindings[10],
                (TextView) bindings[9],
                (Group) bindings[5],
                (ImageView) bindings[6],
                (TextView) bindings[7],
                (View) bindings[8]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Only the root carries a binding tag to clear, since the other views were found by id.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // There are no expressions to evaluate, so clearing the flags is the whole pass.
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @MainThread
    @Override
    public boolean setVariable(int variable, @Nullable final Object value) {
        boolean result = true;
        return result;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets the single pending bit and schedules a pass.
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int index, Object value, int fieldId) {
        // With no observed fields, there is never a field change to report.
        return false;
    }
}

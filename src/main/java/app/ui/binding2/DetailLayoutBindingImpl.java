/*
 * Finds the detail layout's views once, wraps its stubs, and forwards binding passes to whichever
 * stubs have been inflated. A static table maps twenty-one view ids to slots 1 to 21 of the array
 * from mapBindings, with slot 0 holding the root card. The private constructor casts or wraps each
 * slot into its field. invalidateAll marks mDirtyFlags and schedules a rebind, and executeBindings
 * clears the flag and runs each inflated stub's binding. Nothing here is bound to variables or
 * observable fields.
 */
package app.ui.binding2;

import android.view.View;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import app.databinding3.ViewIds;

public class DetailLayoutBindingImpl extends DetailLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Each value is a slot index in the bindings array. For example, footer_stub maps to slot
        // 1, which the constructor wraps as footerStub.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(ViewIds.footer_stub, 1);
        sViewsWithIds.put(ViewIds.header_stub, 2);
        sViewsWithIds.put(ViewIds.body_layout, 3);
        sViewsWithIds.put(ViewIds.thumbnail_image, 4);
        sViewsWithIds.put(ViewIds.shadow_view, 5);
        sViewsWithIds.put(ViewIds.overlay_layout, 6);
        sViewsWithIds.put(ViewIds.subtitle_stub, 7);
        sViewsWithIds.put(ViewIds.button_stub, 8);
        sViewsWithIds.put(ViewIds.badge_stub, 9);
        sViewsWithIds.put(ViewIds.title_stub, 10);
        sViewsWithIds.put(ViewIds.price_stub, 11);
        sViewsWithIds.put(ViewIds.extra_action_stub, 12);
        sViewsWithIds.put(ViewIds.caption_stub, 13);
        sViewsWithIds.put(ViewIds.tag_stub, 14);
        sViewsWithIds.put(ViewIds.image_stub, 15);
        sViewsWithIds.put(ViewIds.action_stub, 16);
        sViewsWithIds.put(ViewIds.frame_layout, 17);
        sViewsWithIds.put(ViewIds.rating_stub, 18);
        sViewsWithIds.put(ViewIds.icon_stub, 19);
        sViewsWithIds.put(ViewIds.divider_stub, 20);
        sViewsWithIds.put(ViewIds.date_stub, 21);
    }

    /**
     * Starts with every bit set, so a pass is pending from construction. Any nonzero value means a
     * pass is pending.
     */
    private long mDirtyFlags = -1L;

    public DetailLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // The count 22 covers slots 0 to 21, one more than the highest slot in sViewsWithIds.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 22, sIncludes, sViewsWithIds));
    }
    private DetailLayoutBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // Field names do not always match the view ids. actionStub wraps slot 12, from
        // extra_action_stub; menuStub wraps slot 16, from action_stub; and footerLayout takes slot
        // 6, from overlay_layout. Each cast throws a ClassCastException if the view under that id
        // has another type.
        super(bindingComponent, roots[0]
            , 0
            , new ViewStubProxy((ViewStub) bindings[2])
            , (androidx.cardview.widget.CardView) bindings[0]
            , new ViewStubProxy((ViewStub) bindings[1])
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.FrameLayout) bindings[17]
            , new ViewStubProxy((ViewStub) bindings[15])
            , new ViewStubProxy((ViewStub) bindings[12])
            , new ViewStubProxy((ViewStub) bindings[16])
            , (android.widget.ImageView) bindings[4]
            , new ViewStubProxy((ViewStub) bindings[10])
            , new ViewStubProxy((ViewStub) bindings[7])
            , new ViewStubProxy((ViewStub) bindings[11])
            , new ViewStubProxy((ViewStub) bindings[18])
            , new ViewStubProxy((ViewStub) bindings[9])
            , new ViewStubProxy((ViewStub) bindings[21])
            , new ViewStubProxy((ViewStub) bindings[14])
            , new ViewStubProxy((ViewStub) bindings[19])
            , new ViewStubProxy((ViewStub) bindings[8])
            , new ViewStubProxy((ViewStub) bindings[20])
            , new ViewStubProxy((ViewStub) bindings[13])
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.view.View) bindings[5]
            );
        // Each proxy is linked to this binding before its stub can inflate, because the proxy uses
        // it when it creates the inflated layout's binding.
        this.headerStub.setContainingBinding(this);
        // cardView is the root in slot 0, which sViewsWithIds does not list, and its tag is
        // cleared after mapping.
        this.cardView.setTag(null);
        this.footerStub.setContainingBinding(this);
        this.imageStub.setContainingBinding(this);
        this.actionStub.setContainingBinding(this);
        this.menuStub.setContainingBinding(this);
        this.titleStub.setContainingBinding(this);
        this.subtitleStub.setContainingBinding(this);
        this.priceStub.setContainingBinding(this);
        this.ratingStub.setContainingBinding(this);
        this.badgeStub.setContainingBinding(this);
        this.dateStub.setContainingBinding(this);
        this.tagStub.setContainingBinding(this);
        this.iconStub.setContainingBinding(this);
        this.buttonStub.setContainingBinding(this);
        this.dividerStub.setContainingBinding(this);
        this.captionStub.setContainingBinding(this);
        // Tags the root with this binding before the first pass is requested.
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Schedules a pass that ends in executeBindings, and is called after the lock has been
        // released.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports every variable id as set while storing nothing, since there is no variable field
        // to hold it.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, because the local field count is 0, so this never marks the
        // binding dirty.
        return false;
    }
    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The flag is cleared under the lock before forwarding. An invalidateAll that arrives
            // during the checks below therefore leaves a new pending pass instead of being lost.
            mDirtyFlags = 0;
        }
        if (headerStub.getBinding() != null) {
            executeBindingsOn(headerStub.getBinding());
        }
        if (footerStub.getBinding() != null) {
            executeBindingsOn(footerStub.getBinding());
        }
        if (imageStub.getBinding() != null) {
            executeBindingsOn(imageStub.getBinding());
        }
        if (actionStub.getBinding() != null) {
            executeBindingsOn(actionStub.getBinding());
        }
        // Only this binding forwards to menuStub; the card and list-item bindings have no such
        // stub. A null getBinding means the stub has not inflated.
        if (menuStub.getBinding() != null) {
            executeBindingsOn(menuStub.getBinding());
        }
        if (titleStub.getBinding() != null) {
            executeBindingsOn(titleStub.getBinding());
        }
        if (subtitleStub.getBinding() != null) {
            executeBindingsOn(subtitleStub.getBinding());
        }
        if (priceStub.getBinding() != null) {
            executeBindingsOn(priceStub.getBinding());
        }
        if (ratingStub.getBinding() != null) {
            executeBindingsOn(ratingStub.getBinding());
        }
        if (badgeStub.getBinding() != null) {
            executeBindingsOn(badgeStub.getBinding());
        }
        if (dateStub.getBinding() != null) {
            executeBindingsOn(dateStub.getBinding());
        }
        if (tagStub.getBinding() != null) {
            executeBindingsOn(tagStub.getBinding());
        }
        if (iconStub.getBinding() != null) {
            executeBindingsOn(iconStub.getBinding());
        }
        if (buttonStub.getBinding() != null) {
            executeBindingsOn(buttonStub.getBinding());
        }
        if (dividerStub.getBinding() != null) {
            executeBindingsOn(dividerStub.getBinding());
        }
        if (captionStub.getBinding() != null) {
            // captionStub is checked last. A stub added to this class needs its own check here, or
            // its binding is never run by this pass.
            executeBindingsOn(captionStub.getBinding());
        }
    }
}

/*
 * Binds a PageHeaderUiState to the compact plan-item layout, which has a footer but no container.
 * setItem and invalidateAll set bits in dirtyFlags and request a rebind; executeBindings takes and
 * clears those bits under the lock. When any bit is set, it sizes the badge, shows or hides the
 * price layout by the item's first sponsor, and fills and shows or hides the subtitle with the
 * sponsors' label. No observable fields are registered, so changes inside an existing item are
 * only seen after setItem or invalidateAll.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.feed.Sponsor;
import app.feed.Sponsors;
import app.pageheader.PageHeaderUiState;
import app.pageheader.PageHeaderViewKt;
import visibility.VisibilityUtils;

import resources.ids.IndexConstants;
import app.databinding3.ViewIds;

public class PlanItemBinding extends PlanItemBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 3 have no entry here; mapBindings finds those views by their binding tags,
        // which is why the constructor clears their tags.
        sViewsWithIds.put(ViewIds.icon, 4);
        sViewsWithIds.put(ViewIds.footer, 5);
        sViewsWithIds.put(ViewIds.subtitle, 6);
        sViewsWithIds.put(ViewIds.titleText, 7);
        sViewsWithIds.put(ViewIds.logo, 8);
    }

    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * Bit 1 marks a new item and bit 2 a full rebind; -1 keeps the binding pending until the first
     * executeBindings.
     */
    private long dirtyFlags = -1;

    public PlanItemBinding(
            @NonNull final DataBindingComponent bindingComponent,
            @NonNull final View root
    ) {
        // Nine slots, with slot 0 the root layout.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private PlanItemBinding(
            @NonNull final DataBindingComponent bindingComponent,
            @NonNull final View root,
            final Object[] bindings
    ) {
        // The container argument is null because this layout provides none.
        super(bindingComponent, root, 0,
                null,
                (ImageView) bindings[4],
                (ImageView) bindings[1],
                (ConstraintLayout) bindings[2],
                (ImageView) bindings[8],
                (TextView) bindings[7],
                (TextView) bindings[3],
                (TextView) bindings[6],
                (ConstraintLayout) bindings[5]
        );
        this.badge.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.priceLayout.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        final PageHeaderUiState item = this.item;

        int visibility = 0;
        int visibility2 = 0;

        // Either bit triggers the same work: after invalidateAll the flags are 2, 2 & 3 = 2, and
        // every bound view is refreshed.
        final long dirtyFieldsFlag = dirtyFlags & 3;
        String description = null;
        if (dirtyFieldsFlag != 0 ) {
            Sponsor secondSponsor = null;
            Sponsors sponsors = null;
            if (item != null) {
                secondSponsor = item.getFirstSponsor();
                sponsors = item.getSponsors();
            }
            // Runs even when the item is null, so a cleared item still gets a visibility computed
            // from a null sponsor.
            visibility = VisibilityUtils.getVisibility(secondSponsor);
            if (sponsors != null) {
                description = sponsors.getLabel();
            }
            // The subtitle's visibility is derived from the same label string that is written to
            // it.
            visibility2 = VisibilityUtils.getVisibility(description);
        }
        if (dirtyFieldsFlag != 0) {
            // Receives the item even when it is null, and the badge is resized on every pass that
            // has a dirty bit.
            PageHeaderViewKt.applyHeaderHeight(this.badge, item);
            this.priceLayout.setVisibility(visibility);
            TextViewBindingAdapter.setText(this.subtitleText, description);
            this.subtitleText.setVisibility(visibility2);
        }
    }

    @MainThread
    @Override
    public boolean setVariable(
            final int variable,
            @Nullable final Object value
    ) {
        boolean result = true;
        if (IndexConstants.FIRST == variable) {
            // Only IndexConstants.FIRST is applied; other ids return false.
            setItem((PageHeaderUiState) value);
        }
        else {
            result = false;
        }
        return result;
    }

    @Override
    public void setItem(
            @Nullable final PageHeaderUiState item
    ) {
        this.item = item;
        synchronized (this) {
            // The OR keeps any pending full-rebind bit.
            dirtyFlags |= 1;
        }
        notifyPropertyChanged(IndexConstants.FIRST);
        super.requestRebind();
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
            // Replaces the pending bits with the full-rebind bit.
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int index, Object value, int fieldId) {
        // With no observed fields, nothing outside setItem and invalidateAll triggers a rebind.
        return false;
    }
}

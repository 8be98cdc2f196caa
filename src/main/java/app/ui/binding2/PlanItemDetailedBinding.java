/*
 * Binds a PageHeaderUiState to the detailed plan-item layout, which has a container but no footer.
 * It follows the same dirty-flag cycle as the compact variant: setItem sets bit 1, invalidateAll
 * sets bit 2, and executeBindings clears both under the lock and refreshes every bound view when
 * either is set. Besides the badge height, the price-layout visibility and the sponsor-label
 * subtitle, it also writes the item's title into priceText. Nothing inside the item is observed,
 * so only setItem or invalidateAll bring in new data.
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

public class PlanItemDetailedBinding extends PlanItemBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Only the icon, title and logo are found by id; slots 0 to 4 are the tagged views whose
        // tags the constructor clears.
        sViewsWithIds.put(ViewIds.icon, 5);
        sViewsWithIds.put(ViewIds.titleText, 6);
        sViewsWithIds.put(ViewIds.logo, 7);
    }

    /**
     * Starting at -1 leaves every bit set until the first pass.
     */
    private long dirtyFlags = -1;

    public PlanItemDetailedBinding(
            @NonNull final DataBindingComponent bindingComponent,
            @NonNull final View root
    ) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private PlanItemDetailedBinding(
            @NonNull final DataBindingComponent bindingComponent,
            @NonNull final View root,
            final Object[] bindings
    ) {
        // The root view in slot 0 doubles as the container; footer is null because this layout has
        // none.
        super(bindingComponent, root, 0,
                (ConstraintLayout) bindings[0],
                (ImageView) bindings[5],
                (ImageView) bindings[2],
                (ConstraintLayout) bindings[3],
                (ImageView) bindings[7],
                (TextView) bindings[6],
                (TextView) bindings[4],
                (TextView) bindings[1],
                null
        );
        this.container.setTag(null);
        this.badge.setTag(null);
        this.priceLayout.setTag(null);
        this.subtitleText.setTag(null);
        this.priceText.setTag(null);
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

        // Both bits count: after setItem the flags are 1, 1 & 3 = 1, so all views update.
        final long dirtyFieldsFlag = dirtyFlags & 3;
        String title = null;
        String description = null;
        if (dirtyFieldsFlag != 0 ) {
            Sponsor secondSponsor = null;
            Sponsors sponsors = null;
            if (item != null) {
                secondSponsor = item.getFirstSponsor();
                // The title read here is written to priceText below, not to titleText.
                title = item.getTitle();
                sponsors = item.getSponsors();
            }
            visibility = VisibilityUtils.getVisibility(secondSponsor);
            if (sponsors != null) {
                description = sponsors.getLabel();
            }
            visibility2 = VisibilityUtils.getVisibility(description);
        }
        if (dirtyFieldsFlag != 0) {
            PageHeaderViewKt.applyHeaderHeight(this.badge, item);
            this.priceLayout.setVisibility(visibility);
            TextViewBindingAdapter.setText(this.subtitleText, description);
            this.subtitleText.setVisibility(visibility2);
            // With a null item the title stays null, so the price text is cleared.
            TextViewBindingAdapter.setText(this.priceText, title);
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
        // With no observed fields, only setItem and invalidateAll cause a rebind.
        return false;
    }
}

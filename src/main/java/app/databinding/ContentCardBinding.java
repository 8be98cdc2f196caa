/*
 * Concrete binding for a content card. It takes a lineup item state and a hub tier through setters
 * and records which input changed as bits in a dirty mask. On the next rebind it copies the item's
 * texts, badge, progress and flags onto the card's views. Setters and invalidateAll only mark bits
 * and request a rebind; executeBindings snapshots and clears the mask under the lock, then updates
 * only the view groups whose bits are set. The tier icon depends on both inputs, so it is rebound
 * whenever either one changes.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.badge.BadgeIcon;
import app.databinding3.BindingVariables;
import app.databinding3.ViewIds;
import app.episodes.OttShowUiState;
import app.feed.Tier;
import app.tier.ui.TierIconBinder;
import app.tier.ui.ViewBindingAdaptersKt;
import bindingadapters.BadgeBindingAdapters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import visibility.VisibilityUtils;

public class ContentCardBinding extends ProductCardBinding2 {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the ids of views that carry no binding expression to slots 12 to 15 of the bindings
     * array, after the expression-bound views in slots 0 to 11.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(ViewIds.cardView, 12);
        sViewsWithIds.put(ViewIds.contentLayout, 13);
        sViewsWithIds.put(ViewIds.cardImage, 14);
        sViewsWithIds.put(ViewIds.textBarrier, 15);
    }

    /**
     * An unnamed TextView at slot 10; only its visibility is bound, from the sign-in flag.
     */
    private final TextView mboundView10;
    // bit 0: content item, bit 1: hub item, bit 2: full rebind
    private long mDirtyFlags = -1L;

    public ContentCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the inflated tree once and fills a 16-slot array, one slot for each
        // tagged view or view listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    private ContentCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (androidx.constraintlayout.widget.Barrier) bindings[15]
                , (android.widget.ImageView) bindings[9]
                , (android.widget.ImageView) bindings[14]
                , (android.widget.ProgressBar) bindings[11]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (ott.android.component.shared.views.widgets.BadgeView) bindings[1]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[3]
                , (ott.android.core.ui.widgets.PremiumTagView) bindings[7]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[2]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
                , (android.view.View) bindings[8]
                , (androidx.cardview.widget.CardView) bindings[12]
        );
        // Clearing each tag removes the marker mapBindings used to find the view, which leaves the
        // tag free for other code.
        this.thumbnail.setTag(null);
        this.progress.setTag(null);
        this.infoLayout.setTag(null);
        this.badge.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.priceText.setTag(null);
        this.premiumTag.setTag(null);
        this.ratingText.setTag(null);
        this.durationText.setTag(null);
        this.mboundView10 = (TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.divider.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // This lock pairs with the one in executeBindings, so a flag a setter sets is never lost
        // between that method's read and clear.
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
            // The field is assigned rather than ORed. Bit 2 alone passes every mask in
            // executeBindings, so any bits it overwrites are covered anyway.
            mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Sends the generic variable id to the typed setter. The object must have that setter's
        // type or the cast throws ClassCastException; an unknown id returns false and changes
        // nothing.
        if (BindingVariables.contentItem == variableId) {
            setContentItem((OttShowUiState.TabLineupItemState) variable);
        } else if (BindingVariables.hubItem == variableId) {
            setHubItem((Tier) variable);
        } else
            variableSet = false;
        return variableSet;
    }

    @Override
    public void setContentItem(OttShowUiState.TabLineupItemState contentItem) {
        this.mContentItem = contentItem;
        synchronized (this) {
            // Only the content-item bit is marked here, and the new value is read when
            // executeBindings runs, so several setter calls before the rebind merge into one pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingVariables.contentItem);
        super.requestRebind();
    }

    @Override
    public void setHubItem(Tier hubItem) {
        this.mHubItem = hubItem;
        synchronized (this) {
            // Example: after the first pass, setHubItem alone leaves the mask at 0x2. That passes
            // the 0x7 check but not 0x5, so only the tier icon is rebound.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingVariables.hubItem);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the local field count is 0), so there is never a
        // field change to handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so a setter that runs during this pass sets bits for
        // the next pass instead of having them wiped.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        OttShowUiState.TabLineupItemState contentItem = this.mContentItem;
        Tier hubItem = this.mHubItem;
        // These defaults stand when contentItem is null: null texts and badge, false flags and
        // progress 0.
        BadgeIcon contentItemBadge = null;
        Tier contentItemTier = null;
        String contentItemTitle = null;
        String contentItemInfoTitle = null;
        String contentItemDuration = null;
        String contentItemRating = null;
        boolean contentItemContentLocked = false;
        int signInVisibility = 0;
        int titleVisibility = 0;
        int actionButtonVisibility = 0;
        int premiumTagVisibility = 0;
        int playbackProgress = 0;
        int pipeVisibility = 0;
        int infoTitleVisibility = 0;
        int badgeVisibility = 0;
        int durationVisibility = 0;
        int ratingVisibility = 0;

        if ((dirtyFlags & 0x7L) != 0) {
            if ((dirtyFlags & 0x5L) != 0) {
                boolean contentItemShowSignIn = false;
                boolean contentItemShowActionButton = false;
                boolean contentItemShowPremiumTag = false;
                Integer contentItemPlaybackStatusPercentage = null;
                boolean contentItemShowPipe = false;

                // With a null item every default above is kept, so all texts are cleared and each
                // visibility is derived from a false or null input.
                if (contentItem != null) {
                    contentItemShowSignIn = contentItem.getShouldShowSignIn();
                    contentItemTitle = contentItem.getTitle();
                    contentItemShowActionButton = contentItem.getShouldShowActionButtonOnCard();
                    contentItemShowPremiumTag = contentItem.getShouldShowPremiumTag();
                    contentItemPlaybackStatusPercentage = contentItem.getPlaybackStatusPercentage();
                    contentItemContentLocked = contentItem.isContentLocked();
                    contentItemShowPipe = contentItem.getShouldShowPipeAroundInfoTitle();
                    contentItemInfoTitle = contentItem.getInfoTitle();
                    contentItemBadge = contentItem.getBadge();
                    contentItemDuration = contentItem.getDuration();
                    contentItemRating = contentItem.getRating();
                }
                signInVisibility = VisibilityUtils.toVisibilityOrGone(contentItemShowSignIn);
                titleVisibility = VisibilityUtils.visibleIfNotNull(contentItemTitle);
                actionButtonVisibility = VisibilityUtils.toVisibilityOrGone(contentItemShowActionButton);
                premiumTagVisibility = VisibilityUtils.toVisibilityOrGone(contentItemShowPremiumTag);
                // safeUnbox turns a null percentage into 0, so a missing playback status sets the
                // progress to 0.
                playbackProgress = ViewDataBinding.safeUnbox(contentItemPlaybackStatusPercentage);
                pipeVisibility = VisibilityUtils.toVisibilityOrGone(contentItemShowPipe);
                infoTitleVisibility = VisibilityUtils.visibleIfNotNull(contentItemInfoTitle);
                badgeVisibility = VisibilityUtils.visibleIfNotNull(contentItemBadge);
                durationVisibility = VisibilityUtils.visibleIfNotNull(contentItemDuration);
                ratingVisibility = VisibilityUtils.visibleIfNotNull(contentItemRating);
            }
            // The tier is read for both the 0x1 and the 0x2 case, because the tier icon combines
            // it with hubItem.
            contentItemTier = contentItem != null ? contentItem.getTier() : null;
        }
        // Field names do not match the data shown: thumbnail and divider follow the action-button
        // flag, titleText the pipe flag, subtitleText shows the duration, priceText the info title
        // and durationText the title. Check this mapping before renaming or moving a binding.
        if ((dirtyFlags & 0x5L) != 0) {
            this.thumbnail.setVisibility(actionButtonVisibility);
            this.progress.setProgress(playbackProgress);
            this.badge.setVisibility(badgeVisibility);
            BadgeBindingAdapters.bindBadge(this.badge, contentItemBadge);
            this.titleText.setVisibility(pipeVisibility);
            TextViewBindingAdapter.setText(this.subtitleText, contentItemDuration);
            this.subtitleText.setVisibility(durationVisibility);
            TextViewBindingAdapter.setText(this.priceText, contentItemInfoTitle);
            this.priceText.setVisibility(infoTitleVisibility);
            this.premiumTag.setVisibility(premiumTagVisibility);
            // setPremium takes the locked flag, while the tag's visibility follows the separate
            // show-premium flag.
            this.premiumTag.setPremium(contentItemContentLocked);
            TextViewBindingAdapter.setText(this.ratingText, contentItemRating);
            this.ratingText.setVisibility(ratingVisibility);
            ViewBindingAdaptersKt.bindContentDescription(this.ratingText, contentItemRating);
            TextViewBindingAdapter.setText(this.durationText, contentItemTitle);
            this.durationText.setVisibility(titleVisibility);
            this.mboundView10.setVisibility(signInVisibility);
            this.divider.setVisibility(actionButtonVisibility);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Runs for any dirty bit and passes hubItem even when only the item changed, since the
            // icon needs both. Either argument may be null.
            TierIconBinder.bindTierIcon(this.thumbnail, hubItem, contentItemTier);
        }
    }
}

/*
 * Fills the live event page's current event card from four variables, and drives an included
 * tier-bar binding (overlayView) from the same badge model. Each setter ORs its own bit into
 * mDirtyFlags and requests a rebind; executeBindings takes and clears the bits under the lock,
 * then rewrites only the views whose bit, or the full-rebind bit 0x20, is set. The badge model
 * feeds the event title, badge, image and the tier bar's two models, while subtitle, description
 * and title go straight to text or spoken text. The included binding is invalidated, checked for
 * pending work and executed together with this one, so both show one state.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.databinding3.BindingVariables;
import app.databinding3.LayoutIds;
import app.feed.Badge;
import app.feed.Image;
import app.feed2.AuthState;
import app.feed2.CurrentEventUIState;
import app.feed2.LiveEventUIState.CurrentLiveEventUIState;
import app.image.ImageLoadKt;
import app.ui.ItemMapperKt;
import visibility.VisibilityUtils;

/**
 * Binding of ott_live_event_current_card, the live event page's current event (TileBinding, as
 * app.live.lineup.LiveEventViewHolder binds it): the event's image, badge and title, the day label
 * (subtitle), the countdown (description, spoken as title), and the included tier bar with the event
 * and its play area. Dirty bits: 0x1 tier bar, 0x2 title, 0x4 subtitle, 0x8 description, 0x10
 * badgeModel, 0x20 full rebind.
 */
public class OttLiveEventCurrentCardBinding extends TileBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Seven slots: the root, image, badge, title, subtitle and caption, plus slot 6, the tier
        // bar inflated from ott_live_event_tier_cta under the root (index 0).
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, new String[] {"ott_live_event_tier_cta"}, new int[] {6}, new int[] {LayoutIds.OTT_LIVE_EVENT_TIER_CTA});
        sViewsWithIds = null;
    }
    private long mDirtyFlags = -1L;

    public OttLiveEventCurrentCardBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    /** The icon, action button, divider and guideline are not in this layout: they stay null. */
    private OttLiveEventCurrentCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observed local field, the id 0 that onFieldChange handles.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (ott.android.component.shared.views.widgets.BadgeView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , null
            , (BaseActionButtonsBinding) bindings[6]
            , null
            , null
            , (android.widget.TextView) bindings[5]
            , null
            );
        this.rootLayout.setTag(null);
        this.imageView.setTag(null);
        this.badgeView.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        this.captionView.setTag(null);
        // Links the included tier bar to this binding as its container, so its rebind requests are
        // routed through this one.
        setContainedBinding(this.overlayView);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only 0x20 is kept, and every check in executeBindings includes that bit, so all
            // views are rewritten.
            mDirtyFlags = 0x20L;
        }
        // The included binding is invalidated too, so it also rebinds fully.
        overlayView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the tier bar also counts, so a caller waiting for bindings to settle
        // waits on both.
        return overlayView.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BindingVariables.title == variableId) {
            setTitle((String) variable);
        } else if (BindingVariables.subtitle == variableId) {
            setSubtitle((String) variable);
        } else if (BindingVariables.description == variableId) {
            setDescription((String) variable);
        } else if (BindingVariables.badgeModel == variableId) {
            // The badgeModel variable takes the whole current live event state, not just a badge.
            setBadgeModel((CurrentLiveEventUIState) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setTitle(@Nullable String Title) {
        this.mTitle = Title;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingVariables.title);
        super.requestRebind();
    }

    @Override
    public void setSubtitle(@Nullable String Subtitle) {
        this.mSubtitle = Subtitle;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BindingVariables.subtitle);
        super.requestRebind();
    }

    @Override
    public void setDescription(@Nullable String Description) {
        this.mDescription = Description;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BindingVariables.description);
        super.requestRebind();
    }

    @Override
    public void setBadgeModel(@Nullable CurrentLiveEventUIState BadgeModel) {
        this.mBadgeModel = BadgeModel;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BindingVariables.badgeModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // A change of every property (_all) on observed field 0 raises bit 0x1; returning true has
        // the runtime schedule a rebind for it.
        if (localFieldId == 0 && fieldId == BindingVariables._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CurrentLiveEventUIState badgeModel = mBadgeModel;
        CurrentEventUIState badgeModelCurrentEvent = null;
        AuthState badgeModelPlayUIState = null;
        String badgeModelCurrentEventTitle = null;
        Badge badgeModelCurrentEventBadge = null;
        Image badgeModelCurrentEventImage = null;

        // 0x30 means a new badge model or a full rebind. Example: after only setBadgeModel, dirty
        // is 0x10 and 0x10 & 0x30 is non-zero, while the subtitle, caption and content-description
        // blocks (0x24, 0x28, 0x22) are skipped.
        if ((dirtyFlags & 0x30L) != 0) {
            if (badgeModel != null) {
                badgeModelCurrentEvent = badgeModel.getCurrentEvent();
                badgeModelPlayUIState = badgeModel.getPlayUIState();
            }
            if (badgeModelCurrentEvent != null) {
                badgeModelCurrentEventTitle = badgeModelCurrentEvent.getTitle();
                badgeModelCurrentEventBadge = badgeModelCurrentEvent.getBadge();
                badgeModelCurrentEventImage = badgeModelCurrentEvent.getImage();
            }
            TextViewBindingAdapter.setText(this.titleView, badgeModelCurrentEventTitle);
            // The badge view is hidden when the event has no badge and bound only when it has one,
            // so a reused card does not keep an old badge showing.
            this.badgeView.setVisibility(VisibilityUtils.visibleOrGone(badgeModelCurrentEventBadge != null));
            if (badgeModelCurrentEventBadge != null) {
                this.badgeView.bind(ItemMapperKt.toItemModel(badgeModelCurrentEventBadge));
            }
            // The URL is null when there is no event or no image; the other arguments are passed
            // as 0 and nulls.
            ImageLoadKt.loadImageFromUrl(this.imageView, badgeModelCurrentEventImage != null ? badgeModelCurrentEventImage.getUrl() : null, 0, null, null, null);
            // The tier bar gets the current event as its app bar model and the play state as its
            // action model; both are null when the badge model is null.
            this.overlayView.setAppBarModel(badgeModelCurrentEvent);
            this.overlayView.setActionModel(badgeModelPlayUIState);
        }
        if ((dirtyFlags & 0x24L) != 0) {
            TextViewBindingAdapter.setText(this.subtitleView, mSubtitle);
        }
        if ((dirtyFlags & 0x28L) != 0) {
            TextViewBindingAdapter.setText(this.captionView, mDescription);
        }
        if ((dirtyFlags & 0x22L) != 0) {
            // The title variable becomes the caption's spoken text, so accessibility services read
            // the title instead of the countdown.
            this.captionView.setContentDescription(mTitle);
        }
        // Runs the tier bar's pending bindings in the same pass, on every call, whatever bits were
        // set.
        executeBindingsOn(overlayView);
    }
}

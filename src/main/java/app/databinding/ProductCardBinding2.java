/*
 * Abstract binding for a product card. It exposes a thumbnail, an overlay, a progress bar, a
 * badge, a premium tag, five text fields, a footer, a divider, the CardView and a ConstraintLayout
 * Barrier. It accepts two possible data sources, a TabLineupItemState content item and a Tier hub
 * item. Each is stored in its own protected field through an abstract setter that a concrete
 * subclass implements. No inflate methods are declared here.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.feed.Tier;
import app.episodes.OttShowUiState;
import ott.android.component.shared.views.widgets.BadgeView;
import ott.android.core.ui.widgets.PremiumTagView;

public abstract class ProductCardBinding2 extends ViewDataBinding {

    /**
     * A Barrier is a ConstraintLayout helper that takes its position from the views it references
     * and draws nothing.
     */
    @NonNull
    public final Barrier barrier;
    @NonNull
    public final BadgeView badge;
    @NonNull
    public final CardView cardView;
    @NonNull
    public final View divider;
    @NonNull
    public final ConstraintLayout footer;
    @NonNull
    public final ConstraintLayout infoLayout;
    @NonNull
    public final ImageView overlay;
    @NonNull
    public final ProgressBar progress;
    @NonNull
    public final PremiumTagView premiumTag;
    @NonNull
    public final ImageView thumbnail;
    @NonNull
    public final TextView durationText;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView ratingText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView priceText;
    /**
     * Both fields are independent, so setting one never clears the other.
     */
    protected OttShowUiState.TabLineupItemState mContentItem;
    protected Tier mHubItem;
    /**
     * Views arrive in this parameter order, which differs from the field order; several TextViews
     * and the two ConstraintLayouts share types, so a misordered argument would compile but bind
     * the wrong view.
     */
    protected ProductCardBinding2(Object _bindingComponent, View _root, int _localFieldCount
        , Barrier barrier
        , ImageView thumbnail
        , ImageView overlay
        , ProgressBar progress
        , ConstraintLayout infoLayout
        , BadgeView badge
        , TextView titleText
        , TextView subtitleText
        , TextView priceText
        , PremiumTagView premiumTag
        , TextView ratingText
        , TextView durationText
        , ConstraintLayout footer
        , View divider
        , CardView cardView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.barrier = barrier;
        this.thumbnail = thumbnail;
        this.overlay = overlay;
        this.progress = progress;
        this.infoLayout = infoLayout;
        this.badge = badge;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.priceText = priceText;
        this.premiumTag = premiumTag;
        this.ratingText = ratingText;
        this.durationText = durationText;
        this.footer = footer;
        this.divider = divider;
        this.cardView = cardView;
    }
    /**
     * Subclasses store the value in mContentItem; setHubItem below does the same for mHubItem.
     */
    public abstract void setContentItem(@Nullable OttShowUiState.TabLineupItemState contentItem);
    public abstract void setHubItem(@Nullable Tier hubItem);
}

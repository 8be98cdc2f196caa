/*
 * Holds typed references to the eighteen views of a layout built around three CardView containers,
 * plus five bindable variables: four click listeners and a ProductItem. It has no binding logic or
 * inflate helper of its own. A subclass must implement the five abstract setters and do the
 * binding through ViewDataBinding. The constructor forwards the binding component, root and local
 * field count to ViewDataBinding and stores each view.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.products.ProductItem;

public abstract class ViewBindingBase extends ViewDataBinding {

    // views
    @NonNull
    final public androidx.constraintlayout.widget.Barrier barrier;
    @NonNull
    final public androidx.cardview.widget.CardView cardContainer;
    @NonNull
    final public android.widget.Button actionButton;
    @NonNull
    final public android.widget.ImageView iconView;
    @NonNull
    final public android.view.View separator;
    @NonNull
    final public de.hdodenhof.circleimageview.CircleImageView avatarImage;
    @NonNull
    final public android.widget.TextView titleText;
    @NonNull
    final public android.widget.TextView subtitleText;
    @NonNull
    final public tv.tou.android.shared.views.widgets.UnderlineTextView underlinedTitle;
    @NonNull
    final public android.widget.TextView priceText;
    @NonNull
    final public android.widget.TextView footerText;
    @NonNull
    final public tv.tou.android.shared.views.widgets.UnderlineTextView underlinedDescription;
    @NonNull
    final public androidx.cardview.widget.CardView secondCard;
    @NonNull
    final public android.widget.Button secondaryButton;
    @NonNull
    final public android.widget.ImageView badgeIcon;
    @NonNull
    final public android.view.View divider;
    @NonNull
    final public androidx.cardview.widget.CardView thirdCard;
    @NonNull
    final public android.widget.TextView label;
    // variables
    @Bindable
    protected android.view.View.OnClickListener primaryClickListener;
    @Bindable
    protected android.view.View.OnClickListener secondaryClickListener;
    @Bindable
    protected android.view.View.OnClickListener tertiaryClickListener;
    @Bindable
    protected android.view.View.OnClickListener quaternaryClickListener;
    @Bindable
    protected ProductItem details;

    /**
     * Each view parameter is assigned to the field of the same name. Views of the same type, such
     * as the five TextView parameters, are told apart only by position, so callers must pass them
     * in this exact order.
     */
    protected ViewBindingBase(Object bindingComponent, View root, int localFieldCount
        , androidx.constraintlayout.widget.Barrier barrier
        , androidx.cardview.widget.CardView cardContainer
        , android.widget.Button actionButton
        , android.widget.ImageView iconView
        , android.view.View separator
        , de.hdodenhof.circleimageview.CircleImageView avatarImage
        , android.widget.TextView titleText
        , android.widget.TextView subtitleText
        , tv.tou.android.shared.views.widgets.UnderlineTextView underlinedTitle
        , android.widget.TextView priceText
        , android.widget.TextView footerText
        , tv.tou.android.shared.views.widgets.UnderlineTextView underlinedDescription
        , androidx.cardview.widget.CardView secondCard
        , android.widget.Button secondaryButton
        , android.widget.ImageView badgeIcon
        , android.view.View divider
        , androidx.cardview.widget.CardView thirdCard
        , android.widget.TextView label
) {
        // localFieldCount is passed to ViewDataBinding, which uses it to size the observable slots
        // the subclass may register.
        super(bindingComponent, root, localFieldCount);
        this.barrier = barrier;
        this.cardContainer = cardContainer;
        this.actionButton = actionButton;
        this.iconView = iconView;
        this.separator = separator;
        this.avatarImage = avatarImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.underlinedTitle = underlinedTitle;
        this.priceText = priceText;
        this.footerText = footerText;
        this.underlinedDescription = underlinedDescription;
        this.secondCard = secondCard;
        this.secondaryButton = secondaryButton;
        this.badgeIcon = badgeIcon;
        this.divider = divider;
        this.thirdCard = thirdCard;
        this.label = label;
    }
    /**
     * Every setter accepts null; what a null listener or details object does to the views is
     * decided by the subclass.
     */
    public abstract void setPrimaryClickListener(@Nullable android.view.View.OnClickListener primaryClickListener);
    public abstract void setSecondaryClickListener(@Nullable android.view.View.OnClickListener secondaryClickListener);
    public abstract void setTertiaryClickListener(@Nullable android.view.View.OnClickListener tertiaryClickListener);
    public abstract void setQuaternaryClickListener(@Nullable android.view.View.OnClickListener quaternaryClickListener);
    /**
     * details is the only non-listener variable; it is typed as ProductItem and set through its
     * own abstract setter.
     */
    public abstract void setDetails(@Nullable ProductItem details);
}

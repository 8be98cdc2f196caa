/*
 * Binds a product card layout by mapping the inflated view tree into slots, holding one
 * ProductItem and four click listeners, and writing them into the views on the next binding pass.
 * Each setter ORs a bit into dirtyFlags and requests a rebind. executeBindings then takes and
 * clears those bits under the lock and updates only the views whose inputs changed. A full
 * invalidation, which the constructor runs once, also writes four fixed labels with icons that no
 * setter rewrites.
 */
package app.databinding;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding3.BindingVariables;
import app.databinding3.DimenIds;
import app.databinding3.StringResources;
import app.databinding3.ViewIds;
import app.image.ImageLoadKt;
import app.ui.placeholders.ViewBindingsKt;

import de.hdodenhof.circleimageview.CircleImageView;

import app.imageload.ImageLoadState;

import app.products.ProductItem;

import androidx.appcompat.content.res.AppCompatResources;

import theme.ColorIds2;

import androidx.databinding.adapters.TextViewBindingAdapter;

import tv.tou.android.shared.views.widgets.UnderlineTextView;

public class ProductCardBinding extends ViewBindingBase {

    /**
     * No included layouts are declared, so mapBindings receives null for the include table.
     */
    private static final ViewDataBinding.IncludedLayouts NO_INCLUDES = null;
    /**
     * Maps four view IDs straight to slots 10 to 13 of the 14-slot bindings array; mapBindings
     * fills the remaining slots itself.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(ViewIds.badgeText, 10);
        sViewsWithIds.put(ViewIds.badgeCard, 11);
        sViewsWithIds.put(ViewIds.badgeIcon, 12);
        sViewsWithIds.put(ViewIds.headerImage, 13);
    }

    /**
     * The card's root, taken from slot 0 and kept only so its tag can be cleared.
     */
    private final ConstraintLayout rootLayout;
    /**
     * Taken from slot 5. This field hides the base's priceText, so the base's view must be read
     * through super before this field is assigned.
     */
    private final UnderlineTextView priceText;
    /** The card's title: the base's TextView slot that slot 2 fills. */
    private final TextView titleView;
    /**
     * One bit per input: 0x1 details, 0x2 tertiary, 0x4 secondary, 0x8 primary, 0x10 quaternary
     * listener, 0x20 full rebind. Starting at -1 marks everything pending until the constructor's
     * invalidateAll narrows it to 0x20.
     */
    private long dirtyFlags = -1L;

    /**
     * Public entry point that maps the root into a 14-slot array and hands it to the private
     * constructor.
     */
    public ProductCardBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 14, NO_INCLUDES, sViewsWithIds));
    }

    /**
     * Passes the mapped slots in the base's parameter order, with null where this layout has no
     * such view and 0 observable fields. It then clears view tags and schedules a first full
     * binding.
     */
    private ProductCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , null
                , (CardView) bindings[8]
                , null
                , (ImageView) bindings[13]
                , (View) bindings[9]
                , (CircleImageView) bindings[1]
                , null
                , (TextView) bindings[3]
                , null
                , (TextView) bindings[2]
                , null
                , (UnderlineTextView) bindings[4]
                , (CardView) bindings[6]
                , null
                , (ImageView) bindings[12]
                , (View) bindings[7]
                , (CardView) bindings[11]
                , (TextView) bindings[10]
        );
        this.cardContainer.setTag(null);
        this.separator.setTag(null);
        // Reads the base's TextView field through super because the priceText field declared here
        // hides it in unqualified use.
        this.titleView = super.priceText;
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.priceText = (UnderlineTextView) bindings[5];
        this.priceText.setTag(null);
        this.avatarImage.setTag(null);
        this.subtitleText.setTag(null);
        this.titleView.setTag(null);
        this.underlinedDescription.setTag(null);
        this.secondCard.setTag(null);
        this.divider.setTag(null);
        // Links the root view to this binding before the first rebind is requested.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Uses plain assignment rather than OR, so older bits are dropped. Since 0x20 is part
            // of every mask in executeBindings, it already forces every section to run.
            dirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock the setters write under, so a bit set concurrently is not
        // missed.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BindingVariables.details == variableId) {
            setDetails((ProductItem) variable);
        } else if (BindingVariables.tertiaryClickListener == variableId) {
            setTertiaryClickListener((View.OnClickListener) variable);
        } else if (BindingVariables.secondaryClickListener == variableId) {
            setSecondaryClickListener((View.OnClickListener) variable);
        } else if (BindingVariables.primaryClickListener == variableId) {
            setPrimaryClickListener((View.OnClickListener) variable);
        } else if (BindingVariables.quaternaryClickListener == variableId) {
            setQuaternaryClickListener((View.OnClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPrimaryClickListener(View.OnClickListener PrimaryClickListener) {
        // The value is stored before the bit is set, so the next pass reads the new listener. Bit
        // 0x8 makes executeBindings reapply it to cardContainer and separator only.
        this.primaryClickListener = PrimaryClickListener;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BindingVariables.primaryClickListener);
        super.requestRebind();
    }

    @Override
    public void setSecondaryClickListener(View.OnClickListener SecondaryClickListener) {
        // Bit 0x4 limits the next pass to priceText's click listener.
        this.secondaryClickListener = SecondaryClickListener;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BindingVariables.secondaryClickListener);
        super.requestRebind();
    }

    @Override
    public void setTertiaryClickListener(View.OnClickListener TertiaryClickListener) {
        // Bit 0x2 sends this listener to both secondCard and divider on the next pass.
        this.tertiaryClickListener = TertiaryClickListener;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingVariables.tertiaryClickListener);
        super.requestRebind();
    }

    @Override
    public void setQuaternaryClickListener(View.OnClickListener QuaternaryClickListener) {
        // Bit 0x10 sends this listener to underlinedDescription on the next pass.
        this.quaternaryClickListener = QuaternaryClickListener;
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BindingVariables.quaternaryClickListener);
        super.requestRebind();
    }

    @Override
    public void setDetails(ProductItem details) {
        // Bit 0x1 refreshes the avatar, subtitle and title. Passing null writes null into all
        // three.
        this.details = details;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingVariables.details);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Snapshots and clears the bits under the lock, so a setter called during the pass sets
        // fresh bits for the next pass instead of having them wiped.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        ProductItem details = this.details;
        View.OnClickListener tertiaryClickListener = this.tertiaryClickListener;
        View.OnClickListener secondaryClickListener = this.secondaryClickListener;
        View.OnClickListener primaryClickListener = this.primaryClickListener;
        View.OnClickListener quaternaryClickListener = this.quaternaryClickListener;
        // 0x21 keeps the details bit plus the full-rebind bit. For example, after only
        // setSecondaryClickListener dirtyFlags is 0x4, so this is 0 and the details views are left
        // untouched.
        long detailsDirty = 0x21L & dirtyFlags;
        String detailsTitle;
        String detailsSubtitle;
        String detailsImageUrl;
        // A null ProductItem leaves all three strings null, and they are still written below
        // whenever detailsDirty is set.
        if (detailsDirty != 0L && details != null) {
            detailsTitle = details.getTitle();
            detailsImageUrl = details.getImageUrl();
            detailsSubtitle = details.getSubtitle();
        } else {
            detailsTitle = null;
            detailsSubtitle = null;
            detailsImageUrl = null;
        }
        long tertiaryDirty = 0x22L & dirtyFlags;
        long secondaryDirty = 0x24L & dirtyFlags;
        long quaternaryDirty = 0x30L & dirtyFlags;
        // 0x28 covers the primary listener bit or a full rebind, and the same listener goes to two
        // views.
        if ((0x28L & dirtyFlags) != 0L) {
            this.cardContainer.setOnClickListener(primaryClickListener);
            ((UnderlineTextView) this.separator).setOnClickListener(primaryClickListener);
        }
        // Runs only on a full rebind, because these labels and icons come from resources and
        // depend on no variable. Separator and divider are cast to UnderlineTextView, so the
        // layout must use that type for them.
        if ((dirtyFlags & 0x20L) != 0L) {
            View separator = this.separator;
            String separatorLabel = separator.getResources().getString(StringResources.separator_label);
            Context separatorContext = this.separator.getContext();
            // Read once and reused for both separator and divider.
            int linkIcon = ColorIds2.link_icon;
            ViewBindingsKt.setTextWithIcon((UnderlineTextView) separator, separatorLabel,
                    AppCompatResources.getDrawable(separatorContext, linkIcon), null, false, true, true);
            UnderlineTextView priceText = this.priceText;
            ViewBindingsKt.setTextWithIcon(priceText, priceText.getResources().getString(StringResources.price_label),
                    AppCompatResources.getDrawable(this.priceText.getContext(), DimenIds.price_icon), null, false, true, true);
            UnderlineTextView underlinedDescription = this.underlinedDescription;
            ViewBindingsKt.setTextWithIcon(underlinedDescription,
                    underlinedDescription.getResources().getString(StringResources.description_label),
                    AppCompatResources.getDrawable(this.underlinedDescription.getContext(), ColorIds2.description_icon), null,
                    false, true, false);
            View divider = this.divider;
            ViewBindingsKt.setTextWithIcon((UnderlineTextView) divider,
                    divider.getResources().getString(StringResources.divider_label),
                    AppCompatResources.getDrawable(this.divider.getContext(), linkIcon), null, false, true, true);
        }
        if (secondaryDirty != 0L) {
            this.priceText.setOnClickListener(secondaryClickListener);
        }
        if (detailsDirty != 0L) {
            CircleImageView avatarImage = this.avatarImage;
            // When details is null or unchanged-but-dirty by full rebind with no item, the URL
            // passed here is null, alongside the placeholder drawable and the LOADING state.
            ImageLoadKt.loadImageFromUrl(avatarImage, detailsImageUrl, 0,
                    AppCompatResources.getDrawable(avatarImage.getContext(), DimenIds.avatar_placeholder),
                    ImageLoadState.LOADING, null);
            TextViewBindingAdapter.setText(this.subtitleText, detailsSubtitle);
            TextViewBindingAdapter.setText(this.titleView, detailsTitle);
        }
        if (quaternaryDirty != 0L) {
            this.underlinedDescription.setOnClickListener(quaternaryClickListener);
        }
        if (tertiaryDirty != 0L) {
            this.secondCard.setOnClickListener(tertiaryClickListener);
            ((UnderlineTextView) this.divider).setOnClickListener(tertiaryClickListener);
        }
    }
}

/*
 * Binds one carousel card by copying a CardItem, a position, a favorite-status listener and a
 * CarouselPageViewModel into the card's texts, images, badge and call-to-action buttons. Each
 * setter stores its value, ORs one bit into mDirtyFlags and requests a rebind. executeBindings
 * later takes and clears those bits under the lock and reruns only the view updates whose mask
 * contains a changed bit. Bit 0x10 marks a full rebind and is part of every mask, so invalidateAll
 * refreshes everything. For the current item the view model returns a CarouselPageState, and its
 * three image buttons drive the CTA buttons through CarouselCtaBinder.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import bindingadapters.BadgeBindingAdapters;
import app.carousel.CarouselCtaBinder;
import app.databinding3.BindingVariables;
import app.favorites.service.FavoriteStatusObserver;
import app.feed.Badge;
import app.feed.CardItem;
import app.feed.Image;
import app.feed.ImageSize;
import app.image.ImageLoadKt;
import carousel.CarouselPageImage;
import carousel.CarouselPageState;
import app.ui.SizeComparisonKt;
import app.ui.placeholders.ViewBindingsKt;
import visibility.VisibilityUtils;

import tv.tou.android.home.viewmodels.CarouselPageViewModel;

public class CarouselItemBinding extends CarouselItemBaseBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views without binding expressions carry no tag, so mapBindings finds them by view id
     * instead. Each id here maps to its slot, 12 to 15, in the bindings array.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(app.databinding3.ViewIds.cardDivider, 12);
        sViewsWithIds.put(app.databinding3.ViewIds.secondaryIcon, 13);
        sViewsWithIds.put(app.databinding3.ViewIds.cardContainer, 14);
        sViewsWithIds.put(app.databinding3.ViewIds.cardRoot, 15);
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView cardView;

    /**
     * Starts with every bit set, and the constructor's invalidateAll then replaces that with 0x10.
     * Bits: 0x1 item, 0x2 position, 0x4 listener, 0x8 viewModel, 0x10 full rebind.
     */
    private long mDirtyFlags = -1L;

    public CarouselItemBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and fills a 16-slot array, slots 0 to 15, with the
        // views it finds by tag or through the id table. The private constructor then casts each
        // slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private CarouselItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 means no observable fields are watched, which matches onFieldChange
        // always returning false. The null arguments leave those base-class view fields empty for
        // this layout.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (android.widget.Button) bindings[7]
            , (android.widget.Button) bindings[9]
            , (android.widget.Button) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , null
            , (android.widget.ImageView) bindings[13]
            , (android.view.View) bindings[12]
            , (android.widget.TextView) bindings[3]
            , null
            , (android.widget.ImageView) bindings[1]
            , null
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (ott.android.component.shared.views.widgets.BadgeView) bindings[2]
            , (android.widget.TextView) bindings[5]
            );
        // Clears the binding tags that inflation left on views with expressions. The root keeps a
        // tag through setRootTag, so the binding can still be found from its root view.
        this.primaryCtaButton.setTag(null);
        this.primaryCtaAltButton.setTag(null);
        this.secondaryCtaButton.setTag(null);
        this.pageCtaButton.setTag(null);
        this.pageCtaIcon.setTag(null);
        this.subtitle.setTag(null);
        this.imageView.setTag(null);
        this.cardView = (androidx.cardview.widget.CardView) bindings[0];
        this.cardView.setTag(null);
        this.topIcon.setTag(null);
        this.overline.setTag(null);
        this.overlineText.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // Schedules the first full bind, so the views reflect the variables, all null at this
        // point, before any setter runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns instead of ORing, because the full-rebind bit alone already satisfies every mask
        // tested in executeBindings.
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Unknown variable ids return false, which tells the caller the variable is not part of
        // this layout. A value of the wrong type for a known id fails the cast.
        boolean variableSet = true;
        if (BindingVariables.item == variableId) {
            setItem((app.feed.CardItem) variable);
        }
        else if (BindingVariables.position == variableId) {
            setPosition((java.lang.Integer) variable);
        }
        else if (BindingVariables.listener == variableId) {
            setListener((app.favorites.service.FavoriteStatusObserver) variable);
        }
        else if (BindingVariables.viewModel == variableId) {
            setViewModel((tv.tou.android.home.viewmodels.CarouselPageViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable app.feed.CardItem Item) {
        // The field is written before the dirty bit, so the next executeBindings reads the new
        // value. notifyPropertyChanged informs observers of this binding object itself.
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingVariables.item);
        super.requestRebind();
    }
    @Override
    public void setPosition(@Nullable java.lang.Integer Position) {
        this.mPosition = Position;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingVariables.position);
        super.requestRebind();
    }
    @Override
    public void setListener(@Nullable app.favorites.service.FavoriteStatusObserver Listener) {
        this.mListener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BindingVariables.listener);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable tv.tou.android.home.viewmodels.CarouselPageViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BindingVariables.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reads and clears the flags in one locked step. A setter that runs while binding is
            // in progress sets a fresh bit and triggers another pass, so its change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CardItem item = mItem;
        Integer position = mPosition;
        FavoriteStatusObserver listener = mListener;
        CarouselPageViewModel viewModel = mViewModel;
        String itemOverline = null;
        String itemTitle = null;
        String itemSubtitle = null;
        Image itemImage = null;
        Badge itemBadge = null;
        ImageSize itemImageImageSize = null;
        String itemImageUrl = null;
        Image itemSecondaryImage = null;
        String itemSecondaryImageUrl = null;
        int itemSubtitleVisibility = 0;
        int itemTitleVisibility = 0;
        int itemImageUrlVisibility = 0;
        int itemSizeIconRes = 0;
        int itemPosition = 0;
        CarouselPageState pageState = null;
        CarouselPageImage primaryImage = null;
        CarouselPageImage secondaryImage = null;
        CarouselPageImage pageImage = null;
        int pageImageVisibility = 0;

        // 0x1f covers all five bits, so this outer test only skips the block when nothing is
        // dirty.
        if ((dirtyFlags & 0x1fL) != 0) {
            // Mask 0x11 means item or full rebind, since the overline, title, subtitle, logo and
            // badge all come from the item alone. With a null item all of them stay null, and the
            // visibility helpers receive null.
            if ((dirtyFlags & 0x11L) != 0) {
                if (item != null) {
                    itemOverline = item.getGenre();
                    itemTitle = item.getItemId();
                    itemSubtitle = item.getSubtitle();
                    itemImage = item.getLogoImage();
                    itemBadge = item.getBadge();
                }
                itemSubtitleVisibility = VisibilityUtils.textVisibility(itemSubtitle);
                if (itemImage != null) {
                    itemImageUrl = itemImage.getUrl();
                    itemImageImageSize = itemImage.getImageSize();
                }
                // the title is shown or hidden depending on the image url
                itemTitleVisibility = VisibilityUtils.stringVisibility(itemImageUrl);
                itemImageUrlVisibility = VisibilityUtils.urlVisibility(itemImageUrl);
                // The logo's ImageSize selects the resource that later becomes the top icon's
                // maximum height. When there is no logo, sizeIconRes receives null.
                itemSizeIconRes = SizeComparisonKt.sizeIconRes(itemImageImageSize);
            }
            // Mask 0x13 includes the position bit. A position-only change therefore reads the
            // background image URL again, so it can be reloaded with the new position.
            if ((dirtyFlags & 0x13L) != 0) {
                if (item != null) {
                    itemSecondaryImage = item.getBackgroundImage();
                }
                if (itemSecondaryImage != null) {
                    itemSecondaryImageUrl = itemSecondaryImage.getUrl();
                }
            }
        }
        if ((dirtyFlags & 0x13L) != 0) {
            // safeUnbox turns a null position into 0, so the background loader always receives an
            // int.
            itemPosition = safeUnbox(position);
        }
        // Mask 0x1d means item, listener, viewModel or full rebind. Without a view model,
        // pageState stays null, and every CTA is then bound with a null image.
        if ((dirtyFlags & 0x1dL) != 0) {
            if (viewModel != null) {
                pageState = viewModel.carouselPageState(item);
            }
            // The primary and secondary images are only needed under mask 0x19 (item, viewModel or
            // full rebind). A change to the listener alone skips reading them.
            if ((dirtyFlags & 0x19L) != 0 && pageState != null) {
                primaryImage = pageState.getPrimaryImageButton();
                secondaryImage = pageState.getSecondaryImageButton();
            }
            // The tertiary image is read under the wider mask because the page CTA is bound again
            // when only the listener changes.
            if (pageState != null) {
                pageImage = pageState.getTertiaryImageButton();
            }
            if ((dirtyFlags & 0x19L) != 0) {
                pageImageVisibility = VisibilityUtils.pageImageVisibility(pageImage);
            }
        }

        if ((dirtyFlags & 0x19L) != 0) {
            // The same primary image goes to both the normal and the alternate primary button, and
            // the only difference is the final Boolean argument.
            CarouselCtaBinder.bindCta(this.primaryCtaButton, primaryImage, viewModel, null, null, null, java.lang.Boolean.FALSE);
            CarouselCtaBinder.bindCta(this.primaryCtaAltButton, primaryImage, viewModel, null, null, null, java.lang.Boolean.TRUE);
            CarouselCtaBinder.bindCta(this.secondaryCtaButton, secondaryImage, viewModel, null, null, null, null);
            // The page CTA button and its icon share one visibility, derived from the tertiary
            // image.
            this.pageCtaButton.setVisibility(pageImageVisibility);
            this.pageCtaIcon.setVisibility(pageImageVisibility);
        }
        if ((dirtyFlags & 0x1dL) != 0) {
            // Only the page CTA also receives the item, the favorite listener and its icon view,
            // and this is why it depends on the listener bit.
            CarouselCtaBinder.bindCta(this.pageCtaButton, pageImage, viewModel, item, listener, this.pageCtaIcon, null);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitle, itemSubtitle);
            this.subtitle.setVisibility(itemSubtitleVisibility);
            // The maximum height is applied before the logo is loaded into the top icon.
            ViewBindingsKt.setMaxHeightDp(this.topIcon, itemSizeIconRes);
            this.topIcon.setVisibility(itemImageUrlVisibility);
            // The logo loads with position 0, whereas the background image below receives the
            // card's position.
            ImageLoadKt.loadImageFromUrl(this.topIcon, itemImageUrl, 0, null, null, null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.overline, itemOverline);
            BadgeBindingAdapters.bindBadge(this.overlineText, itemBadge);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, itemTitle);
            this.title.setVisibility(itemTitleVisibility);
            if (getBuildSdkInt() >= 4) {
                // The top icon's content description reuses the title value, so the logo is
                // announced with the same text that the title view holds.
                this.topIcon.setContentDescription(itemTitle);
            }
        }
        if ((dirtyFlags & 0x13L) != 0) {
            // A null URL, caused by no item or no background image, is still passed to the loader.
            ImageLoadKt.loadImageFromUrl(this.imageView, itemSecondaryImageUrl, itemPosition, null, null, null);
        }
    }
}

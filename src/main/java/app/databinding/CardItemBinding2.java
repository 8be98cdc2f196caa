/*
 * Binds a card list item, a MaterialCardView holding an image and a title, to a CardItem, and
 * sends card clicks to a presenter. Each setter stores its variable, raises a dirty bit and
 * requests a rebind. executeBindings then takes the bits under the lock and applies only the view
 * updates those bits select. Bit 0x1 marks the item, 0x2 the presenter and 0x4 a full refresh. The
 * presenter bit feeds no view, because the presenter is read only when a click arrives through
 * onClick.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;

import app.databinding3.BindingVariables;
import app.image.ImageLoadKt;
import app.ui.placeholders.ViewBindingsKt;
import callback.ActionClickHandler;
import cards.CardModels.CardItem;
import listeners.BindingTag;
import androidx.databinding.adapters.TextViewBindingAdapter;
import visibility.VisibilityUtils;

public class CardItemBinding2 extends BaseItemBinding2 implements ActionClickHandler.ClickHandler {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts INCLUDES = null;
    private static final SparseIntArray VIEWS_WITH_IDS = null;

    /**
     * The field starts with every bit set, but the constructor's invalidateAll replaces it with
     * 0x4, so the first pass binds every view and attaches the click listener.
     */
    private long dirtyFlags = -1L;
    private final MaterialCardView cardView;
    private final ImageView imageView;
    private final TextView textView;
    private final View.OnClickListener clickCallback;

    public CardItemBinding2(androidx.databinding.DataBindingComponent component, View root) {
        // mapBindings fills three slots: the card at 0, the image at 1 and the text at 2. No
        // includes or id lookups are needed.
        this(component, root, androidx.databinding.ViewDataBinding.mapBindings(component, root, 3, INCLUDES, VIEWS_WITH_IDS));
    }

    private CardItemBinding2(androidx.databinding.DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0);

        cardView = (MaterialCardView) bindings[0];
        cardView.setTag(null);
        imageView = (ImageView) bindings[1];
        imageView.setTag(null);
        textView = (TextView) bindings[2];
        textView.setTag(null);
        setRootTag(root);

        clickCallback = new ActionClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Reading and clearing the bits in one locked step means a setter on another thread either
        // lands in this pass or sets fresh bits for the next one, so no change is lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        CardItem item = this.item;
        String title = null;
        int imageHeight = 0;
        String imageUrl = null;
        boolean hidden = false;
        String itemDescription = null;

        // Mask 0x5 means the item changed or a full refresh is due. After setItem alone (0x1) the
        // values are pulled again. A null item leaves them at null, 0 and false.
        if ((dirtyFlags & 0x5L) != 0) {
            if (item != null) {
                title = item.getTitle();
                imageHeight = item.getImageHeight();
                imageUrl = item.getImageUrl();
                hidden = item.isHidden();
                itemDescription = item.getDescription();
            }
        }

        int imageViewViability = 0;
        int textViewViability = 0;

        if ((dirtyFlags & 0x5L) != 0) {
            // Both visibilities come from the one hidden flag, through two different
            // VisibilityUtils mappings for the image and for the text.
            imageViewViability = VisibilityUtils.toVisibility(hidden);
            textViewViability = VisibilityUtils.toGoneVisibility(hidden);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // Based on API 4
            if (androidx.databinding.ViewDataBinding.getBuildSdkInt() >= 4) {
                cardView.setContentDescription(itemDescription);
                imageView.setContentDescription(title);
            }

            ViewBindingsKt.setHeightFromDimen(imageView, imageHeight);
            imageView.setVisibility(imageViewViability);

            ImageLoadKt.loadImageFromUrl(imageView, imageUrl, 0, null, null, null);

            TextViewBindingAdapter.setText(textView, title);
            textView.setVisibility(textViewViability);
        }
        // Only a full refresh (0x4) reattaches the listener. setItem (0x1) fails this test and
        // needs none, because onClick reads the current item when a click arrives.
        if ((dirtyFlags & 0x4L) != 0) {
            cardView.setOnClickListener(clickCallback);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true only for the item and presenter ids, so the caller can tell an unknown id
        // from one this binding accepts.
        if (BindingVariables.item == variableId) {
            setItem((CardItem) variable);
        }
        else if (BindingVariables.presenter == variableId) {
            setPresenter((BindingTag) variable);
        }
        else {
            return false;
        }
        return true;
    }

    public void setItem(CardItem item) {
        this.item = item;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingVariables.item);
        super.requestRebind();
    }

    public void setPresenter(BindingTag presenter) {
        this.callback = presenter;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingVariables.presenter);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        BindingTag presenter = this.callback;
        CardItem item = this.item;
        // Clicks before both the presenter and the item are set do nothing; otherwise the
        // presenter receives the item's id.
        if (presenter != null && item != null) {
            presenter.onClick(item.getId());
        }
    }
}

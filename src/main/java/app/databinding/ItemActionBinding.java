/*
 * Binds one channel card row to its views. executeBindings reads the item's next title and next
 * time, formats the title into a string resource, and sets the root's visibility from the raw
 * title. The action button gets its fixed label, icon, description and click listener only on a
 * full rebind. A single long of dirty bits connects the setters to executeBindings: 0x1 marks a
 * new item and 0x2 marks a full invalidate. A click comes back through onClick, which walks item,
 * then its call to action, then its primary click function.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.databinding3.BindingVariables;
import app.databinding3.StringResources;
import app.feed2.CallToAction;
import app.feed2.ChannelCardUiState;
import app.ui.placeholders.ViewBindingsKt;

import callback.ActionClickHandler;
import androidx.appcompat.content.res.AppCompatResources;
import theme.ColorIds;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import visibility.VisibilityUtils;

/**
 * Binds a ChannelCardUiState row: the next program's title and time and one action button. It observes no fields, so
 * only setItem or a full rebind starts a new pass.
 */
@SuppressWarnings("unchecked")
public class ItemActionBinding extends app.databinding.ChannelHeaderBinding implements ActionClickHandler.ClickHandler {

    /**
     * Null because the layout includes no other layouts. With sViewsWithIds also null, mapBindings
     * finds only the tagged views.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Root layout taken from bindings[0]. Its visibility follows whether the title is empty, so
     * the whole row hides, not just the title text.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * The only click callback. Its id 1 is passed back to onClick, which ignores the id because no
     * other callback exists.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    /**
     * Starts with every bit set, but the constructor's invalidateAll overwrites it with 0x2 before
     * any pass runs.
     */
    private long mDirtyFlags = -1L;


    public ItemActionBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: root at 0, title at 1, subtitle at 2 and button at 3, matching the casts
        // below.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemActionBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing here is observed. The base class takes title,
        // button and subtitle in that order, so the indices 1, 3, 2 must not be reordered.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.Button) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the layout tags that mapBindings used to find these views.
        this.mboundView0.setTag(null);
        this.titleText.setTag(null);
        this.actionButton.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        mCallback1 = new ActionClickHandler(this, 1);
        // Schedules the first full pass so the button is wired even if setItem is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. Both masks in executeBindings include 0x2 (0x3 and
                // 0x2), so a full invalidate alone still redraws the item text as well as the
                // button.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any pending bit counts. There is no included binding to ask as well.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the item variable is accepted. Any other id returns false and changes nothing.
        if (BindingVariables.item == variableId) {
            setItem((ChannelCardUiState) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable ChannelCardUiState Item) {
        this.mItem = Item;
        synchronized(this) {
            // Sets the bit under the same lock that executeBindings uses to read and clear, so a
            // call during a pass is not lost but triggers a later one.
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners first, then asks for a rebind.
        notifyPropertyChanged(BindingVariables.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields, no observable exists to report a change, so this always returns
        // false.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes a snapshot and clears it under the lock. Bits set after this point belong to
            // the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ChannelCardUiState item = mItem;
        java.lang.String itemTitleJavaLangString = null;
        java.lang.String itemSubtitle = null;
        java.lang.String itemTitle = null;
        int itemTitleVisibility = 0;
        int itemSubtitleVisibility = 0;

        // 0x3 is the item bit or the invalidate bit. With a null item, both strings stay null and
        // still flow into the text and visibility below.
        if ((dirtyFlags & 0x3L) != 0) {
                if (item != null) {
                    // read item.nextTime
                    itemSubtitle = item.getNextTime();
                    // read item.nextTitle
                    itemTitle = item.getNextTitle();
                }
                itemSubtitleVisibility = VisibilityUtils.visibleIfNotEmpty(itemSubtitle);
                // Formats the resource with itemTitle as its only argument. This runs even when
                // item is null, so the text gets a null argument while visibility comes from the
                // unformatted title.
                itemTitleJavaLangString = java.lang.String.format(this.titleText.getResources().getString(StringResources.itemDescription), itemTitle);
                itemTitleVisibility = VisibilityUtils.visibleIfNotEmpty(itemTitle);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Root visibility depends on the title alone. An item with a time but an empty title
            // still hides the row.
            this.mboundView0.setVisibility(itemTitleVisibility);
            TextViewBindingAdapter.setText(this.titleText, itemTitleJavaLangString);
            TextViewBindingAdapter.setText(this.subtitleText, itemSubtitle);
            this.subtitleText.setVisibility(itemSubtitleVisibility);
        }
        // 0x2 is set only by invalidateAll, never by setItem. The listener, description and icon
        // are applied once per full rebind, not on each new item.
        if ((dirtyFlags & 0x2L) != 0) {
            this.actionButton.setOnClickListener(mCallback1);
            this.actionButton.setContentDescription(this.actionButton.getResources().getString(StringResources.actionDescription));
            // Uses the same string resource for the button text as for its content description.
            ViewBindingsKt.setTextWithIcon(this.actionButton, this.actionButton.getResources().getString(StringResources.actionDescription), AppCompatResources.getDrawable(this.actionButton.getContext(), ColorIds.iconColor), null, false, true, false);
        }
    }

    @Override
    public final void onClick(int sourceId, android.view.View callbackArg_0) {
        // item.cta.onPrimaryClick()
        ChannelCardUiState item = mItem;
        // item.cta
        CallToAction itemCallToAction = null;
        // item.cta.onPrimaryClick
        Function0<Unit> itemCallToActionAction = null;
        // item != null
        boolean itemJavaLangObjectNull = false;
        // item.cta != null
        boolean itemCallToActionJavaLangObjectNull = false;
        // item.cta.onPrimaryClick != null
        boolean itemCallToActionActionJavaLangObjectNull = false;



        // Every link of item, cta and onPrimaryClick must be non-null. If any is null, the click
        // does nothing and raises no error.
        itemJavaLangObjectNull = (item) != (null);
        if (itemJavaLangObjectNull) {


            itemCallToAction = item.getCta();

            itemCallToActionJavaLangObjectNull = (itemCallToAction) != (null);
            if (itemCallToActionJavaLangObjectNull) {


                itemCallToActionAction = itemCallToAction.getOnPrimaryClick();

                itemCallToActionActionJavaLangObjectNull = (itemCallToActionAction) != (null);
                if (itemCallToActionActionJavaLangObjectNull) {




                    itemCallToActionAction.invoke();
                }
            }
        }
    }
}

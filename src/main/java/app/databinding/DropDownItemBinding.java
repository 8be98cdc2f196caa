/*
 * Binds a dropdown row: an icon filled from an image view model, and a dropdown button whose label
 * and click come from a region-name UI state. Each setter stores its value, sets a dirty bit and
 * asks for a rebind. executeBindings later reads and clears those bits under the instance lock and
 * updates only the views whose inputs changed. Bit 1 marks the details, bit 2 the image, and bit 4
 * a full invalidation, which the constructor triggers so the first pass binds everything,
 * including the click listener.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ott.android.component.shared.views.widgets.DropDownButton;

import callback.ActionClickHandler;
import app.databinding3.BindingVariables;
import app.feed.Image;
import app.feed.ImageSize;
import app.feed2.LineupUIState;
import app.image.ImageLoadKt;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.ui.SizeComparisonKt;
import app.ui.placeholders.ViewBindingsKt;

/**
 * The binding is also the click handler behind mCallback0, so a click on the dropdown comes back
 * to onClick here.
 */
public class DropDownItemBinding extends DropDownBinding implements ActionClickHandler.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Starts as -1 so every bit is set until the constructor's invalidateAll replaces the value
     * with 4.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout mboundView0;
    @Nullable
    private final View.OnClickListener mCallback0;

    public DropDownItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a three-slot array: slot 0 is the root ConstraintLayout, 1 the icon
        // and 2 the dropdown button. This layout has no includes and no views that are only
        // referenced by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private DropDownItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields are passed because nothing observable is tracked, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
                , (DropDownButton) bindings[2]
                );
        // Clears the tags that were used to find these views during mapping.
        this.icon.setTag(null);
        this.dropDown.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback0 = new ActionClickHandler(this, 1);
        // invalidateAll must come after mCallback0 is created, because the first pass installs
        // that listener.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a setter that runs during this pass
        // sets a fresh bit for the next pass instead of having it wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String contentDetailsName = null;
        LineupUIState.NetworkLogoRegionNameUIState contentDetails = mContentDetails;
        Image contentViewModel = mContentViewModel;
        String contentViewModelImageUrlWithSize = null;
        ImageSize contentViewModelImageSize = null;
        String contentViewModelAltText = null;
        int contentViewModelPlaceholder = 0;

        // Mask 0x5 means the details (1) or a full invalidation (4) changed. A null details object
        // gives a null label.
        if ((dirtyFlags & 0x5L) != 0) {

                // read contentDetails != null ? contentDetails.getRegionName() : null
                contentDetailsName = (contentDetails != null) ? contentDetails.getRegionName() : null;
        }
        // Mask 0x6 means the image view model (2) or a full invalidation (4) changed. With a null
        // view model the URL, size and alt text all stay null, and the placeholder is chosen for a
        // null size.
        if ((dirtyFlags & 0x6L) != 0) {

                // read contentViewModel != null ? contentViewModel.getImageSize() : null
                contentViewModelImageSize = (contentViewModel != null) ? contentViewModel.getImageSize() : null;
                // read contentViewModel != null ? contentViewModel.getAltText() : null
                contentViewModelAltText = (contentViewModel != null) ? contentViewModel.getAltText() : null;
                // read contentViewModel != null ? contentViewModel.getUrl() : null
                contentViewModelImageUrlWithSize = (contentViewModel != null) ? contentViewModel.getUrl() : null;


                // read SizeComparisonKt.placeholderFor(contentViewModel != null ? contentViewModel.getImageSize() : null)
                contentViewModelPlaceholder = SizeComparisonKt.placeholderFor(contentViewModelImageSize);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            ViewBindingsKt.setPlaceholder(this.icon, contentViewModelPlaceholder);
            ImageLoadKt.loadImageFromUrl(this.icon, contentViewModelImageUrlWithSize, 0, null, null, null);
            // The content description is applied only when the binding's build SDK level is at
            // least 4.
            if(getBuildSdkInt() >= 4) {
                this.icon.setContentDescription(contentViewModelAltText);
            }
        }
        // Only a full invalidation installs the listener, so setDetails alone never reassigns it.
        if ((dirtyFlags & 0x4L) != 0) {
            this.dropDown.setOnClickListener(mCallback0);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.dropDown, contentDetailsName);
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Each known variable id goes to its typed setter. An unknown id returns false, which
        // tells the caller this layout does not declare that variable. A wrongly typed object
        // fails at the cast.
        if (BindingVariables.contentDetails == variableId) {
            setDetails((LineupUIState.NetworkLogoRegionNameUIState) variable);
        }
        else if (BindingVariables.contentViewModel == variableId) {
            setViewModel((Image) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable Image contentViewModel) {
        // The field is assigned before bit 2 is set, so the pass that requestRebind schedules
        // reads the new image.
        this.mContentViewModel = contentViewModel;
        synchronized(this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(BindingVariables.contentViewModel);
        super.requestRebind();
    }

    @Override
    public void setDetails(@Nullable LineupUIState.NetworkLogoRegionNameUIState contentDetails) {
        this.mContentDetails = contentDetails;
        synchronized(this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BindingVariables.contentDetails);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value, including the initial -1, counts as pending.
            if (mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // The value is assigned, not ORed, because bit 4 on its own satisfies every mask in
            // executeBindings.
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // sourceId is ignored because this layout has only one listener. The callback runs only
        // when both the details and its network selector callback are non-null, so a click before
        // setDetails does nothing.
        LineupUIState.NetworkLogoRegionNameUIState contentDetails = mContentDetails;
        if (contentDetails != null) {
            Function0<Unit> contentDetailsNetworkSelectorCta = contentDetails.getNetworkSelectorCta();
            if (contentDetailsNetworkSelectorCta != null) {
                contentDetailsNetworkSelectorCta.invoke();
            }
        }
    }
}

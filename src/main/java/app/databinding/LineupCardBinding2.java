/*
 * Binds a lineup card to a LiveLinearUIState. The logo sets the icon image's URL, height and
 * visibility and also the subtitle's visibility. The title fills the subtitle text and the icon's
 * content description, and the live-linear state is handed to an included watch-now CTA binding.
 * Card changes arrive through setLineupCard or invalidateAll, which mark bits and schedule
 * executeBindings. The included binding is invalidated, checked for pending work and executed
 * together with this one.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.databinding3.BindingVariables;
import app.databinding3.LayoutIds;
import app.databinding3.ViewIds;
import app.feed.Image;
import app.feed.ImageSize;
import app.feed2.ChannelCardUiState;
import app.feed2.LineupUIState;
import app.image.ImageLoadKt;
import app.ui.SizeComparisonKt;
import app.ui.placeholders.ViewBindingsKt;
import ott.android.component.shared.views.lineup.lineupcard.LineupCardView;
import visibility.VisibilityUtils;

/**
 * Layout of mDirtyFlags: 0x1 is a change reported for the included binding (local id 0), 0x2 is
 * setLineupCard and 0x4 is invalidateAll. The card's own views depend only on 0x2 and 0x4.
 */
public class LineupCardBinding2 extends LineupCardBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // The watch-now CTA layout is included into slot 3, which the constructor passes on as
        // contentBinding. Slots 4 to 6 hold views found by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, new String[] {"ott_live_watch_now_cta"}, new int[] {3}, new int[] {LayoutIds.ott_live_watch_now_cta});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.barrier, 4);
        sViewsWithIds.put(ViewIds.lineupCardView, 5);
        sViewsWithIds.put(ViewIds.lineupCardLabel, 6);
    }
    // views
    @NonNull
    private final ConstraintLayout mRoot;
    /**
     * -1 marks every bit until the constructor's invalidateAll sets it to 0x4.
     */
    private long mDirtyFlags = -1L;

    public LineupCardBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private LineupCardBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (LineupCardView) bindings[5]
            , (TextView) bindings[6]
            , (ImageView) bindings[1]
            , (TextView) bindings[2]
            , (Barrier) bindings[4]
            , null
            , (ActionButtonsBinding) bindings[3]
            );
        this.iconImage.setTag(null);
        this.subtitleText.setTag(null);
        this.mRoot = (ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        // Registers the include as a child of this binding, so its rebind requests go through this
        // binding.
        setContainedBinding(this.contentBinding);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending change in the include counts as pending for the card as well.
        if (contentBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        // The include is invalidated too, so the next pass redraws it fully and not just the CTA
        // state set on it.
        contentBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BindingVariables.lineupCard == variableId) {
            // A value of another type passed under lineupCard fails the cast.
            setLineupCard((LineupUIState.LiveLinearUIState) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setLineupCard(@Nullable LineupUIState.LiveLinearUIState lineupCard) {
        this.lineupCard = lineupCard;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingVariables.lineupCard);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeWatchNowCta((ActionButtonsBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Sets 0x1 for a whole-value change. No card view tests that bit, but the rebind it triggers
     * still ends in executeBindingsOn for the include.
     */
    private boolean onChangeWatchNowCta(ActionButtonsBinding ActionButtonsBinding, int fieldId) {
        if (fieldId == BindingVariables.ALL) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        LineupUIState.LiveLinearUIState lineupCard = this.lineupCard;
        // 0x6 is the setLineupCard bit 0x2 plus the invalidate bit 0x4.
        long lineupCardDirtyFlags = dirtyFlags & 0x6L;
        // Stays null when there is no logo, and that null is what
        // SizeComparisonKt.backgroundColorRes receives.
        ImageSize imageSize = null;
        int iconImageVisibility;
        int iconImageHeight;
        String title;
        ChannelCardUiState cta;
        String imageUrl;
        int subtitleTextVisibility;

        if (lineupCardDirtyFlags != 0L) {
            Image image;
            if (lineupCard != null) {
                title = lineupCard.getTitle();
                cta = lineupCard.getLiveLinear();
                image = lineupCard.getLogo();
            } else {
                // A null card clears title, CTA and logo. The views then get null text, no image
                // URL and the visibilities VisibilityUtils derives from a null image.
                title = null;
                cta = null;
                image = null;
            }
            // Both visibilities come from the same logo, so the icon and subtitle update together
            // whenever the logo changes.
            iconImageVisibility = VisibilityUtils.imageVisibility(image);
            subtitleTextVisibility = VisibilityUtils.textVisibility(image);
            if (image != null) {
                imageUrl = image.getUrl();
                imageSize = image.getImageSize();
            } else {
                imageUrl = null;
            }
            // The resulting int is what setHeightFromDimen receives for the icon's height.
            iconImageHeight = SizeComparisonKt.backgroundColorRes(imageSize);
        } else {
            // Placeholders for a clean card; the writes below use the same 0x6 mask, so these are
            // never applied.
            iconImageVisibility = 0;
            imageUrl = null;
            title = null;
            cta = null;
            iconImageHeight = 0;
            subtitleTextVisibility = 0;
        }
        if (lineupCardDirtyFlags != 0L) {
            ViewBindingsKt.setHeightFromDimen(this.iconImage, iconImageHeight);
            this.iconImage.setVisibility(iconImageVisibility);
            ImageLoadKt.loadImageFromUrl(this.iconImage, imageUrl, 0, null, null, null);
            TextViewBindingAdapter.setText(this.subtitleText, title);
            this.subtitleText.setVisibility(subtitleTextVisibility);
            // The CTA state is set on the include before executeBindingsOn below, so the include
            // shows it in this same pass.
            this.contentBinding.setViewModel(cta);
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                // setContentDescription exists only from API level 4. The title also serves as the
                // icon's description.
                this.iconImage.setContentDescription(title);
            }
        }
        // Runs on every pass, so changes that are pending only inside the include are bound as
        // well.
        ViewDataBinding.executeBindingsOn(this.contentBinding);
    }
}

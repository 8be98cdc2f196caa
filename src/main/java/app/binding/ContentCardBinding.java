/*
 * Fills an episode-style content card from a single CardItem: the texts and their visibility, a
 * dimmed look when the card is locked, the lock icon on the poster, the overlay and the card's
 * stroke width. The binding observes no fields, so only setCardState or invalidateAll mark it
 * dirty, through bits 0x1 and 0x2. executeBindings then reads every CardItem getter in one pass
 * and applies all views together. A change made inside an already-set CardItem is not seen until
 * setCardState or invalidateAll runs again.
 */
package app.binding;

import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.card.CardItem;
import app.ui.binding.ViewBindingsKt;
import visibility.VisibilityUtils;

import tv.tou.android.video.BR;
import tv.tou.android.video.R;

public class ContentCardBinding extends EpisodeCardBinding {

    @Nullable
    private static final IncludedLayouts INCLUDES = null;

    @Nullable
    private static final SparseIntArray VIEWS_WITH_IDS;
    static {
        // Slots 10 to 19 hold views found by id, which the card uses without binding expressions.
        // Slots 0 to 9 are taken by tagged views.
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.bottomGuideline, 10);
        VIEWS_WITH_IDS.put(R.id.endGuideline, 11);
        VIEWS_WITH_IDS.put(R.id.groupBarrier, 12);
        VIEWS_WITH_IDS.put(R.id.startGuideline, 13);
        VIEWS_WITH_IDS.put(R.id.topGuideline, 14);
        VIEWS_WITH_IDS.put(R.id.contentLayout, 15);
        VIEWS_WITH_IDS.put(R.id.itemView, 16);
        VIEWS_WITH_IDS.put(R.id.progressView, 17);
        VIEWS_WITH_IDS.put(R.id.premierText, 18);
        VIEWS_WITH_IDS.put(R.id.watchTogetherText, 19);
    }

    // views
    @NonNull
    private final TextView statusText2;

    public ContentCardBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        // 20 slots cover the highest id slot, 19.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 20
                , INCLUDES, VIEWS_WITH_IDS));
    }
    private ContentCardBinding(DataBindingComponent bindingComponent, View root
            , Object[] bindings) {
        // A local field count of 0 matches onFieldChange always returning false: no value inside
        // the card is observed.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[8]
                , (android.widget.ImageView) bindings[16]
                , (android.widget.ProgressBar) bindings[17]
                , (androidx.constraintlayout.widget.Guideline) bindings[11]
                , (androidx.constraintlayout.widget.Guideline) bindings[10]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[1]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
                , (android.view.View) bindings[7]
                , (com.google.android.material.card.MaterialCardView) bindings[6]
                , (androidx.constraintlayout.widget.Guideline) bindings[12]
                , (androidx.constraintlayout.widget.Guideline) bindings[14]
                , (androidx.constraintlayout.widget.Guideline) bindings[13]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (android.widget.TextView) bindings[19]
                , (android.widget.TextView) bindings[18]
        );
        this.cardView.setTag(null);
        this.durationText.setTag(null);
        this.overlay.setTag(null);
        this.posterImage.setTag(null);
        this.progressText.setTag(null);
        this.rootLayout.setTag(null);
        this.statusText.setTag(null);
        // statusText2 has no field in the parent constructor, so this class keeps it and sets its
        // visibility in executeBindings.
        this.statusText2 = (android.widget.TextView) bindings[9];
        this.statusText2.setTag(null);
        this.subtitleText.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // Called after statusText2 is assigned, because executeBindings writes to it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the full-invalidation bit, and it falls in the 0x3 mask that
                // executeBindings tests.
                mDirtyFlags = 0x2L;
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
        boolean variableSet = true;
        // Only BR.cardState is accepted; any other id returns false.
        if (BR.cardState == variableId) {
            setCardState((CardItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCardState(@Nullable CardItem CardState) {
        // The card is held by reference and read only when executeBindings runs, so the view shows
        // its getters' values at that time.
        this.cardState = CardState;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.cardState);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change can mark this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Taking and clearing the flags under the lock means a setCardState that arrives while
            // binding runs causes one more pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0x0L;
        }
        CardItem state = cardState;
        // Nonzero when either the card changed (0x1) or everything was invalidated (0x2), and both
        // cases rebind every view.
        long cardStateChanged = dirtyFlags & 0x3L;
        String subtitle = null;
        int overlayVisibility = 0;
        String duration;
        String status;
        String progress;
        int progressVisibility;
        boolean locked;
        boolean enabled;
        boolean lockIconShown;
        int durationVisibility;
        int subtitleVisibility;
        int titleVisibility;
        int statusText2Visibility;
        int strokeWidth;
        int statusVisibility;
        if (cardStateChanged != 0) {
            Resources resources = getRoot().getContext().getResources();
            int strokeWidthRes;
            boolean titleVisible;
            boolean overlayVisible;
            boolean statusText2Visible;
            // A null card gives null texts, false flags and a zero stroke resource, so the stroke
            // ends up 0.
            if (state != null) {
                strokeWidthRes = state.getStrokeWidthRes();
                duration = state.getDuration();
                subtitle = state.getSubtitle();
                lockIconShown = state.isLockIconShown();
                status = state.getStatus();
                progress = state.getProgress();
                titleVisible = state.isTitleVisible();
                overlayVisible = state.isOverlayVisible();
                statusText2Visible = state.isStatusText2Visible();
                locked = state.isLocked();
            }
            else {
                duration = null;
                subtitle = null;
                status = null;
                progress = null;
                locked = false;
                strokeWidthRes = 0;
                lockIconShown = false;
                titleVisible = false;
                overlayVisible = false;
                statusText2Visible = false;
            }
            int strokeWidthPx = 0;
            // A resource id of 0 skips getDimensionPixelSize, which would throw for an id it
            // cannot find. For example, a null card gives strokeWidthRes 0, and strokeWidth stays
            // 0 px.
            if (resources != null && strokeWidthRes != 0) {
                strokeWidthPx = resources.getDimensionPixelSize(strokeWidthRes);
            }
            // The text views are shown or hidden by whether their string is present, while the
            // title, overlay and statusText2 follow the card's boolean flags.
            durationVisibility = VisibilityUtils.visibleIfPresent(duration);
            subtitleVisibility = VisibilityUtils.visibleIfPresent(subtitle);
            statusVisibility = VisibilityUtils.visibleIfPresent(status);
            progressVisibility = VisibilityUtils.visibleIfPresent(progress);
            titleVisibility = VisibilityUtils.visibleIf(titleVisible);
            overlayVisibility = VisibilityUtils.visibleIf(overlayVisible);
            statusText2Visibility = VisibilityUtils.visibleIf(statusText2Visible);
            // A locked card is drawn disabled: each text view below gets the alpha for enabled ==
            // false.
            enabled = !locked;
            strokeWidth = strokeWidthPx;
        }
        else {
            duration = null;
            status = null;
            progress = null;
            enabled = false;
            titleVisibility = 0;
            subtitleVisibility = 0;
            durationVisibility = 0;
            strokeWidth = 0;
            locked = false;
            statusText2Visibility = 0;
            statusVisibility = 0;
            progressVisibility = 0;
            lockIconShown = false;
        }
        if (cardStateChanged != 0) {
            // The poster image takes the same visibility as the overlay.
            posterImage.setVisibility(overlayVisibility);
            // The three theme colours are looked up from the poster's theme on each pass and
            // handed to setLockIcon with the locked and lockIconShown flags.
            ViewBindingsKt.setLockIcon(posterImage, locked, lockIconShown,
                    app.accessibility3.AccessibilityHelpersKtKt.getThemeAttributeData(posterImage.getContext().getTheme(), app.design.R.attr.card_lockedImageTint),
                    app.accessibility3.AccessibilityHelpersKtKt.getThemeAttributeData(posterImage.getContext().getTheme(), app.design.R.attr.iconsOnMediaDefaultColor),
                    app.accessibility3.AccessibilityHelpersKtKt.getThemeAttributeData(posterImage.getContext().getTheme(), app.design.R.attr.lockIconOnImageTint));
            // titleText gets only its alpha and visibility here; its text is not set in this
            // binding.
            ViewBindingsKt.setEnabledAlpha(titleText, enabled);
            titleText.setVisibility(titleVisibility);
            ViewBindingsKt.setEnabledAlpha(subtitleText, enabled);
            TextViewBindingAdapter.setText(subtitleText, subtitle);
            subtitleText.setVisibility(subtitleVisibility);
            ViewBindingsKt.setEnabledAlpha(durationText, enabled);
            TextViewBindingAdapter.setText(durationText, duration);
            durationText.setVisibility(durationVisibility);
            ViewBindingsKt.setEnabledAlpha(progressText, enabled);
            TextViewBindingAdapter.setText(progressText, progress);
            progressText.setVisibility(progressVisibility);
            // progressText receives the progress string twice, as its text and through
            // setFormattedDescription.
            ViewBindingsKt.setFormattedDescription(progressText, progress);
            ViewBindingsKt.setEnabledAlpha(statusText, enabled);
            TextViewBindingAdapter.setText(statusText, status);
            statusText.setVisibility(statusVisibility);
            statusText2.setVisibility(statusText2Visibility);
            overlay.setVisibility(overlayVisibility);
            // The value is already in pixels, converted from the card's dimension resource above.
            this.cardView.setStrokeWidth(strokeWidth);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffff_ffff_ffff_ffffL;
        /* flag mapping
            flag 0 (0x1L): cardState
            flag 1 (0x2L): null
        flag mapping end*/
}

/*
 * Keeps the row in step with its variables through a bit set of pending changes. setItem and
 * setPresenter store the value, set their bit under the object lock, announce the property and ask
 * for a rebind. executeBindings later takes and clears the bits in one locked step before it
 * writes the views. Item-derived text, visibility and card inputs are written only when the item
 * bit or the full-rebind bit is set, and the link listener is attached only on a full rebind.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.databinding3.BindingVariables;
import app.databinding3.LayoutIds;
import app.episodes.OttShowUiState;
import app.feed.Tier;
import listeners.BindingTag;
import visibility.VisibilityUtils;

/**
 * Binding of show_detail, an episode row of the show page: the card include (ott_show_media_card)
 * gets the item and the viewer's tier, the row shows the item's description, meta and info title,
 * and its external-link label hands the item's external url to the presenter. Dirty bits: 0x1
 * include change, 0x2 item, 0x4 presenter, 0x8 view model, 0x10 full rebind.
 */
public class ShowDetailBinding2Impl extends ShowDetailBinding2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    static {
        // The include fills slot 12 under the root; slots 1 to 11 are the tagged views.
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        // Index 0 is the parent slot, the root, that holds the include; the arrays give the
        // include's layout name, the slot its binding fills and its layout id.
        sIncludes.setIncludes(0, new String[] {"ott_show_media_card"}, new int[] {12}, new int[] {LayoutIds.ott_show_media_card});
    }

    /**
     * Built once; it reads mItem and mPresenter at click time, so a later setItem or setPresenter
     * takes effect without attaching a new listener.
     */
    private final View.OnClickListener externalLinkCallback = v -> onExternalLinkClicked();
    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces this with the
     * full-rebind bit alone.
     */
    private long mDirtyFlags = -1L;

    public ShowDetailBinding2Impl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the row's view tree and returns 13 slots: the tagged views at their
        // indexes and the card binding at slot 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, null));
    }

    private ShowDetailBinding2Impl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The include is the one observed local field, id 0. Views the phone row does not hold (the
        // tablet row's poster, play button and container among them) stay null.
        super(bindingComponent, root, 1
            , null, null, null, null, null, null, null, null
            , (TextView) bindings[1]
            , null, null, null, null, null, null, null, null, null, null, null, null, null
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (ProductCardBinding2) bindings[12]
            , null, null, null, null
            , (TextView) bindings[2]
            , (View) bindings[9]
            , (View) bindings[10]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (View) bindings[7]
            , (View) bindings[8]
            , null, null, null
        );
        // Clears the tags that mapBindings used to find slots 0 to 11. Slot 12 holds the card's
        // binding, not a View, so a cast there would fail and the loop stops before it.
        for (int i = 0; i < 12; i++) {
            ((View) bindings[i]).setTag(null);
        }
        // Makes the card pass its rebind requests to this binding.
        setContainedBinding(headerInclude);
        setRootTag(root);
        invalidateAll();
    }

    private void onExternalLinkClicked() {
        OttShowUiState.TabLineupItemState item = mItem;
        BindingTag presenter = mPresenter;
        // If either value is missing, the click does nothing; a null external url is handed to the
        // presenter as it is.
        if (presenter != null && item != null) {
            presenter.onClick(item.getExternalUrl());
        }
    }

    @Override
    public void setItem(@Nullable OttShowUiState.TabLineupItemState item) {
        this.mItem = item;
        synchronized (this) {
            // The same lock guards the read-and-clear in executeBindings, so the bit set here
            // cannot fall between that read and that clear.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingVariables.item);
        super.requestRebind();
    }

    @Override
    public void setPresenter(@Nullable BindingTag presenter) {
        this.mPresenter = presenter;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BindingVariables.presenter);
        super.requestRebind();
    }

    // Stored only; no view of the row reads it
    @Override
    public void setViewModel(@Nullable tv.tou.android.show.viewmodels.OttShowViewModel viewModel) {
        this.mViewModel = viewModel;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BindingVariables.item == variableId) {
            setItem((OttShowUiState.TabLineupItemState) variable);
        } else if (BindingVariables.presenter == variableId) {
            setPresenter((BindingTag) variable);
        } else if (BindingVariables.viewModel == variableId) {
            setViewModel((tv.tou.android.show.viewmodels.OttShowViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only a whole-object change of the card (local field 0) sets bit 0x1. Any other id
        // returns false, and then no rebind is requested.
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
            mDirtyFlags = 0L;
        }
        OttShowUiState.TabLineupItemState item = mItem;
        // 0x12 joins the item bit 0x2 and the full-rebind bit 0x10. After only setPresenter the
        // flags are 0x4; 0x4 & 0x12 is 0, so this block is skipped, since nothing here reads the
        // presenter.
        if ((dirtyFlags & 0x12L) != 0) {
            String title = item != null ? item.getTitle() : null;
            String description = item != null ? item.getDescription() : null;
            String meta = item != null ? item.getMeta() : null;
            String infoTitle = item != null ? item.getInfoTitle() : null;
            Tier userTier = item != null ? item.getUserTier() : null;
            // The card gets the item and the viewer's tier before the row's own views do, and it
            // gets null for both when the item is null.
            headerInclude.setContentItem(item);
            headerInclude.setHubItem(userTier);
            TextViewBindingAdapter.setText(titleText, title);
            TextViewBindingAdapter.setText(labelDescription, description);
            labelDescription.setVisibility(VisibilityUtils.visibleIfNotNull(description));
            TextViewBindingAdapter.setText(episodeMeta, meta);
            TextViewBindingAdapter.setText(episodeNumberText, infoTitle);
            // With a null item, the external-link label gets visibleIfNotNull(null), and both
            // layouts below get toVisibilityOrGone(false).
            labelExternalLink.setVisibility(VisibilityUtils.visibleIfNotNull(item != null ? item.getExternalUrl() : null));
            closedCaptioningLayout.setVisibility(VisibilityUtils.toVisibilityOrGone(item != null && item.getClosedCaptionAvailable()));
            videoDescriptionLayout.setVisibility(VisibilityUtils.toVisibilityOrGone(item != null && item.getVideoDescriptionAvailable()));
        }
        // A later item change needs no new listener, because the callback reads the fields when
        // the label is clicked.
        if ((dirtyFlags & 0x10L) != 0) {
            labelExternalLink.setOnClickListener(externalLinkCallback);
        }
        // Runs the card's pending work on every pass, including after a card-only change (0x1)
        // that skips both blocks above.
        executeBindingsOn(headerInclude);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Even with no bits of its own left, work can still be pending in the card.
        return headerInclude.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because 0x10 alone already enters every block in
            // executeBindings.
            mDirtyFlags = 0x10L;
        }
        headerInclude.invalidateAll();
        requestRebind();
    }
}

/*
 * Binds the live info panel to a BaseSkinViewModel. A live flag sets the visibility of the title
 * and subtitle views, a title flow fills the detail text, a subtitle flow fills the title and
 * subtitle texts, and the image gets the show-controls listener. Each StateFlow is a local field
 * (0 live, 1 title, 2 subtitle), and an emission sets one dirty bit. setViewModel sets 0x8 and
 * invalidateAll sets 0x10. executeBindings then updates only the views whose masks match. This
 * class matches VodInfoBinding except that its layout has no end guideline.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;

import androidx.databinding.adapters.TextViewBindingAdapter;
import kotlinx.coroutines.flow.StateFlow;
import theme.ColorIds;
import app.ui.binding.ViewBindingsKt;
import visibility.VisibilityUtils;
import tv.tou.android.video.BR;
import app.databinding3.ViewIds;
import tv.tou.android.video.ui.viewmodel.BaseSkinViewModel;

public class LiveInfoBinding extends InfoPanelBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    /**
     * Only two views are found by id, into slots 5 and 6.
     */
    private static final SparseIntArray VIEW_IDS;
    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(ViewIds.i0, 5);
        VIEW_IDS.put(ViewIds.h0, 6);
    }

    /**
     * All bits set at first; the constructor's invalidateAll replaces them with 0x10.
     */
    private long dirtyFlags = -1L;
    private final ConstraintLayout rootLayout;

    public LiveInfoBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding
                .mapBindings(bindingComponent, root, 7, INCLUDES, VIEW_IDS));
    }

    /**
     * Local field 0, the live flow; bit 0x1 re-runs only the visibility block.
     */
    private boolean onChangeVisibility(StateFlow<Boolean> visibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Reached for local field 2, the subtitle flow; bit 0x4 re-runs the block that writes that
     * value into titleText and subtitleText.
     */
    private boolean onChangeTitle(StateFlow<String> title, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Reached for local field 1, the title flow; bit 0x2 re-runs only the detailText block.
     */
    private boolean onChangeDescription(StateFlow<String> description, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        BaseSkinViewModel viewModel = this.viewModel;

        String boldText = null;

        int titleVisibility = 0;
        int subtitleVisibility = 0;
        String secondaryText = null;
        String safeUnboxStreamingStatePrimaryText = null;
        // Covers bits 0x1 to 0x10. When it is zero, every mask below is zero too, so nothing is
        // read or written.
        long viewModelDirty = dirtyFlags & 0x1fL;
        View.OnClickListener viewModelShowControlsClickListener = null;
        if (viewModelDirty != 0) {

            // Mask 0x19 means live flow, new model or full invalidation. For example, a live
            // emission sets only 0x1, so 0x1 & 0x1a and 0x1 & 0x1c are zero and no text is
            // rewritten.
            if ((dirtyFlags & 0x19L) != 0) {

                StateFlow<Boolean> liveFlow = null;
                if (viewModel != null) {
                    liveFlow = viewModel.getLiveFlow();
                }
                ViewDataBindingKtx.updateStateFlowRegistration(this, 0, liveFlow);

                Boolean live = liveFlow != null ? liveFlow.getValue(): null;
                // A missing model or null value counts as false; both views take their visibility
                // from this one boolean, via toInverseVisibility and toVisibility.
                boolean viewModelLive = ViewDataBinding.safeUnbox(live);

                titleVisibility = VisibilityUtils.toInverseVisibility(viewModelLive);

                subtitleVisibility = VisibilityUtils.toVisibility(viewModelLive);
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                StateFlow<String> titleFlow = null;
                if (viewModel != null) {
                    titleFlow = viewModel.getTitleFlow();
                }
                // With no model, null is passed, which removes the earlier registration so a
                // replaced model's flow stops causing rebinds.
                ViewDataBindingKtx.updateStateFlowRegistration(this, 1, titleFlow);

                if (titleFlow != null) {
                    secondaryText = titleFlow.getValue();
                }
            }
            // The listener is not observed, so only a new model or full invalidation refreshes it.
            if ((dirtyFlags & 0x18L) != 0) {

                if (viewModel != null) {
                    viewModelShowControlsClickListener = viewModel.getShowControlsClickListener();
                }
            }
            if ((dirtyFlags & 0x1cL) != 0) {

                StateFlow<String> streamingStateFlow = null;
                if (viewModel != null) {
                    streamingStateFlow = viewModel.getSubtitleFlow();
                }
                // The value read here is applied to titleText through two adapters and to
                // subtitleText as plain text.
                ViewDataBindingKtx.updateStateFlowRegistration(this, 2, streamingStateFlow);
                if (streamingStateFlow != null) {
                    safeUnboxStreamingStatePrimaryText = streamingStateFlow.getValue();
                }
                boldText = safeUnboxStreamingStatePrimaryText;
            }
        }

        if ((dirtyFlags & 0x19L) != 0) {
            this.titleText.setVisibility(titleVisibility);
            this.subtitleText.setVisibility(subtitleVisibility);
        }

        if ((dirtyFlags & 0x1cL) != 0) {
            ViewBindingsKt.setSeasonDescription(this.titleText, safeUnboxStreamingStatePrimaryText);
            // The color is read from the defaultTitleColor resource each time this block runs.
            ViewBindingsKt.setColoredText(this.titleText, safeUnboxStreamingStatePrimaryText, ViewDataBinding.getColorFromResource(this.titleText, ColorIds.defaultTitleColor));
            TextViewBindingAdapter.setText(this.subtitleText, boldText);
        }

        if ((dirtyFlags & 0x1aL) != 0) {
           TextViewBindingAdapter.setText(this.detailText, secondaryText);
        }

        if ((dirtyFlags & 0x18L) != 0) {
            // With no model, null is passed to setOnClickListener.
            this.imageView.setOnClickListener(viewModelShowControlsClickListener);
        }

    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        boolean result = false;
        // Only BR.viewModel is handled; any other id returns false and changes nothing.
        if (BR.viewModel == variableId) {
            setViewModel((BaseSkinViewModel) value);
            result = true;
        }
        return result;
    }

    @Override
    public void setViewModel(BaseSkinViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Every mask in executeBindings includes 0x8, so a new model re-reads all three flows
            // and the listener.
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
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
            // Assigns 0x10, which every mask includes, so one pass refreshes all views.
            dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids follow the registration order in executeBindings: 0 live flow, 1 title flow, 2
        // subtitle flow.
        switch (localFieldId) {
            case 0:
                return onChangeVisibility((StateFlow<Boolean>) object, fieldId);
            case 1:
                return onChangeDescription((StateFlow<String>) object, fieldId);
            case 2:
                return onChangeTitle((StateFlow<String>) object, fieldId);
        }
        return false;
    }

    private LiveInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the local field count; bindings[5] and bindings[6] come from VIEW_IDS, and the end
        // guideline is null for this layout.
        super(bindingComponent, root, 3
                , (TextView) bindings[3]
                , (TextView) bindings[4]
                , (TextView) bindings[2]
                , (LinearLayout) bindings[6]
                , (Guideline) bindings[5]
                , null
                , (ImageView) bindings[1]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Tags are cleared on every bound view before setRootTag; invalidateAll comes last, once
        // all view fields are assigned.
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.detailText.setTag(null);
        this.imageView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }


}

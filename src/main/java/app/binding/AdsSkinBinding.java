/*
 * Binds an AdsSkinViewModel to the ad skin layout. Three StateFlow<Boolean> values show or hide
 * the title text and the play/pause button and set the play/pause state; the binding also wires
 * the reset and play/pause click listeners and passes the view model to the included info panel.
 * Setters and flow callbacks only set bits in mDirtyFlags under the object lock and request a
 * rebind. executeBindings later takes and clears those bits together, then updates only the views
 * whose bits are set. The included title area is invalidated, given the lifecycle owner and
 * executed together with this binding.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;
import androidx.lifecycle.LifecycleOwner;

import app.ui.binding.ViewBindingsKt;
import tv.tou.android.video.BR;
import tv.tou.android.video.R;
import tv.tou.android.video.ui.view.PlayPauseLottieAnimationView;
import tv.tou.android.video.ui.viewmodel.AdsSkinViewModel;
import tv.tou.android.video.ui.viewmodel.BaseSkinViewModel;
import visibility.VisibilityUtils;

public class AdsSkinBinding extends AdsSkinBaseBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // The root's include list puts the title-area layout's binding in slot 3 of the five-slot
        // bindings array.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, new String[]{"video_skin_title_area_include"}, new int[]{3}, new int[]{R.layout.video_skin_title_area_include});
        sViewsWithIds = new SparseIntArray();
        // The guideline has no binding expression, so it is found by its id and placed in slot 4;
        // the other views are located through their binding tags.
        sViewsWithIds.put(R.id.guideline, 4);
    }
    // views
    private final ConstraintLayout rootLayout;
    // bits 0-3: observed fields, bit 4: view model changed, bit 5: full rebind
    private long mDirtyFlags = -1L;

    public AdsSkinBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills five slots: 0 root layout, 1 title text, 2 play/pause button, 3
        // title-area binding, 4 guideline. The private constructor casts each slot in that order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private AdsSkinBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four local fields are reserved, matching the ids 0-3 dispatched in onFieldChange.
        super(bindingComponent, root, 4
            , (Guideline) bindings[4]
            , (TextView) bindings[1]
            , (PlayPauseLottieAnimationView) bindings[2]
            , (InfoPanelBinding) bindings[3]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        this.playPauseButton.setTag(null);
        setContainedBinding(this.titleArea);
        setRootTag(root);
        // Replaces the initial -1 with the full-rebind bit, so the first pass binds every view.
        invalidateAll();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner owner) {
        super.setLifecycleOwner(owner);
        // The include needs the same owner so that its own flow observers have a lifecycle to
        // collect under.
        this.titleArea.setLifecycleOwner(owner);
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 5 (0x20) is part of every mask tested in executeBindings, so a full rebind runs
            // every view-setting block.
            mDirtyFlags = 0x20L;
        }
        titleArea.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending change in the include also counts, because executeBindings runs the include's
        // bindings.
        if (titleArea.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only BR.viewModel is accepted; any other id returns false and nothing is stored.
        if (BR.viewModel == variableId) {
            setAdsViewModel((AdsSkinViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAdsViewModel(AdsSkinViewModel ViewModel) {
        this.mAdsViewModel = ViewModel;
        synchronized(this) {
            // Bit 4 (0x10) is in every mask of executeBindings, so a new view model re-reads all
            // flows and listeners.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids 0-2 are the flows registered through updateStateFlowRegistration in
        // executeBindings, and id 3 is the title-area binding. Each handler sets its bit only for
        // BR._all and returns true so that a rebind is scheduled.
        switch (localFieldId) {
            case 0 :
                return onChangeTitleVisible((kotlinx.coroutines.flow.StateFlow<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeControlsVisible((kotlinx.coroutines.flow.StateFlow<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeButtonVisible((kotlinx.coroutines.flow.StateFlow<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeTitleArea((InfoPanelBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitleVisible(kotlinx.coroutines.flow.StateFlow<java.lang.Boolean> TitleVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeControlsVisible(kotlinx.coroutines.flow.StateFlow<java.lang.Boolean> ControlsVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeButtonVisible(kotlinx.coroutines.flow.StateFlow<java.lang.Boolean> ButtonVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTitleArea(InfoPanelBinding TitleArea, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are read and cleared under one lock. A change that arrives during this pass
        // then sets fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int titleTextVisibilityTitleVisible = 0;
        kotlinx.coroutines.flow.StateFlow<java.lang.Boolean> titleVisible = null;
        boolean viewModelButtonVisibleIsVisible = false;
        android.view.View.OnClickListener viewModelResetClickListener = null;
        android.view.View.OnClickListener viewModelPlayPauseClickListener = null;
        int playPauseButtonVisibilityViewModelButtonVisibleIsVisible = 0;
        kotlinx.coroutines.flow.StateFlow<java.lang.Boolean> viewModelButtonVisible = null;
        boolean viewModelMediaRestrictedValueIsVisible = false;
        boolean viewModelTitleVisibleIsVisible = false;
        kotlinx.coroutines.flow.StateFlow<java.lang.Boolean> viewModelMediaRestrictedValue = null;

        BaseSkinViewModel viewModel = this.mAdsViewModel;
        // 0x37 covers bits 0, 1, 2, 4 and 5. A change only in the title area (bit 3) skips every
        // read here and just runs the include at the end.
        if ((dirtyFlags & 0x37L) != 0) {
            if ((dirtyFlags & 0x31L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.titleVisible
                        titleVisible = viewModel.getControlsVisibleFlowPublic();
                    }
                    // Field 0 is registered again on every pass, so a new view model moves
                    // observation to its flow; with a null flow this field observes nothing.
                    ViewDataBindingKtx.updateStateFlowRegistration(this, 0, titleVisible);


                    // read viewModel.titleVisible.value
                    viewModelTitleVisibleIsVisible = ViewDataBinding.safeUnbox(titleVisible != null ? titleVisible.getValue() : null);
                    // safeUnbox turns a missing flow or a null value into false, so with no view
                    // model the title text gets toVisibility(false).
                    titleTextVisibilityTitleVisible = VisibilityUtils.toVisibility(viewModelTitleVisibleIsVisible);
            }
            // Example: a change on field 1 leaves a snapshot of 0x2. 0x2 & 0x32 is nonzero, while
            // 0x2 & 0x31 and 0x2 & 0x34 are zero, so only the play/pause state is refreshed.
            if ((dirtyFlags & 0x32L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.mediaRestricted
                        viewModelMediaRestrictedValue = viewModel.getMediaRestrictedFlowPublic();
                    }
                    ViewDataBindingKtx.updateStateFlowRegistration(this, 1, viewModelMediaRestrictedValue);


                    // read viewModel.mediaRestricted.value
                    viewModelMediaRestrictedValueIsVisible = ViewDataBinding.safeUnbox(viewModelMediaRestrictedValue != null ? viewModelMediaRestrictedValue.getValue() : null);
            }
            // The listeners come from plain getters, not flows, so they are fetched again only on
            // a new view model or a full rebind.
            if ((dirtyFlags & 0x30L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.resetClickListener
                        viewModelResetClickListener = viewModel.getResetClickListener();
                        // read viewModel.playPauseClickListener
                        viewModelPlayPauseClickListener = viewModel.getPlayPauseClickListener();
                    }
            }
            if ((dirtyFlags & 0x34L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.buttonVisible
                        viewModelButtonVisible = viewModel.getPlayPauseButtonVisibleFlowPublic();
                    }
                    ViewDataBindingKtx.updateStateFlowRegistration(this, 2, viewModelButtonVisible);


                    // read viewModel.buttonVisible.value
                    viewModelButtonVisibleIsVisible = ViewDataBinding.safeUnbox(viewModelButtonVisible != null ? viewModelButtonVisible.getValue() : null);
                    playPauseButtonVisibilityViewModelButtonVisibleIsVisible = VisibilityUtils.toViewVisibility(viewModelButtonVisibleIsVisible);
            }
        }
        // With a null view model, both click listeners are cleared and the include receives null.
        if ((dirtyFlags & 0x30L) != 0) {

            this.rootLayout.setOnClickListener(viewModelResetClickListener);
            this.playPauseButton.setOnClickListener(viewModelPlayPauseClickListener);
            this.titleArea.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            this.titleText.setVisibility(titleTextVisibilityTitleVisible);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            this.playPauseButton.setVisibility(playPauseButtonVisibilityViewModelButtonVisibleIsVisible);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            ViewBindingsKt.setPlayPauseState(this.playPauseButton, viewModelMediaRestrictedValueIsVisible);
        }
        // Runs the include's pending bindings on every pass, after it has received the view model
        // above.
        ViewDataBinding.executeBindingsOn(titleArea);
    }

}

/*
 * Binds a SelectorItemViewModel to one selector option row. The icon and title come from resource
 * ids read once per view model, while the subtitle, the enabled alpha and the content description
 * follow three observed StateFlows. Flow changes and setViewModel set bits in mDirtyFlags under
 * the lock. executeBindings takes those bits and touches only the views whose bits are set. Clicks
 * on the row go through one ActionClickHandler, which calls onClick on whichever view model is
 * current at that moment.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;

import accessibility.AccessibilityLabel;
import app.ui.binding.ViewBindingsKt;
import callback.ActionClickHandler;
import app.player.menu.SelectorItemViewModel;
import tv.tou.android.video.BR;

public class ControlsButtonBinding extends ContentCardBinding2 implements ActionClickHandler.ClickHandler  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final ConstraintLayout rootLayout;
    // listeners
    private final android.view.View.OnClickListener clickListener;
    // bits 0-2: observed fields, bit 3: viewModel changed, bit 4: full rebind
    private long mDirtyFlags = -1L;

    public ControlsButtonBinding(DataBindingComponent bindingComponent, View root) {
        // With no include or id tables, mapBindings finds all four views by tag: 0 root, 1 icon, 2
        // title, 3 subtitle.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ControlsButtonBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local fields match the flow ids 0-2 used in onFieldChange and executeBindings.
        super(bindingComponent, root, 3
            , (ImageView) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.iconView.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new ActionClickHandler(this, 1);
        // Replaces the initial -1 with the full-rebind bit 0x10.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((SelectorItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(SelectorItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Id 0 is the selected-index flow, 1 the enabled flow and 2 the items flow. Each handler
        // marks its bit only for BR._all and returns true so a rebind is scheduled.
        switch (localFieldId) {
            case 0 :
                return onChangeBadgeCount((kotlinx.coroutines.flow.StateFlow<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeIsVisible((kotlinx.coroutines.flow.StateFlow<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeAccessibilityLabel((kotlinx.coroutines.flow.StateFlow<AccessibilityLabel>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAccessibilityLabel(kotlinx.coroutines.flow.StateFlow<AccessibilityLabel> AccessibilityLabel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIsVisible(kotlinx.coroutines.flow.StateFlow<java.lang.Boolean> IsVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBadgeCount(kotlinx.coroutines.flow.StateFlow<java.lang.Integer> BadgeCount, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing under one lock keeps a change that arrives during this pass for
            // the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String accessibilityLabelAccessibilityLabelResolveRootLayoutContext = null;
        kotlinx.coroutines.flow.StateFlow<AccessibilityLabel> accessibilityLabel = null;
        int iconDrawable = 0;
        kotlinx.coroutines.flow.StateFlow<java.lang.Boolean> isVisible = null;
        int title = 0;
        boolean enabledStateIsVisible = false;
        kotlinx.coroutines.flow.StateFlow<java.lang.Integer> badgeCount = null;
        int subtitle = 0;

        SelectorItemViewModel viewModel = this.mViewModel;
        AccessibilityLabel accessibilityLabel_resolveRootLayoutContext = null;
        // Bits 3 (view model) and 4 (full rebind) are in every mask below, so either one refreshes
        // all flow-driven views.
        if ((dirtyFlags & 0x1fL) != 0) {
            // The label and icon ids are plain ints, re-read only on a new view model or a full
            // rebind; with a null view model both stay 0.
            if ((dirtyFlags & 0x18L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getLabelRes()
                        title = viewModel.getLabelRes();
                        // read viewModel.getIconRes()
                        iconDrawable = viewModel.getIconRes();
                    }
            }
            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getSelectedIndex()
                        badgeCount = viewModel.getSelectedIndex();
                    }
                    // Registration is repeated on each pass so that observation follows the
                    // current view model's flow.
                    ViewDataBindingKtx.updateStateFlowRegistration(this, 0, badgeCount);


                    // read viewModel.getSelectedIndex().getValue()
                    subtitle = ViewDataBinding.safeUnbox(badgeCount != null ? badgeCount.getValue() : null);
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getEnabled()
                        isVisible = viewModel.getEnabled();
                    }
                    ViewDataBindingKtx.updateStateFlowRegistration(this, 1, isVisible);


                    // read viewModel.getEnabled().getValue()
                    enabledStateIsVisible = ViewDataBinding.safeUnbox(isVisible != null ? isVisible.getValue() : null);
            }
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getItems()
                        accessibilityLabel = viewModel.getItems();
                    }
                    ViewDataBindingKtx.updateStateFlowRegistration(this, 2, accessibilityLabel);


                    // A null flow or a null value leaves the description null; otherwise resolve
                    // uses the root view's context.
                    if (accessibilityLabel != null) {
                        // read viewModel.getItems().getValue()
                        accessibilityLabel_resolveRootLayoutContext = accessibilityLabel.getValue();


                        if (accessibilityLabel_resolveRootLayoutContext != null) {
                            // read viewModel.getItems().getValue().resolve(root.getContext())
                            accessibilityLabelAccessibilityLabelResolveRootLayoutContext = accessibilityLabel_resolveRootLayoutContext.resolve(getRoot().getContext());
                        }
                    }
            }
        }
        // Example: after setViewModel the snapshot is 0x8. 0x8 & 0x18, 0x19, 0x1a and 0x1c are all
        // nonzero, so every view is refreshed except the click listener.
        if ((dirtyFlags & 0x1cL) != 0) {

            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                this.rootLayout.setContentDescription(accessibilityLabelAccessibilityLabelResolveRootLayoutContext);
            }
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            ViewBindingsKt.setEnabledAlpha(this.rootLayout, enabledStateIsVisible);
        }
        // Only the full-rebind bit attaches the listener, because the listener is final and does
        // not depend on the view model.
        if ((dirtyFlags & 0x10L) != 0) {

            this.rootLayout.setOnClickListener(this.clickListener);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            this.iconView.setImageResource(iconDrawable);
            ViewBindingsKt.setTextOrEmpty(this.titleView, title);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            ViewBindingsKt.setTextOrEmpty(this.subtitleView, subtitle);
        }
    }

    /**
     * sourceId and the clicked view are ignored; every click maps to the view model's onClick.
     */
    @Override
    public final void onClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        SelectorItemViewModel viewModel = mViewModel;
        // mViewModel is read when the click happens, so a click with no view model set does
        // nothing.
        if (viewModel != null) {
            viewModel.onClick();
        }
    }

}

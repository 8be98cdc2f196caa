/*
 * Binds two action buttons and an included play-button-states layout to four variables: an
 * AuthState, a primary and a secondary text, and a CurrentEventUIState. The event state decides
 * whether the two buttons and the included layout are visible. The other three variables pass
 * straight into the included binding. Each setter sets one bit in mDirtyFlags, and executeBindings
 * updates only the views whose mask holds a changed bit or the full-rebind bit 0x20. Clicks on
 * both buttons return through onClick, which invokes a callback taken from the current event
 * state.
 */
package app.databinding;


import callback.ActionClickHandler;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.databinding3.BindingVariables;
import visibility.VisibilityUtils;

public class PlayButtonsBinding extends BaseActionButtonsBinding implements ActionClickHandler.ClickHandler {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Four slots: the root at 0, the two buttons at 1 and 2, and the included
        // play-button-states layout at 3 under the root. No id table is needed, since every view
        // is found by tag.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0,
            new String[] {"ott_play_button_states"},
            new int[] {3},
            new int[] {app.databinding3.LayoutIds.ott_play_button_states});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    /**
     * Click relays created in the constructor, each of which reports its fixed source id to
     * onClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    /**
     * Starts with every bit set until invalidateAll. Bits: 0x1 included layout, 0x2 actionModel,
     * 0x4 secondaryText, 0x8 appBarModel, 0x10 primaryText, 0x20 full rebind.
     */
    private long mDirtyFlags = -1L;

    public PlayButtonsBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private PlayButtonsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1, which is the included binding, and its changes arrive in
        // onFieldChange with id 0.
        super(bindingComponent, root, 1
            , (app.databinding.PlayButtonStatesBinding) bindings[3]
            , (android.widget.Button) bindings[1]
            , (android.widget.Button) bindings[2]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Links the included binding to this one, so its rebind requests pass through this
        // binding.
        setContainedBinding(this.playButtonStates);
        this.primaryButton.setTag(null);
        this.secondaryButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new ActionClickHandler(this, 1);
        mCallback2 = new ActionClickHandler(this, 2);
        // The relays exist before the first full bind, which attaches them to the buttons.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        // The included binding is invalidated too, so it redraws its own views on the same pass.
        playButtonStates.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (playButtonStates.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Each known id dispatches to its typed setter, and unknown ids return false.
        if (BindingVariables.actionModel == variableId) {
            setActionModel((app.feed2.AuthState) variable);
        }
        else if (BindingVariables.secondaryText == variableId) {
            setSecondaryText((java.lang.String) variable);
        }
        else if (BindingVariables.appBarModel == variableId) {
            setAppBarModel((app.feed2.CurrentEventUIState) variable);
        }
        else if (BindingVariables.primaryText == variableId) {
            setPrimaryText((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPrimaryText(@Nullable java.lang.String PrimaryText) {
        this.mPrimaryText = PrimaryText;
        synchronized(this) {
            // The bit values do not follow the order of the setters: primaryText owns 0x10, the
            // highest variable bit.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BindingVariables.primaryText);
        super.requestRebind();
    }
    @Override
    public void setSecondaryText(@Nullable java.lang.String SecondaryText) {
        this.mSecondaryText = SecondaryText;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BindingVariables.secondaryText);
        super.requestRebind();
    }
    @Override
    public void setAppBarModel(@Nullable app.feed2.CurrentEventUIState AppBarModel) {
        this.mAppBarModel = AppBarModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BindingVariables.appBarModel);
        super.requestRebind();
    }
    @Override
    public void setActionModel(@Nullable app.feed2.AuthState ActionModel) {
        this.mActionModel = ActionModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingVariables.actionModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangePlayButtonStates((app.databinding.PlayButtonStatesBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangePlayButtonStates(app.databinding.PlayButtonStatesBinding PlayButtonStates, int fieldId) {
        if (fieldId == BindingVariables._all) {
            synchronized(this) {
                    // Recorded when the included layout is invalidated as a whole. No mask in
                    // executeBindings tests bit 0x1, and the included layout still refreshes
                    // through executeBindingsOn.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        app.feed2.AuthState actionModel = mActionModel;
        java.lang.String secondaryText = mSecondaryText;
        app.feed2.CurrentEventUIState appBarModel = mAppBarModel;
        java.lang.String primaryText = mPrimaryText;
        boolean appBarModelPrimaryVisible = false;
        boolean appBarModelSecondaryVisible = false;
        boolean appBarModelActionBarVisible = false;
        int appBarModelPrimaryVisibleInt = 0;
        int appBarModelSecondaryVisibleInt = 0;
        int appBarModelActionBarVisibleInt = 0;

        // Mask 0x28 means appBarModel or full rebind. A null model leaves all three flags false,
        // so each view gets whatever visibility booleanVisibility returns for false.
        if ((dirtyFlags & 0x28L) != 0) {
                if (appBarModel != null) {
                    appBarModelPrimaryVisible = appBarModel.isPrimaryVisible();
                    appBarModelSecondaryVisible = appBarModel.isSecondaryVisible();
                    appBarModelActionBarVisible = appBarModel.isActionBarVisible();
                }
                appBarModelPrimaryVisibleInt = VisibilityUtils.booleanVisibility(appBarModelPrimaryVisible);
                appBarModelSecondaryVisibleInt = VisibilityUtils.booleanVisibility(appBarModelSecondaryVisible);
                appBarModelActionBarVisibleInt = VisibilityUtils.booleanVisibility(appBarModelActionBarVisible);
        }

        if ((dirtyFlags & 0x28L) != 0) {
            // The action-bar flag controls the included layout's root view, not a view owned by
            // this layout.
            this.playButtonStates.getRoot().setVisibility(appBarModelActionBarVisibleInt);
            this.primaryButton.setVisibility(appBarModelPrimaryVisibleInt);
            this.secondaryButton.setVisibility(appBarModelSecondaryVisibleInt);
        }
        // A value passes to the included binding only when its own bit or the full-rebind bit is
        // set: 0x22 actionModel, 0x24 secondaryText, 0x30 primaryText.
        if ((dirtyFlags & 0x22L) != 0) {
            this.playButtonStates.setItem(actionModel);
        }
        if ((dirtyFlags & 0x24L) != 0) {
            this.playButtonStates.setSubtitle(secondaryText);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            this.playButtonStates.setTitle(primaryText);
        }
        // The listeners only need attaching once, so only a full rebind, such as the one the
        // constructor triggers, sets them.
        if ((dirtyFlags & 0x20L) != 0) {
            this.primaryButton.setOnClickListener(mCallback1);
            this.secondaryButton.setOnClickListener(mCallback2);
        }
        // The included layout's bindings run after its variables are set above, so it shows them
        // in this same pass.
        executeBindingsOn(playButtonStates);
    }

    @Override
    public final void onClick(int sourceId, android.view.View clicked) {
        // The model is read when the click happens, not taken from the last bind. A null model,
        // call-to-action or action makes the click do nothing.
        app.feed2.CurrentEventUIState appBarModel = mAppBarModel;
        app.feed2.CallToAction appBarModelCallToAction = null;
        kotlin.jvm.functions.Function0<kotlin.Unit> appBarModelCallToActionAction = null;

        // 1 is the primary button, 2 the secondary one
        switch(sourceId) {
            case 1: {
                if (appBarModel != null) {
                    appBarModelCallToAction = appBarModel.getCallToAction();
                    if (appBarModelCallToAction != null) {
                        appBarModelCallToActionAction = appBarModelCallToAction.getOnPrimaryClick();
                        if (appBarModelCallToActionAction != null) {
                            appBarModelCallToActionAction.invoke();
                        }
                    }
                }
                break;
            }
            case 2: {
                if (appBarModel != null) {
                    appBarModelCallToAction = appBarModel.getCallToAction();
                    if (appBarModelCallToAction != null) {
                        // The second source runs the action returned by getOnGoPremium.
                        appBarModelCallToActionAction = appBarModelCallToAction.getOnGoPremium();
                        if (appBarModelCallToActionAction != null) {
                            appBarModelCallToActionAction.invoke();
                        }
                    }
                }
                break;
            }
        }
    }
}

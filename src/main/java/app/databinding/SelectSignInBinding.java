/*
 * Concrete binding for a sign-in choice screen with continue, cancel and skip buttons, three
 * social login buttons and an included alert layout held as footerBinding. A single
 * SelectSignInViewModel feeds it: executeBindings observes three StateFlow<Boolean> values from
 * it, maps them to view visibility and passes the view model's alert view model to the footer.
 * Button presses reach the view model through six callback objects, each carrying a source id back
 * into onClick or onInvoke. Dirty bits are set by setViewModel, by flow emissions through
 * onFieldChange and by invalidateAll, and they decide which parts each pass rewrites.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;
import androidx.lifecycle.LifecycleOwner;

import com.syvetro.gemsocialloginlibrary.ui.buttons.AppleLoginButton;
import com.syvetro.gemsocialloginlibrary.ui.buttons.FacebookLoginButton;
import com.syvetro.gemsocialloginlibrary.ui.buttons.GoogleLoginButton;

import adapters.LoginButtonAdapters;
import callback.ActionClickHandler;
import callbacks.ActionInvokeHandler;
import app.ui.binding2.SettingsItemBinding;
import resources.ids.DataBindingIds;
import functions.ZeroArgFunction;
import ott.android.component.shared.viewmodels.BannerViewModel;
import app.databinding3.BindingVariables;
import app.databinding3.ViewIds;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import tv.tou.android.authentication.viewmodels.SelectSignInViewModel;
import visibility.VisibilityUtils;

public class SelectSignInBinding extends BaseDialog implements ActionInvokeHandler.InvokeHandler, ActionClickHandler.ClickHandler  {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are fifteen binding slots. The root in slot 0 includes the auxiliary_alert layout
        // at slot 10, and sViewsWithIds maps five view ids to slots 9 and 11 to 14 so mapBindings
        // can find those views by id.
        sIncludes = new IncludedLayouts(15);
        sIncludes.setIncludes(0,
                new String[] { "auxiliary_alert" },
                new int[] { 10 },
                new int[] { DataBindingIds.auxiliary_alert });
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.spacer_top, 9);
        sViewsWithIds.put(ViewIds.footer_text, 11);
        sViewsWithIds.put(ViewIds.divider_text, 12);
        sViewsWithIds.put(ViewIds.divider_start, 13);
        sViewsWithIds.put(ViewIds.divider_end, 14);
    }

    private final ConstraintLayout rootLayout;
    private final ZeroArgFunction callback5;
    private final View.OnClickListener callback3;
    private final View.OnClickListener callback1;
    private final ZeroArgFunction callback4;
    private final View.OnClickListener callback2;
    private final ZeroArgFunction callback6;
    /**
     * The bits are: 0x1 for the sign-in-in-progress flow (field 0), 0x2 for the footer binding
     * (field 1), 0x4 for the loading flow (field 2), 0x8 for the error-visible flow (field 3),
     * 0x10 for the view model and 0x20 for a full invalidation.
     */
    private long dirtyFlags = -1L;

    public SelectSignInBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private SelectSignInBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four local fields are observed, matching the four cases in onFieldChange. The views are
        // passed positionally from their binding slots, ending with the included footer binding.
        super(bindingComponent, root, 4,
                (View) bindings[9], (View) bindings[2], (AppleLoginButton) bindings[6],
                (Button) bindings[1], (TextView) bindings[3], (FacebookLoginButton) bindings[8],
                (GoogleLoginButton) bindings[7], (View) bindings[13], (TextView) bindings[12],
                (View) bindings[14], (Button) bindings[4], (Button) bindings[5],
                (TextView) bindings[11], (SettingsItemBinding) bindings[10]);
        this.spacerBottom.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.appleLoginButton.setTag(null);
        this.continueButton.setTag(null);
        this.titleText.setTag(null);
        this.facebookLoginButton.setTag(null);
        this.googleLoginButton.setTag(null);
        this.cancelButton.setTag(null);
        this.skipButton.setTag(null);
        // Links the footer binding to this parent so its changes arrive as field 1 in
        // onFieldChange.
        setContainedBinding(this.footerBinding);
        setRootTag(root);
        // Source ids 1 to 3 belong to the click listeners and 4 to 6 to the zero-argument
        // functions. Each callback is created before invalidateAll so the 0x20 pass has it to
        // wire.
        this.callback5 = new ActionInvokeHandler(this, 5);
        this.callback3 = new ActionClickHandler(this, 3);
        this.callback1 = new ActionClickHandler(this, 1);
        this.callback4 = new ActionInvokeHandler(this, 4);
        this.callback2 = new ActionClickHandler(this, 2);
        this.callback6 = new ActionInvokeHandler(this, 6);
        invalidateAll();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner to the included footer binding so its lifecycle-aware bindings use
        // the same owner.
        this.footerBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        int loadingVisibility = 0;
        int titleVisibility = 0;
        int skipVisibility = 0;
        int cancelVisibility = 0;
        int errorVisibility = 0;
        StateFlow<Boolean> signInInProgressState = null;
        MutableStateFlow<Boolean> loading = null;
        MutableStateFlow<Boolean> errorVisible = null;
        SelectSignInViewModel selectSignInViewModel = this.viewModel;
        BannerViewModel bannerViewModel = null;
        // 0x3d covers every bit except the footer's 0x2, so a change in the footer alone skips all
        // view-model reads.
        if ((dirtyFlags & 0x3dL) != 0) {
            if ((dirtyFlags & 0x31L) != 0) {
                if (selectSignInViewModel != null) {
                    signInInProgressState = selectSignInViewModel.getSignInInProgressState();
                }
                // Moves the field 0 listener to the flow from the current view model. Without a
                // view model the flow is null, and safeUnbox turns the missing value into false.
                ViewDataBindingKtx.updateStateFlowRegistration(this, 0, signInInProgressState);
                boolean signInInProgress = ViewDataBinding.safeUnbox((signInInProgressState != null ? signInInProgressState.getValue() : null));
                // The same flag drives three different VisibilityUtils mappings, so the title,
                // skip and cancel views switch together when sign-in starts or ends.
                titleVisibility = VisibilityUtils.visibleOrGone(signInInProgress);
                skipVisibility = VisibilityUtils.invisibleOrVisible(signInInProgress);
                cancelVisibility = VisibilityUtils.goneOrVisible(signInInProgress);
            }
            if ((dirtyFlags & 0x34L) != 0) {
                if (selectSignInViewModel != null) {
                    loading = selectSignInViewModel.getLoading();
                }
                ViewDataBindingKtx.updateStateFlowRegistration(this, 2, loading);
                loadingVisibility = VisibilityUtils.visibleOrGone(ViewDataBinding.safeUnbox((loading != null ? loading.getValue() : null)));
            }
            // The alert view model is read only for a new view model or a full invalidation,
            // because it is not observed as a flow.
            if ((dirtyFlags & 0x30L) != 0) {
                if (selectSignInViewModel != null) {
                    bannerViewModel = selectSignInViewModel.getAlertViewModel();
                }
            }
            // Example: an errorVisible emission sets 0x8, which matches 0x3d and 0x38 but not
            // 0x31, 0x34 or 0x30. Only this flow is re-read, and only the footer root's visibility
            // changes.
            if ((dirtyFlags & 0x38L) != 0) {
                if (selectSignInViewModel != null) {
                    errorVisible = selectSignInViewModel.getErrorVisible();
                }
                ViewDataBindingKtx.updateStateFlowRegistration(this, 3, errorVisible);
                errorVisibility = VisibilityUtils.visibleOrGone(ViewDataBinding.safeUnbox((errorVisible != null ? errorVisible.getValue() : null)));
            }
        }
        if ((dirtyFlags & 0x34L) != 0) {
            this.spacerBottom.setVisibility(loadingVisibility);
        }
        // Listeners are attached only on a full invalidation. A new view model needs no rewiring,
        // because the callbacks read this.viewModel when they are pressed.
        if ((dirtyFlags & 0x20L) != 0) {
            LoginButtonAdapters.setOnLoginClick(this.appleLoginButton, this.callback4);
            this.continueButton.setOnClickListener(this.callback1);
            LoginButtonAdapters.setOnLoginClick(this.facebookLoginButton, this.callback6);
            LoginButtonAdapters.setOnLoginClick(this.googleLoginButton, this.callback5);
            this.cancelButton.setOnClickListener(this.callback2);
            this.skipButton.setOnClickListener(this.callback3);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            this.titleText.setVisibility(titleVisibility);
            this.cancelButton.setVisibility(cancelVisibility);
            this.skipButton.setVisibility(skipVisibility);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            this.footerBinding.getRoot().setVisibility(errorVisibility);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            this.footerBinding.setViewModel(bannerViewModel);
        }

        // Runs the footer's own pending bindings, including the view model set just above.
        ViewDataBinding.executeBindingsOn(this.footerBinding);
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only the viewModel variable is accepted; any other id returns false.
        if (BindingVariables.viewModel == variableId) {
            setViewModel((SelectSignInViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void onClick(int sourceId, View callbackArg0) {
        // Source 1 (the continue button) calls onRetryClicked, while sources 2 and 3 (the cancel
        // and skip buttons) both call onCancel. Each case does nothing when no view model is set.
        switch(sourceId) {
            case 1: {
                SelectSignInViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onRetryClicked();
                }
                break;
            }
            case 2: {
                SelectSignInViewModel viewModel1 = this.viewModel;
                if (viewModel1 != null) {
                    viewModel1.onCancel();
                }
                break;
            }
            case 3: {
                SelectSignInViewModel viewModel2 = this.viewModel;
                if (viewModel2 != null) {
                    viewModel2.onCancel();
                }
            }
        }
    }
    @Override
    public void setViewModel(tv.tou.android.authentication.viewmodels.SelectSignInViewModel Variable) {
        this.viewModel = Variable;
        synchronized(this) {
            // 0x10 is part of every view-model mask, so the next pass re-reads all three flows and
            // the alert view model.
            this.dirtyFlags |= 0x10;
        }
        this.notifyPropertyChanged(BindingVariables.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings()
    {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // A pending footer binding also counts as pending work here.
        if (this.footerBinding.hasPendingBindings()) return true;
        return false;
    }

    @Override
    public void invalidateAll()
    {
        synchronized(this) {
            // Assigning 0x20 replaces any partial bits. It matches every mask in executeBindings,
            // and the footer is invalidated along with it.
            dirtyFlags = 0x20;
        }
        this.footerBinding.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field ids follow the updateStateFlowRegistration calls: 0 is the sign-in-in-progress
        // flow, 2 the loading flow and 3 the error-visible flow, while 1 is the footer binding.
        switch (localFieldId) {
            case 0 :
                return onChangeLoading((StateFlow<Boolean>) object, fieldId);
            case 1 :
                return onChangeAuxiliary((SettingsItemBinding) object, fieldId);
            case 2 :
                return onChangeUiState((MutableStateFlow<Boolean>) object, fieldId);
            case 3 :
                return onChangeRequestFlag((MutableStateFlow<Boolean>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeAuxiliary(SettingsItemBinding AuxiliaryObject, int fieldId) {
        // Like the other handlers here, it marks dirty only for a whole-object change (_all) and
        // returns false for specific field ids.
        if (fieldId == BindingVariables._all) {
            synchronized(this) {
                this.dirtyFlags |= 0x2;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeRequestFlag(MutableStateFlow<Boolean> RequestFlagObject, int fieldId) {
        if (fieldId == BindingVariables._all) {
            synchronized(this) {
                this.dirtyFlags |= 0x8;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeUiState(MutableStateFlow<Boolean> UiStateObject, int fieldId) {
        if (fieldId == BindingVariables._all) {
            synchronized(this) {
                this.dirtyFlags |= 0x4;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeLoading(StateFlow<Boolean> LoadingObject, int fieldId) {
        if (fieldId == BindingVariables._all) {
            synchronized(this) {
                this.dirtyFlags |= 0x1;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void onInvoke(int sourceId) {
        // Every invocation source goes through readField, and its Boolean result is dropped.
        readField(sourceId);
    }

    public final Boolean readField(int localFieldId) {
        // Ids 4, 5 and 6 (the Apple, Google and Facebook login callbacks) all call
        // resetLoadingState, which gives false when no view model is set. Any other id returns
        // null.
        switch (localFieldId) {
            case 6 : {
                SelectSignInViewModel selectSignInViewModel = this.viewModel;
                Boolean result = (selectSignInViewModel != null ? selectSignInViewModel.resetLoadingState() : false);
                return result;
            }
            case 5 : {
                SelectSignInViewModel selectSignInViewModel1 = this.viewModel;
                Boolean result1 = (selectSignInViewModel1 != null ? selectSignInViewModel1.resetLoadingState() : false);
                return result1;
            }
            case 4 : {
                SelectSignInViewModel selectSignInViewModel2 = this.viewModel;
                Boolean result2 = (selectSignInViewModel2 != null ? selectSignInViewModel2.resetLoadingState() : false);
                return result2;
            }
        }
        return null;
    }
}

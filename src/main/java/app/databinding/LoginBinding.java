/*
 * Binds a login screen. A ResourceLabel supplies the icon and title resource ids. A
 * LoginPageViewModel supplies an observed StateFlow<Boolean> that drives the account button's
 * visibility, and an authentication flag that drives the toggle button's visibility. Setters and
 * the flow observer set dirty bits and ask for a rebind: 0x1 when the flow emits, 0x2 for the
 * summary, 0x4 for the view model and 0x8 for a full invalidation. executeBindings takes and
 * clears the bits and updates only the views whose masks match. Three click listeners call back
 * into onClick with their source ids.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;

import app.auth2.ResourceLabel;
import app.databinding3.BindingVariables;
import kotlinx.coroutines.flow.StateFlow;
import callback.ActionClickHandler;
import app.ui.placeholders.ViewBindingsKt;
import visibility.VisibilityUtils;

import ott.android.component.shared.ui.button.UnderlineButton;

import tv.tou.android.authentication.viewmodels.LoginPageViewModel;

public class LoginBinding extends LoginBaseBinding implements ActionClickHandler.ClickHandler {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Source ids are 3 for help, 1 for account and 2 for register; onClick switches on these
     * numbers.
     */
    private final View.OnClickListener clickListener3;
    private final View.OnClickListener clickListener1;
    private final View.OnClickListener clickListener2;
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    // runtime
    private long mDirtyFlags = -1L;

    public LoginBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private LoginBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, the StateFlow observed in slot 0.
        super(bindingComponent, root, 1
                , (ImageView) bindings[1]
                , (Button) bindings[3]
                , (TextView) bindings[4]
                , (UnderlineButton) bindings[6]
                , (UnderlineButton) bindings[5]
                , (TextView) bindings[2]
        );
        // Clears the tags that mapBindings used to find the views.
        this.iconImage.setTag(null);
        this.accountButton.setTag(null);
        this.toggleButton.setTag(null);
        this.helpButton.setTag(null);
        this.registerButton.setTag(null);
        this.titleText.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // listeners
        clickListener3 = new ActionClickHandler(this, 3);

        clickListener1 = new ActionClickHandler(this, 1);

        clickListener2 = new ActionClickHandler(this, 2);

        invalidateAll();
    }


    /**
     * Runs when the observed flow reports a change. Only the whole-object notification
     * (BindingVariables.ALL) sets bit 0x1 and returns true so a rebind follows; any other field id
     * is ignored.
     */
    private boolean onRememberChanged(StateFlow<Boolean> remember, int fieldId) {
        if (fieldId == BindingVariables.ALL) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the slot that updateStateFlowRegistration(this, 0, ...) fills in
        // executeBindings.
        switch (localFieldId) {
            case 0:
                return onRememberChanged((StateFlow<Boolean>) object, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ResourceLabel loginSummary = mLoginSummary;
        int loginSummaryResId = 0;
        int loginSummaryTitleId = 0;
        LoginPageViewModel viewModel = mViewModel;
        int viewModelRememberPasswordInverseVisibilityInt = 0;
        int viewModelRememberPasswordVisibilityInt = 0;
        StateFlow<Boolean> viewModelRememberPasswordGet0 = null;
        Boolean viewModelRememberPasswordGet0Value = null;
        boolean viewModelRememberPasswordGet0Boolean = false;
        boolean viewModelAuthenticationEnabled = false;

        // 0xa is the summary bit (0x2) or a full invalidation (0x8). A null summary leaves both
        // ids at 0.
        if ((dirtyFlags & 0xaL) != 0) {



                if (loginSummary != null) {
                    // read loginSummary.resId
                    loginSummaryResId = loginSummary.getResId();
                    // read loginSummary.titleId
                    loginSummaryTitleId = loginSummary.getTitleId();
                }
        }
        // 0xd is a flow emission (0x1), a new view model (0x4) or a full invalidation (0x8). The
        // flow is fetched from the view model again each time, because a new view model brings a
        // new flow.
        if ((dirtyFlags & 0xdL) != 0) {


            if (viewModel != null) {
                // read viewModel.rememberMe
                viewModelRememberPasswordGet0 = viewModel.getLoggedInStateFlow();
            }
            // Registers the current flow, or null, in slot 0 in place of the last one, so only the
            // current view model's flow marks this binding dirty.
            ViewDataBindingKtx.updateStateFlowRegistration(this, 0, viewModelRememberPasswordGet0);


            if (viewModelRememberPasswordGet0 != null) {
                // read viewModel.rememberMe.value
                viewModelRememberPasswordGet0Value = viewModelRememberPasswordGet0.getValue();
            }


            // read safeUnbox(viewModel.rememberMe.value)
            viewModelRememberPasswordGet0Boolean = ViewDataBinding.safeUnbox(viewModelRememberPasswordGet0Value);
            // read VisibilityUtils.toVisibility(safeUnbox(viewModel.rememberMe.value))
            viewModelRememberPasswordVisibilityInt = VisibilityUtils.toVisibility(viewModelRememberPasswordGet0Boolean);
        }
        // 0xc is a new view model or a full invalidation. authenticationEnabled is a plain getter
        // and is not observed, so a change to it alone does not refresh the toggle button until
        // one of those bits is set.
        if ((dirtyFlags & 0xcL) != 0) {



                if (viewModel != null) {
                    // read viewModel.authenticationEnabled
                    viewModelAuthenticationEnabled = viewModel.isAuthenticationEnabled();
                }


                // read VisibilityUtils.toInverseVisibility(viewModel.authenticationEnabled)
                viewModelRememberPasswordInverseVisibilityInt = VisibilityUtils.toInverseVisibility(viewModelAuthenticationEnabled);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            // Both ids come from the same summary and are applied together.
            ViewBindingsKt.loadImageResource(this.iconImage, loginSummaryResId);
            this.titleText.setText(loginSummaryTitleId);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // Attached only on a full invalidation, since each listener reads mViewModel when
            // clicked rather than holding it.
            this.accountButton.setOnClickListener(clickListener1);
            this.helpButton.setOnClickListener(clickListener3);
            this.registerButton.setOnClickListener(clickListener2);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // Uses the visibility worked out in the 0xd block, so it updates whenever the flow
            // emits.
            this.accountButton.setVisibility(viewModelRememberPasswordVisibilityInt);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            this.toggleButton.setVisibility(viewModelRememberPasswordInverseVisibilityInt);
        }
    }

    @Override

    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any id other than loginSummary or viewModel gives false.
        if (BindingVariables.loginSummary == variableId) {
            setLoginSummary((ResourceLabel) variable);
        } else if (BindingVariables.viewModel == variableId) {
            setViewModel((LoginPageViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override

    public void setLoginSummary(@Nullable ResourceLabel LoginSummary) {
        this.mLoginSummary = LoginSummary;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingVariables.loginSummary);
        super.requestRebind();
    }

    @Override

    public void setViewModel(@Nullable LoginPageViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // 0x4 matches both the 0xd and the 0xc masks, so a new view model refreshes both
            // buttons' visibility.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BindingVariables.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 is in every mask, so the next pass reapplies all views and registers the flow
            // again.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }


    @Override
    public final void onClick(int sourceId,
                              View callbackArg_0) {


        // Each case reads mViewModel once into a local and does nothing if it is null. An unknown
        // source id is ignored.
        switch (sourceId) {
            case (3): {



                // localize variables for thread safety
                // viewModel
                LoginPageViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.navigateToHelp();
                }
                break;
            }
            case (1): {



                // localize variables for thread safety
                // viewModel
                LoginPageViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.navigateToAccountPage();
                }
                break;
            }
            case (2): {



                // localize variables for thread safety
                // viewModel
                LoginPageViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.navigateToRegistrationPage();
                }
                break;
            }
        }
    }
}

/*
 * Binds a subscription success screen to a SubscriptionSuccessViewModel whose values are
 * StateFlows. executeBindings reads each flow the view model returns and registers it as local
 * field 0 to 5 or 7, so later emissions reach onFieldChange. It then maps each value onto the text
 * or visibility of the buttons, title, subtitle, footer and container. Bit 0x100 marks a new view
 * model and 0x200 a full invalidate; each lower bit marks one changed field, and every flow block
 * runs on its own bit or either high bit. Four click callbacks, ids 1 to 4, route the banner and
 * buttons to view model methods.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.databinding3.BindingVariables;
import app.databinding3.LayoutIds;
import app.databinding3.StringResources;
import app.databinding3.ViewIds;

import callback.ActionClickHandler;
import kotlinx.coroutines.flow.StateFlow;
import visibility.VisibilityUtils;

import tv.tou.android.iapbilling.viewmodels.SubscriptionSuccessViewModel;

@SuppressWarnings("unchecked")
public class SubscriptionSuccessBinding2 extends SubscriptionSuccessBinding implements ActionClickHandler.ClickHandler {

    /**
     * Filled in the static block below: one included banner layout plus five views found by id.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * All four listeners are ActionClickHandler instances that differ only in the id they pass
     * back to onClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final View.OnClickListener mCallback3;
    /**
     * Starts with every bit set until the constructor's invalidateAll replaces it with 0x200.
     */
    private long mDirtyFlags = -1L;
    static {
        // Sized for 14 binding slots. The banner layout is included under root slot 0 and fills
        // index 8.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(0, new String[] {"app_bar_subscription_dialog"}, new int[] {8}, new int[] {
                LayoutIds.appBarSubscriptionDialog});
        // These five views carry ids but no binding tags. mapBindings places them at indices 9 to
        // 13.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.scrollView, 9);
        sViewsWithIds.put(ViewIds.root, 10);
        sViewsWithIds.put(ViewIds.topGuideline, 11);
        sViewsWithIds.put(ViewIds.endGuideline, 12);
        sViewsWithIds.put(ViewIds.startGuideline, 13);
    }


    public SubscriptionSuccessBinding2(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Fourteen slots: indices 0 to 7 are tagged views or the included banner, and 9 to 13 are
        // the id-only views.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private SubscriptionSuccessBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Eight local fields, 0 to 7, match the cases in onFieldChange. Argument order follows the
        // base constructor, so indices jump around (13, 7, 12, 8, ...).
        super(bindingComponent, root, 8
            , (androidx.constraintlayout.widget.Guideline) bindings[13]
            , (android.widget.FrameLayout) bindings[7]
            , (androidx.constraintlayout.widget.Guideline) bindings[12]
            , (app.databinding.ToolbarBaseBinding) bindings[8]
            , (ott.android.component.shared.ui.button.UnderlineButton) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.Button) bindings[6]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (ott.android.component.shared.ui.button.UnderlineButton) bindings[4]
            , (androidx.core.widget.NestedScrollView) bindings[9]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (androidx.constraintlayout.widget.Guideline) bindings[11]
            );
        this.container.setTag(null);
        // Links the included banner binding to this one as its container.
        setContainedBinding(this.bannerView);
        this.primaryButton.setTag(null);
        this.titleView.setTag(null);
        this.retryButton.setTag(null);
        this.coordinator.setTag(null);
        this.secondaryButton.setTag(null);
        this.subtitle.setTag(null);
        this.footer.setTag(null);
        setRootTag(root);
        // Id mapping from executeBindings and onClick: 1 is the banner's secondary click
        // (onCloseClicked), 2 is secondaryButton (onResendEmailClicked), 3 is primaryButton
        // (goBack) and 4 is retryButton (onContinueClicked).
        mCallback2 = new ActionClickHandler(this, 2);
        mCallback4 = new ActionClickHandler(this, 4);
        mCallback1 = new ActionClickHandler(this, 1);
        mCallback3 = new ActionClickHandler(this, 3);
        invalidateAll();
    }

    /**
     * Replaces the pending bits instead of OR-ing them. Nothing is lost, because 0x200 is in every
     * mask in executeBindings. The included app bar is reset too.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x200L;
        }
        bannerView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included banner binding counts as pending here.
        if (bannerView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@NonNull androidx.lifecycle.LifecycleOwner owner) {
        // Forwards the owner to the included banner so it shares this screen's lifecycle.
        super.setLifecycleOwner(owner);
        bannerView.setLifecycleOwner(owner);
    }

    /**
     * Routes a change on a local field to its handler. An unknown id changes nothing and returns
     * false. The handler names do not match what executeBindings reads: field 0 is email, 1 trialActive, 4
     * titleText, 5 renewing, 7 active.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTitle((StateFlow<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeIsFree((StateFlow<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeMessage((StateFlow<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeIsLoading((StateFlow<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeSubtitle((StateFlow<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeIsPremium((StateFlow<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onChangeAppBar((app.databinding.ToolbarBaseBinding) object, fieldId);
            case 7 :
                return onChangeIsVisible((StateFlow<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Every handler below has the same shape. Only a BindingVariables.all change sets its bit and
     * returns true, and the bit selects the matching block in executeBindings.
     */
    private boolean onChangeTitle(StateFlow<java.lang.String> ViewModelTitle, int fieldId) {
        if (fieldId == BindingVariables.all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIsFree(StateFlow<java.lang.Boolean> ViewModelIsFree, int fieldId) {
        if (fieldId == BindingVariables.all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMessage(StateFlow<java.lang.String> ViewModelMessage, int fieldId) {
        if (fieldId == BindingVariables.all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIsLoading(StateFlow<java.lang.Boolean> ViewModelIsLoading, int fieldId) {
        if (fieldId == BindingVariables.all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSubtitle(StateFlow<java.lang.String> ViewModelSubtitle, int fieldId) {
        if (fieldId == BindingVariables.all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIsPremium(StateFlow<java.lang.Boolean> ViewModelIsPremium, int fieldId) {
        if (fieldId == BindingVariables.all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x40 is excluded from the outer 0x3bf mask and appears in no other mask. An app bar
     * change alone re-reads no flows, and the banner's own work still runs at the end of every
     * pass.
     */
    private boolean onChangeAppBar(app.databinding.ToolbarBaseBinding AppBar, int fieldId) {
        if (fieldId == BindingVariables.all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIsVisible(StateFlow<java.lang.Boolean> ViewModelIsVisible, int fieldId) {
        if (fieldId == BindingVariables.all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel variable is accepted. Other ids return false and leave every bit
        // unchanged.
        if (BindingVariables.viewModel == variableId) {
            setViewModel((tv.tou.android.iapbilling.viewmodels.SubscriptionSuccessViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable tv.tou.android.iapbilling.viewmodels.SubscriptionSuccessViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x100 is in every flow mask, so a new view model re-reads all seven flows and moves
            // their registrations to the new instances.
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BindingVariables.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock. Any bit set by an emission after this point
            // starts another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelEmailValue = null;
        java.lang.String viewModelMessageValue = null;
        java.lang.String viewModelSubtitleValue = null;
        java.lang.Boolean viewModelIsFreeValue = null;
        java.lang.Boolean viewModelIsLoadingValue = null;
        java.lang.Boolean viewModelIsPremiumValue = null;
        java.lang.Boolean viewModelIsActiveValue = null;
        int viewModelIsFreeViewVISIBLEViewGONE = 0;
        int viewModelIsLoadingViewVISIBLEViewGONE = 0;
        int viewModelIsPremiumViewVISIBLEViewGONE = 0;
        int viewModelIsVisibleViewInvGoneViewVisible = 0;
        int viewModelIsActiveViewVISIBLEViewGONE = 0;
        SubscriptionSuccessViewModel viewModel = mViewModel;
        StateFlow<java.lang.String> viewModelEmail = null;
        StateFlow<java.lang.Boolean> viewModelIsFree = null;
        StateFlow<java.lang.String> viewModelMessage = null;
        StateFlow<java.lang.Boolean> viewModelIsLoading = null;
        StateFlow<java.lang.String> viewModelSubtitle = null;
        StateFlow<java.lang.Boolean> viewModelIsPremium = null;
        StateFlow<java.lang.Boolean> viewModelIsActive = null;

        // 0x3bf is every bit from 0x1 to 0x200 except 0x40. When only the app bar bit is set, all
        // flow reads are skipped.
        if ((dirtyFlags & 0x3bfL) != 0) {
            // 0x301 means the email field, a new view model, or a full invalidate. For example, an
            // email emission sets 0x1 through onFieldChange, so only this block and the footer
            // text run.
            if ((dirtyFlags & 0x301L) != 0) {
                if (viewModel != null) {
                    // read viewModel.email
                    viewModelEmail = viewModel.getEmailFlow();
                }
                // Binds local field 0 to the current email flow, so its later emissions call
                // onFieldChange with id 0. With a null view model, null is passed and the value
                // stays null.
                androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 0, viewModelEmail);
                if (viewModelEmail != null) {
                    viewModelEmailValue = viewModelEmail.getValue();
                }
            }
            if ((dirtyFlags & 0x302L) != 0) {
                if (viewModel != null) {
                    // read viewModel.trialActive
                    viewModelIsFree = viewModel.getTrialActiveFlow();
                }
                androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 1, viewModelIsFree);
                if (viewModelIsFree != null) {
                    viewModelIsFreeValue = viewModelIsFree.getValue();
                }
                // safeUnbox turns a null Boolean into false, so a missing view model or flow shows
                // the same visibility as a false value.
                viewModelIsFreeViewVISIBLEViewGONE = VisibilityUtils.visibleOrGone(androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsFreeValue));
            }
            if ((dirtyFlags & 0x304L) != 0) {
                if (viewModel != null) {
                    // read viewModel.subscriptionMessage
                    viewModelMessage = viewModel.getSubscriptionMessageFlowValue();
                }
                androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 2, viewModelMessage);
                if (viewModelMessage != null) {
                    viewModelMessageValue = viewModelMessage.getValue();
                }
            }
            if ((dirtyFlags & 0x308L) != 0) {
                if (viewModel != null) {
                    // read viewModel.loading
                    viewModelIsLoading = viewModel.getLoadingFlow();
                }
                androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 3, viewModelIsLoading);
                if (viewModelIsLoading != null) {
                    viewModelIsLoadingValue = viewModelIsLoading.getValue();
                }
                // Loading feeds only the container's visibility, applied under the same 0x308 mask
                // below.
                viewModelIsLoadingViewVISIBLEViewGONE = VisibilityUtils.visibleOrGone(androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsLoadingValue));
            }
            if ((dirtyFlags & 0x310L) != 0) {
                if (viewModel != null) {
                    // read viewModel.titleText
                    viewModelSubtitle = viewModel.getTitleTextFlow();
                }
                // Registered as field 4 even though the flow comes from getTitleTextFlow. Its
                // value becomes the retryButton text.
                androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 4, viewModelSubtitle);
                if (viewModelSubtitle != null) {
                    viewModelSubtitleValue = viewModelSubtitle.getValue();
                }
            }
            if ((dirtyFlags & 0x320L) != 0) {
                if (viewModel != null) {
                    // read viewModel.renewing
                    viewModelIsPremium = viewModel.getRenewingFlow();
                }
                // The renewing flow is field 5, and its mapped value drives primaryButton
                // visibility.
                androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 5, viewModelIsPremium);
                if (viewModelIsPremium != null) {
                    viewModelIsPremiumValue = viewModelIsPremium.getValue();
                }
                viewModelIsPremiumViewVISIBLEViewGONE = VisibilityUtils.visibleOrGone(androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsPremiumValue));
            }
            if ((dirtyFlags & 0x380L) != 0) {
                if (viewModel != null) {
                    // read viewModel.active
                    viewModelIsActive = viewModel.getActiveFlow();
                }
                // Field 7 skips 6, because 6 belongs to the app bar handler in onFieldChange.
                androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 7, viewModelIsActive);
                if (viewModelIsActive != null) {
                    viewModelIsActiveValue = viewModelIsActive.getValue();
                }
                // One unboxed value feeds two mappings. titleView gets visibleOrInvisible and
                // footer gets visibleOrGone, so the two can hide differently.
                boolean viewModelIsActiveEViewModelIsActiveGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsActiveValue);
                viewModelIsVisibleViewInvGoneViewVisible = VisibilityUtils.visibleOrInvisible(viewModelIsActiveEViewModelIsActiveGet);
                viewModelIsActiveViewVISIBLEViewGONE = VisibilityUtils.visibleOrGone(viewModelIsActiveEViewModelIsActiveGet);
            }
        }
        if ((dirtyFlags & 0x308L) != 0) {
            // The container shows or hides with the loading flag read above.
            this.container.setVisibility(viewModelIsLoadingViewVISIBLEViewGONE);
        }
        // 0x200 is set only by invalidateAll. Listeners and the banner's fixed back and menu flags
        // are applied once per full rebind, not on each view model change.
        if ((dirtyFlags & 0x200L) != 0) {
            this.bannerView.setOnSecondaryClickListener(mCallback1);
            // Boxed because the banner's setters take Boolean.
            this.bannerView.setBackVisible(Boolean.valueOf(false));
            this.bannerView.setMenuVisible(Boolean.valueOf(true));
            this.primaryButton.setOnClickListener(mCallback3);
            this.retryButton.setOnClickListener(mCallback4);
            this.secondaryButton.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0x320L) != 0) {
            this.primaryButton.setVisibility(viewModelIsPremiumViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x380L) != 0) {
            this.titleView.setVisibility(viewModelIsVisibleViewInvGoneViewVisible);
            this.footer.setVisibility(viewModelIsActiveViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x310L) != 0) {
            // The retryButton text comes from the field 4 flow read above.
            TextViewBindingAdapter.setText(this.retryButton, viewModelSubtitleValue);
        }
        if ((dirtyFlags & 0x302L) != 0) {
            this.secondaryButton.setVisibility(viewModelIsFreeViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x304L) != 0) {
            TextViewBindingAdapter.setText(this.subtitle, viewModelMessageValue);
        }
        if ((dirtyFlags & 0x301L) != 0) {
            // Formats the titleDescription resource with the email as its only argument. The email
            // is null when there is no view model or flow.
            TextViewBindingAdapter.setText(this.footer, java.lang.String.format(this.footer.getResources().getString(StringResources.titleDescription), viewModelEmailValue));
        }
        // Runs the banner's pending work after its listener and flags are set, so they take effect
        // in this same pass.
        androidx.databinding.ViewDataBinding.executeBindingsOn(this.bannerView);
    }

    @Override
    public final void onClick(int sourceId, android.view.View callbackArg_0) {
        // sourceId is the id each ActionClickHandler was built with in the constructor. Unknown
        // ids fall through and do nothing.
        switch(sourceId) {
            case 1: {
                // viewModel.onCloseClicked()
                tv.tou.android.iapbilling.viewmodels.SubscriptionSuccessViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                // In every case, a click with no view model set is ignored.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onCloseClicked();
                }
                break;
            }
            case 2: {
                // viewModel.onResendEmailClicked()
                tv.tou.android.iapbilling.viewmodels.SubscriptionSuccessViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onResendEmailClicked();
                }
                break;
            }
            case 3: {
                // viewModel.goBack()
                tv.tou.android.iapbilling.viewmodels.SubscriptionSuccessViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.goBack();
                }
                break;
            }
            case 4: {
                // viewModel.onContinueClicked()
                tv.tou.android.iapbilling.viewmodels.SubscriptionSuccessViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onContinueClicked();
                }
                break;
            }
        }
    }
}

/*
 * Binds the billing section of the account screen to three view models: a plain SubscriptionState
 * that is read on each rebind, an AccountBillingViewModel whose billing-status flow sets the
 * material button's activated state, and an OttMyAccountViewModel whose flows fill the label texts
 * and visibilities. Setters and flow emissions only set bits in mDirtyFlags and schedule a rebind.
 * executeBindings then takes those bits, recomputes only the values whose mask overlaps them and
 * writes them to the views. The two buttons send clicks through ActionClickHandler into onClick,
 * which calls whichever view model is set at that moment.
 */
package app.databinding;

import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;

import com.google.android.material.button.MaterialButton;

import ott.android.component.shared.ui.button.UnderlineButton;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.databinding3.BindingVariables;
import app.databinding3.StringResources;
import app.databinding3.ViewIds;
import callback.ActionClickHandler;
import kotlinx.coroutines.flow.StateFlow;
import subscription.SubscriptionState;
import tv.tou.android.authentication.viewmodels.AccountBillingViewModel;
import tv.tou.android.iapbilling.viewmodels.BaseSubscriptionBillingViewModel;
import tv.tou.android.iapbilling.viewmodels.SubscriptionOfferViewModel;
import tv.tou.android.myaccount.viewmodels.OttMyAccountViewModel;
import visibility.VisibilityUtils;

/**
 * Layout of mDirtyFlags: bits 0x1 to 0x40 are the seven observed flows under local ids 0 to 6,
 * with bit 1 << id. Bits 0x80, 0x100 and 0x200 are the subscription, billing and my-account
 * variables, and 0x400 is full invalidation. Every mask tested in executeBindings contains 0x400,
 * so invalidateAll alone recomputes every view.
 */
public class AccountBillingBinding3 extends MyAccountBillingBinding implements ActionClickHandler.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * firstLabel is found by its view id and put into slot 8. executeBindings never writes to it.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(ViewIds.firstLabel, 8);
    }
    // views
    @NonNull
    private final ConstraintLayout mRoot;
    /**
     * Starts at -1 so every bit reads as dirty, but the constructor's invalidateAll replaces it
     * with 0x400 before any binding runs.
     */
    private long mDirtyFlags = -1L;
    // listeners
    private final View.OnClickListener mCallback1;
    /**
     * mCallback1 is attached to materialButton and mCallback2 to actionButton. The ids 1 and 2
     * given to ActionClickHandler come back as sourceId in onClick.
     */
    private final View.OnClickListener mCallback2;

    public AccountBillingBinding3(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 9-slot array. Slot 0 is the root ConstraintLayout, slots 1 to 7 are
        // the bound views and slot 8 is firstLabel, found through sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private AccountBillingBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 7 passed to the superclass is the number of local observable ids, matching cases 0
        // to 6 in onFieldChange.
        super(bindingComponent, root, 7
            , (UnderlineButton) bindings[7]
            , (TextView) bindings[8]
            , (TextView) bindings[6]
            , (TextView) bindings[3]
            , (MaterialButton) bindings[5]
            , (TextView) bindings[2]
            , (TextView) bindings[4]
            , (TextView) bindings[1]
            );
        // The tags that mapBindings used to locate each view are no longer needed, so they are
        // reset to null.
        this.actionButton.setTag(null);
        this.mRoot = (ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        this.secondLabel.setTag(null);
        this.thirdLabel.setTag(null);
        this.materialButton.setTag(null);
        this.fourthLabel.setTag(null);
        this.fifthLabel.setTag(null);
        this.sixthLabel.setTag(null);
        // Links the root view to this binding so the binding can later be looked up from that
        // view.
        setRootTag(root);
        // listeners
        mCallback1 = new ActionClickHandler(this, 1);
        mCallback2 = new ActionClickHandler(this, 2);
        // Must run after both callbacks exist, because the first executeBindings attaches them
        // under bit 0x400.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Checked under the same lock the setters use. Any set bit, including a flow change not
        // yet bound, counts as pending.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of OR-ing because 0x400 alone reaches every mask in
                // executeBindings.
                mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any id this layout does not declare, so the caller can tell the value
        // was ignored. A value of the wrong type fails the cast with ClassCastException.
        boolean variableSet = true;
        if (BindingVariables.subscriptionViewModel == variableId) {
            setSubscriptionViewModel((SubscriptionState) variable);
        }
        else if (BindingVariables.accountBillingViewModel == variableId) {
            setAccountBillingViewModel((AccountBillingViewModel) variable);
        }
        else if (BindingVariables.viewModel == variableId) {
            setMyAccountViewModel((OttMyAccountViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setAccountBillingViewModel(@Nullable AccountBillingViewModel AccountBillingViewModel) {
        // The field is stored before its bit is set, so any rebind that picks up the bit reads the
        // new model.
        this.accountBillingViewModel = AccountBillingViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        // requestRebind schedules executeBindings rather than running it at once, so several
        // setters called in a row are bound in one pass.
        notifyPropertyChanged(BindingVariables.accountBillingViewModel);
        super.requestRebind();
    }
    @Override
    public void setSubscriptionViewModel(@Nullable SubscriptionState subscriptionViewModel) {
        this.subscriptionViewModel = subscriptionViewModel;
        synchronized(this) {
            // SubscriptionState is never registered as an observable. Changes inside it show only
            // when this setter is called again or the binding is invalidated.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BindingVariables.subscriptionViewModel);
        super.requestRebind();
    }
    @Override
    public void setMyAccountViewModel(@Nullable OttMyAccountViewModel MyAccountViewModel) {
        this.myAccountViewModel = MyAccountViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(BindingVariables.viewModel);
        super.requestRebind();
    }

    // local field ids are the ones the observed values are registered under in executeBindings
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids as registered in executeBindings: 0 getMessageTextFlow, 1 getMessageVisible, 2
        // getBillingStatus, 3 isFreeTrialDurationVisible, 4 getPriceTextFlow, 5 getNoticeFlow, 6
        // isSubscriptionPriceVisible. Each handler sets bit 1 << id. An unknown id returns false
        // and requests no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangePriceText((StateFlow<String>) object, fieldId);
            case 1 :
                return onChangeAccountFlag((StateFlow<Boolean>) object, fieldId);
            case 2 :
                return onChangeBillingStatus((StateFlow<Boolean>) object, fieldId);
            case 3 :
                return onChangeOfferFlag((StateFlow<Boolean>) object, fieldId);
            case 4 :
                return onChangeLabelText((StateFlow<String>) object, fieldId);
            case 5 :
                return onChangeOfferTitle((StateFlow<String>) object, fieldId);
            case 6 :
                return onChangeOfferEnabled((StateFlow<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBillingStatus(StateFlow<Boolean> ObservableValue, int fieldId) {
        // Only a whole-value change, reported as BindingVariables.ALL, marks the bit. Returning
        // true tells the base binding to schedule a rebind; false requests none.
        if (fieldId == BindingVariables.ALL) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeOfferTitle(StateFlow<String> ObservableValue, int fieldId) {
        if (fieldId == BindingVariables.ALL) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeOfferFlag(StateFlow<Boolean> ObservableValue, int fieldId) {
        if (fieldId == BindingVariables.ALL) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAccountFlag(StateFlow<Boolean> ObservableValue, int fieldId) {
        if (fieldId == BindingVariables.ALL) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeOfferEnabled(StateFlow<Boolean> ObservableValue, int fieldId) {
        if (fieldId == BindingVariables.ALL) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePriceText(StateFlow<String> ObservableValue, int fieldId) {
        // Bit 0x1 passes only masks 0x67b and 0x601 in executeBindings, so a new message text
        // recomputes thirdLabel's text alone.
        if (fieldId == BindingVariables.ALL) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLabelText(StateFlow<String> ObservableValue, int fieldId) {
        if (fieldId == BindingVariables.ALL) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // The bits are read and cleared under the lock. A setter or emission that arrives
            // during the pass therefore sets fresh bits for another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // The fields are copied to locals once, so the whole pass works from one set of models
        // even if a setter runs meanwhile.
        SubscriptionState subscriptionViewModel = this.subscriptionViewModel;
        BaseSubscriptionBillingViewModel accountBillingViewModel = this.accountBillingViewModel;
        SubscriptionOfferViewModel myAccountViewModel = this.myAccountViewModel;
        // 0x480 is the subscription variable bit 0x80 plus the invalidation bit 0x400.
        long subscriptionDirtyFlags = dirtyFlags & 0x480L;
        int subscriptionVisibility;
        String sixthLabelText;
        String fourthLabelText;
        String materialButtonText;
        if (subscriptionDirtyFlags != 0L) {
            Boolean subscriptionStateValue;
            boolean subscriptionVisible;
            // A null SubscriptionState gives state false and visible false. The default texts are
            // then chosen, and the views get VisibilityUtils.visibility(false).
            if (subscriptionViewModel != null) {
                subscriptionStateValue = subscriptionViewModel.getState();
                subscriptionVisible = subscriptionViewModel.isVisible();
            } else {
                subscriptionVisible = false;
                subscriptionStateValue = null;
            }
            // safeUnbox turns a null Boolean into false.
            boolean subscriptionState = ViewDataBinding.safeUnbox(subscriptionStateValue);
            subscriptionVisibility = VisibilityUtils.visibility(subscriptionVisible);
            if (subscriptionDirtyFlags != 0L) {
                dirtyFlags |= subscriptionState ? 86016L : 43008L;
            }
            // subscriptionState chooses within each pair of string resources. True selects the Alt
            // variant for sixthLabel, fourthLabel and materialButton.
            sixthLabelText = this.sixthLabel.getResources().getString(subscriptionState ? StringResources.sixthLabelAltText : StringResources.sixthLabelText);
            fourthLabelText = this.fourthLabel.getResources().getString(subscriptionState ? StringResources.fourthLabelAltText : StringResources.fourthLabelText);
            Resources resources;
            int materialButtonTextRes;
            if (subscriptionState) {
                resources = this.materialButton.getResources();
                materialButtonTextRes = StringResources.buttonAltText;
            } else {
                resources = this.materialButton.getResources();
                materialButtonTextRes = StringResources.buttonText;
            }
            materialButtonText = resources.getString(materialButtonTextRes);
        } else {
            // Placeholder values for when the subscription bits are clean. They are never applied,
            // because the writes at the end are guarded by the same 0x480 mask.
            subscriptionVisibility = 0;
            sixthLabelText = null;
            materialButtonText = null;
            fourthLabelText = null;
        }
        // 0x504 combines the billing-flow bit 0x4, the billing-model bit 0x100 and 0x400.
        long billingDirtyFlags = 0x504L & dirtyFlags;
        boolean billingStatus;
        if (billingDirtyFlags != 0L) {
            StateFlow<Boolean> billingStatusValue;
            if (accountBillingViewModel != null) {
                billingStatusValue = accountBillingViewModel.getBillingStatus();
            } else {
                billingStatusValue = null;
            }
            // Registering on every recompute ties local id 2 to the flow of the current model. A
            // later emission then sets 0x4 and reruns this block.
            ViewDataBindingKtx.updateStateFlowRegistration(this, 2, billingStatusValue);
            // The flow's current value is read directly. A missing model or flow leaves
            // billingStatus false, so the button is not activated.
            billingStatus = ViewDataBinding.safeUnbox(billingStatusValue != null ? billingStatusValue.getValue() : null);
        } else {
            billingStatus = false;
        }
        String fifthLabelDescription;
        String fifthLabelText;
        int thirdLabelVisibility;
        int secondLabelVisibility;
        String thirdLabelText;
        int fifthLabelVisibility;
        // 0x67b is the OR of the five sub-masks below, covering every bit that depends on the
        // my-account model. For example, an emission from getMessageVisible sets only 0x2. That
        // bit passes this test and 0x602 but no other sub-mask, so only thirdLabel's visibility is
        // recomputed.
        if ((dirtyFlags & 0x67bL) != 0L) {
            if ((dirtyFlags & 0x601L) != 0L) {
                StateFlow<String> thirdLabelTextValue;
                if (myAccountViewModel != null) {
                    thirdLabelTextValue = myAccountViewModel.getMessageTextFlow();
                } else {
                    thirdLabelTextValue = null;
                }
                ViewDataBindingKtx.updateStateFlowRegistration(this, 0, thirdLabelTextValue);
                String thirdLabelArgument = thirdLabelTextValue != null ? thirdLabelTextValue.getValue() : null;
                // The flow's current value becomes the format argument of the thirdLabelText
                // resource.
                thirdLabelText = this.thirdLabel.getResources().getString(StringResources.thirdLabelText, thirdLabelArgument);
            } else {
                thirdLabelText = null;
            }
            if ((dirtyFlags & 0x602L) != 0L) {
                StateFlow<Boolean> thirdLabelVisible;
                if (myAccountViewModel != null) {
                    thirdLabelVisible = myAccountViewModel.getMessageVisible();
                } else {
                    thirdLabelVisible = null;
                }
                ViewDataBindingKtx.updateStateFlowRegistration(this, 1, thirdLabelVisible);
                thirdLabelVisibility = VisibilityUtils.visibleOrGone(ViewDataBinding.safeUnbox(thirdLabelVisible != null ? thirdLabelVisible.getValue() : null));
            } else {
                thirdLabelVisibility = 0;
            }
            if ((dirtyFlags & 0x608L) != 0L) {
                StateFlow<Boolean> secondLabelVisible;
                if (myAccountViewModel != null) {
                    secondLabelVisible = myAccountViewModel.isFreeTrialDurationVisible();
                } else {
                    secondLabelVisible = null;
                }
                ViewDataBindingKtx.updateStateFlowRegistration(this, 3, secondLabelVisible);
                secondLabelVisibility = VisibilityUtils.visibleOrGone(ViewDataBinding.safeUnbox(secondLabelVisible != null ? secondLabelVisible.getValue() : null));
            } else {
                secondLabelVisibility = 0;
            }
            // 0x630 covers both getPriceTextFlow (0x10) and getNoticeFlow (0x20), because the
            // fifth label needs both values. A change in either one re-registers both flows and
            // rebuilds both strings.
            if ((dirtyFlags & 0x630L) != 0L) {
                StateFlow<String> priceText;
                StateFlow<String> noticeText;
                if (myAccountViewModel != null) {
                    priceText = myAccountViewModel.getPriceTextFlow();
                    noticeText = myAccountViewModel.getNoticeFlow();
                } else {
                    noticeText = null;
                    priceText = null;
                }
                ViewDataBindingKtx.updateStateFlowRegistration(this, 4, priceText);
                ViewDataBindingKtx.updateStateFlowRegistration(this, 5, noticeText);
                String priceTextValue;
                if (priceText != null) {
                    priceTextValue = priceText.getValue();
                } else {
                    priceTextValue = null;
                }
                String noticeTextValue;
                if (noticeText != null) {
                    noticeTextValue = noticeText.getValue();
                } else {
                    noticeTextValue = null;
                }
                // The same two arguments feed the content description and the visible text, so the
                // two stay in step.
                fifthLabelDescription = this.fifthLabel.getResources().getString(StringResources.fifthLabelDescription, priceTextValue, noticeTextValue);
                fifthLabelText = this.fifthLabel.getResources().getString(StringResources.fifthLabelText, priceTextValue, noticeTextValue);
            } else {
                fifthLabelText = null;
                fifthLabelDescription = null;
            }
            if ((dirtyFlags & 0x640L) != 0L) {
                StateFlow<Boolean> fifthLabelVisible;
                if (myAccountViewModel != null) {
                    fifthLabelVisible = myAccountViewModel.isSubscriptionPriceVisible();
                } else {
                    fifthLabelVisible = null;
                }
                ViewDataBindingKtx.updateStateFlowRegistration(this, 6, fifthLabelVisible);
                fifthLabelVisibility = VisibilityUtils.visibleOrGone(ViewDataBinding.safeUnbox(fifthLabelVisible != null ? fifthLabelVisible.getValue() : null));
            } else {
                fifthLabelVisibility = 0;
            }
        } else {
            // Placeholders for when nothing tied to my-account is dirty. Each write below uses the
            // same sub-mask, so none of these is applied.
            thirdLabelVisibility = 0;
            fifthLabelVisibility = 0;
            fifthLabelText = null;
            fifthLabelDescription = null;
            secondLabelVisibility = 0;
            thirdLabelText = null;
        }
        // Listeners are attached only on full invalidation. onClick reads the models when the
        // click happens, so replacing a model needs no new listener.
        if ((dirtyFlags & 0x400L) != 0L) {
            this.actionButton.setOnClickListener(this.mCallback2);
            this.materialButton.setOnClickListener(this.mCallback1);
        }
        if ((dirtyFlags & 0x608L) != 0L) {
            this.secondLabel.setVisibility(secondLabelVisibility);
        }
        if ((dirtyFlags & 0x601L) != 0L) {
            TextViewBindingAdapter.setText(this.thirdLabel, thirdLabelText);
        }
        if ((dirtyFlags & 0x602L) != 0L) {
            this.thirdLabel.setVisibility(thirdLabelVisibility);
        }
        if (billingDirtyFlags != 0L) {
            this.materialButton.setActivated(billingStatus);
        }
        // The three subscription-driven views share one visibility value, so they show and hide
        // together.
        if ((0x480L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.materialButton, materialButtonText);
            this.materialButton.setVisibility(subscriptionVisibility);
            TextViewBindingAdapter.setText(this.fourthLabel, fourthLabelText);
            this.fourthLabel.setVisibility(subscriptionVisibility);
            TextViewBindingAdapter.setText(this.sixthLabel, sixthLabelText);
            this.sixthLabel.setVisibility(subscriptionVisibility);
        }
        if ((dirtyFlags & 0x630L) != 0L) {
            // setContentDescription exists only from API level 4.
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                this.fifthLabel.setContentDescription(fifthLabelDescription);
            }
            TextViewBindingAdapter.setText(this.fifthLabel, fifthLabelText);
        }
        if ((dirtyFlags & 0x640L) != 0L) {
            this.fifthLabel.setVisibility(fifthLabelVisibility);
        }
    }

    @Override
    public final void onClick(int sourceId, View view) {
        // sourceId 1 comes from materialButton and 2 from actionButton. A click while the matching
        // model is null does nothing.
        switch(sourceId) {
            case 1: {
                BaseSubscriptionBillingViewModel accountBillingViewModel = this.accountBillingViewModel;
                if (accountBillingViewModel != null) {
                    accountBillingViewModel.onActionClick();
                }
                break;
            }
            case 2: {
                OttMyAccountViewModel myAccountViewModel = this.myAccountViewModel;
                if (myAccountViewModel != null) {
                    myAccountViewModel.navigateToManage();
                }
                break;
            }
        }
    }
}

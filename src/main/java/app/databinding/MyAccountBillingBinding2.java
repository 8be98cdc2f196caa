/*
 * Drives the account billing section from four bound inputs: account info, the billing view model,
 * the subscription state and the my-account view model. Each setter stores its value in the
 * superclass field, sets its bit and requests a rebind. executeBindings first computes
 * visibilities and values for each block whose mask meets the taken bits, then applies them to
 * views, and finally runs the three included bindings. Two click listeners built in the
 * constructor route back into onClick, which calls navigation on the my-account view model.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import java.util.List;

import app.account.AccountInfo;
import app.account.BillingDetail;
import subscription.SubscriptionState;
import callback.ActionClickHandler;
import app.databinding3.BindingVariables;
import app.databinding3.LayoutIds;
import app.databinding3.StringResources;
import theme.ColorIds2;
import app.ui.binding2.SettingsItemBinding;
import app.ui.placeholders.ViewBindingsKt;
import app.ui.list.ListBindingAdapter;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.adapters.TextViewBindingAdapter;
import visibility.VisibilityUtils;
import ott.android.component.shared.viewmodels.BannerViewModel;
import ott.android.component.shared.viewmodels.OttBaseViewModel;
import resources.ids.DataBindingIds;
import tv.tou.android.authentication.viewmodels.AccountBillingViewModel;
import tv.tou.android.myaccount.viewmodels.OttMyAccountViewModel;

/**
 * Binds the account billing section: three included layouts plus text rows driven by billingInfo (a SubscriptionState),
 * AccountInfo and two view models. Dirty bits: 0x1 and 0x2 are local fields 0 and 1, 0x4
 * accountInfo, 0x8 billingViewModel, 0x10 billingInfo, 0x20 viewModel, 0x40 full rebind.
 */
public class MyAccountBillingBinding2 extends AccountBillingBinding4 implements ActionClickHandler.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final MyAccountBillingBinding accountSummaryBinding;
    @NonNull
    private final Button changePlanButton;
    @Nullable
    private final View.OnClickListener onClickListener1;
    @Nullable
    private final View.OnClickListener onClickListener2;
    private long mDirtyFlags;

    static {
        // Twelve slots: slot 0 holds three includes, two auxiliary_alert layouts in slots 9 and 10
        // and the inactive-subscription layout in slot 11; no extra id lookups are needed, so
        // sViewsWithIds is null.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(0, new String[] {"auxiliary_alert", "auxiliary_alert", "include_my_account_inactive_subscription"}, new int[] {9, 10, 11}, new int[] {DataBindingIds.auxiliary_alert, DataBindingIds.auxiliary_alert, LayoutIds.include_my_account_inactive_subscription});
        sViewsWithIds = null;
    }

    public MyAccountBillingBinding2(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, MyAccountBillingBinding2.sIncludes, MyAccountBillingBinding2.sViewsWithIds));
    }

    private MyAccountBillingBinding2(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root, @NonNull final Object[] bindings) {
        // Passes 2 local fields; onFieldChange maps field 0 to bit 0x1 and field 1 to bit 0x2.
        super(bindingComponent, root, 2, (SettingsItemBinding)bindings[10], (TextView)bindings[1], (SettingsItemBinding)bindings[9], (TextView)bindings[8], (LinearLayout)bindings[5], (TextView)bindings[6], (TextView)bindings[4], (TextView)bindings[3], (TextView)bindings[2]);
        this.mDirtyFlags = -1L;
        this.rootLayout = (ConstraintLayout)bindings[0];
        this.rootLayout.setTag(null);
        // Slot 11 is the include_my_account_inactive_subscription layout; executeBindings hands it
        // the subscription state and both view models.
        this.accountSummaryBinding = (MyAccountBillingBinding)bindings[11];
        this.setContainedBinding(this.accountSummaryBinding);
        this.changePlanButton = (Button)bindings[7];
        this.changePlanButton.setTag(null);
        this.setContainedBinding(this.billingPlanCard);
        this.billingTitle.setTag(null);
        this.setContainedBinding(this.upgradePlanCard);
        this.billingAmount.setTag(null);
        this.detailsContainer.setTag(null);
        this.nameText.setTag(null);
        this.emailText.setTag(null);
        this.phoneText.setTag(null);
        this.addressText.setTag(null);
        this.setRootTag(root);
        // The number given to each ActionClickHandler is the sourceId that onClick switches on: 2
        // leads to navigateToManage, 1 to the deep link.
        this.onClickListener1 = new ActionClickHandler(this, 2);
        this.onClickListener2 = new ActionClickHandler(this, 1);
        // Sets the flags to the full-rebind bit 0x40 and schedules the first pass, which also
        // attaches the click listeners.
        this.invalidateAll();
    }

    @Override
    public void setLifecycleOwner(@Nullable final LifecycleOwner lifecycleOwner) {
        // Forwarded to each of the three includes so their observations follow this binding's
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        this.upgradePlanCard.setLifecycleOwner(lifecycleOwner);
        this.billingPlanCard.setLifecycleOwner(lifecycleOwner);
        this.accountSummaryBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Returning true asks the base class for a rebind; unknown field ids report no change.
        switch (localFieldId) {
            case 0: {
                return this.onChangeBillingDetails((SettingsItemBinding)object, fieldId);
            }
            case 1: {
                return this.onChangeBillingStatus((SettingsItemBinding)object, fieldId);
            }
            default: {
                return false;
            }
        }
    }

    private boolean onChangeBillingStatus(final SettingsItemBinding settingsItemBinding, final int fieldId) {
        // Only the catch-all property id marks the field dirty.
        if (fieldId == BindingVariables._all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeBillingDetails(final SettingsItemBinding settingsItemBinding, final int fieldId) {
        if (fieldId == BindingVariables._all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long mDirtyFlags;
        synchronized (this) {
            mDirtyFlags = this.mDirtyFlags;
            // Taking and zeroing the flags in one locked step means a setter racing this pass sets
            // new bits and schedules another pass.
            this.mDirtyFlags = 0L;
        }
        final AccountInfo accountInfo = this.mAccountInfo;
        final AccountBillingViewModel mBillingViewModel = this.mBillingViewModel;
        final SubscriptionState mBillingInfo = this.mBillingInfo;
        final OttMyAccountViewModel mMyAccountViewModel = this.mMyAccountViewModel;
        // These locals keep 0 or null unless their block runs, and each is read only under the
        // same mask that assigns it.
        int n = 0;
        int goneIfNull2 = 0;
        // 0x44 is accountInfo (0x4) plus full rebind (0x40); a null accountInfo yields null
        // primary and secondary details, so both cards take goneIfNull's result for null.
        if ((mDirtyFlags & 0x44L) != 0x0L) {
            final BillingDetail billingDetail = (accountInfo != null) ? accountInfo.getPrimaryDetail() : null;
            final BillingDetail secondaryDetail = (accountInfo != null) ? accountInfo.getSecondaryDetail() : null;
            final int goneIfNull = VisibilityUtils.goneIfNull(billingDetail);
            // The secondary detail sets billingPlanCard's visibility and the primary sets
            // upgradePlanCard's, applied near the end of the method.
            goneIfNull2 = VisibilityUtils.goneIfNull(secondaryDetail);
            n = goneIfNull;
        }
        int n2 = 0;
        int n3 = 0;
        int n4 = 0;
        int n5 = 0;
        int n6 = 0;
        String s = null;
        List<String> list = null;
        // 0x50 is billingInfo (0x10) plus full rebind; with a null SubscriptionState every flag
        // stays false and the phone and detail lines stay null, so the button, name and detail
        // rows take visibleIf(false).
        if ((mDirtyFlags & 0x50L) != 0x0L) {
            final int goneIfNull3 = VisibilityUtils.goneIfNull(mBillingInfo);
            boolean changePlanEnabled = false;
            String phone = null;
            List<String> detailLines = null;
            boolean hasName = false;
            boolean hasDetails = false;
            if (mBillingInfo != null) {
                changePlanEnabled = mBillingInfo.isChangePlanEnabled();
                hasName = mBillingInfo.hasName();
                phone = mBillingInfo.getPhone();
                detailLines = mBillingInfo.getDetailLines();
                hasDetails = mBillingInfo.hasDetails();
            }
            final int visibleIf = VisibilityUtils.visibleIf(changePlanEnabled);
            final int visibleIf2 = VisibilityUtils.visibleIf(hasName);
            final int visibleIf3 = VisibilityUtils.visibleIf(hasDetails);
            // hasDetails feeds both visibleIf and goneIf: the detail container, email and phone
            // use the first, while the summary include and billing amount use the second.
            final int goneIf = VisibilityUtils.goneIf(hasDetails);
            n2 = goneIfNull3;
            n3 = visibleIf3;
            n4 = visibleIf2;
            n5 = visibleIf;
            n6 = goneIf;
            s = phone;
            list = detailLines;
        }
        BannerViewModel upgradeBanner = null;
        BannerViewModel billingBanner = null;
        // 0x60 is viewModel (0x20) plus full rebind; a null view model leaves both banners null,
        // and the cards receive null.
        if ((mDirtyFlags & 0x60L) != 0x0L && mMyAccountViewModel != null) {
            upgradeBanner = mMyAccountViewModel.getSubscriptionBanner();
            billingBanner = mMyAccountViewModel.getPaymentBanner();
        }
        if ((mDirtyFlags & 0x50L) != 0x0L) {
            this.accountSummaryBinding.getRoot().setVisibility(n6);
            // The summary include also receives the raw SubscriptionState, so it is refreshed on
            // the same bit.
            this.accountSummaryBinding.setSubscriptionViewModel(mBillingInfo);
            this.changePlanButton.setVisibility(n5);
            this.billingTitle.setVisibility(n2);
            this.billingAmount.setVisibility(n6);
            this.detailsContainer.setVisibility(n3);
            // Detail lines go to ListBindingAdapter to fill detailsContainer; a null list is
            // passed on as it is.
            ListBindingAdapter.setItems(this.detailsContainer, list);
            this.nameText.setVisibility(n4);
            this.emailText.setVisibility(n3);
            TextViewBindingAdapter.setText(this.phoneText, s);
            this.phoneText.setVisibility(n3);
            this.addressText.setVisibility(n2);
        }
        if ((mDirtyFlags & 0x48L) != 0x0L) {
            // 0x48 is billingViewModel (0x8) plus full rebind; only the summary include takes this
            // view model.
            this.accountSummaryBinding.setAccountBillingViewModel(mBillingViewModel);
        }
        if ((mDirtyFlags & 0x60L) != 0x0L) {
            this.accountSummaryBinding.setMyAccountViewModel(mMyAccountViewModel);
            this.billingPlanCard.setViewModel(billingBanner);
            this.upgradePlanCard.setViewModel(upgradeBanner);
        }
        // One-time setup done on the first binding pass only
        if ((mDirtyFlags & 0x40L) != 0x0L) {
            this.changePlanButton.setOnClickListener(this.onClickListener1);
            this.nameText.setOnClickListener(this.onClickListener2);
            final TextView nameText = this.nameText;
            // Builds the name row's label from the deep_link_label string and a drawable loaded
            // through AppCompatResources with the view's context.
            ViewBindingsKt.setTextWithIcon(nameText, nameText.getResources().getString(StringResources.deep_link_label), AppCompatResources.getDrawable(this.nameText.getContext(), ColorIds2.link_tint), null, true, true, false);
        }
        if ((mDirtyFlags & 0x44L) != 0x0L) {
            // Applied after the 0x60 block has given each card its banner, using the visibilities
            // computed in the 0x44 block.
            this.billingPlanCard.getRoot().setVisibility(goneIfNull2);
            this.upgradePlanCard.getRoot().setVisibility(n);
        }
        // Included bindings run last so they see every variable set above in the same pass.
        executeBindingsOn(this.upgradePlanCard);
        executeBindingsOn(this.billingPlanCard);
        executeBindingsOn(this.accountSummaryBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending if this binding has dirty bits or any of the three includes still has work.
        synchronized (this) {
            if (this.mDirtyFlags != 0x0L) {
                return true;
            }
        }
        if (this.upgradePlanCard.hasPendingBindings()) {
            return true;
        }
        if (this.billingPlanCard.hasPendingBindings()) {
            return true;
        }
        if (this.accountSummaryBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment drops earlier bits; every mask in executeBindings contains 0x40, so all
            // blocks run, including listener setup.
            this.mDirtyFlags = 64L;
        }
        this.upgradePlanCard.invalidateAll();
        this.billingPlanCard.invalidateAll();
        this.accountSummaryBinding.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        // The viewModel id is routed to setMyAccountViewModel; ids not listed return false.
        boolean b = true;
        if (BindingVariables.accountInfo == variableId) {
            this.setAccountInfo((AccountInfo)variable);
        }
        else if (BindingVariables.billingViewModel == variableId) {
            this.setBillingViewModel((AccountBillingViewModel)variable);
        }
        else if (BindingVariables.billingInfo == variableId) {
            this.setBillingInfo((SubscriptionState)variable);
        }
        else if (BindingVariables.viewModel == variableId) {
            this.setMyAccountViewModel((OttMyAccountViewModel)variable);
        }
        else {
            b = false;
        }
        return b;
    }

    @Override
    public void setBillingViewModel(@Nullable final AccountBillingViewModel mBillingViewModel) {
        // Bit 0x8 reaches only the 0x48 block, so the next pass hands the new view model to the
        // summary include and nothing else.
        super.mBillingViewModel = mBillingViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 0x8L;
        }
        this.notifyPropertyChanged(BindingVariables.billingViewModel);
        super.requestRebind();
    }

    @Override
    public void setAccountInfo(@Nullable final AccountInfo mAccountInfo) {
        // Bit 0x4 reaches only the 0x44 block; for example, new account info with a secondary
        // detail but no primary changes just the two card visibilities.
        super.mAccountInfo = mAccountInfo;
        synchronized (this) {
            this.mDirtyFlags |= 0x4L;
        }
        this.notifyPropertyChanged(BindingVariables.accountInfo);
        super.requestRebind();
    }

    @Override
    public final void onClick(final int sourceId, final View view) {
        // With a null my-account view model either click does nothing.
        switch (sourceId) {
            case 1: {
                final OttBaseViewModel mMyAccountViewModel = this.mMyAccountViewModel;
                if (mMyAccountViewModel != null) {
                    // The URL is read from string resources through nameText, the view that
                    // carries listener id 1.
                    mMyAccountViewModel.navigateToDeepLink(this.nameText.getResources().getString(StringResources.deep_link_url));
                    break;
                }
                break;
            }
            case 2: {
                final OttMyAccountViewModel mMyAccountViewModel2 = this.mMyAccountViewModel;
                if (mMyAccountViewModel2 != null) {
                    mMyAccountViewModel2.navigateToManage();
                    break;
                }
                break;
            }
        }
    }

    @Override
    public void setBillingInfo(@Nullable final SubscriptionState mBillingInfo) {
        super.mBillingInfo = mBillingInfo;
        synchronized (this) {
            // Bit 0x10 reaches only the 0x50 block, which recomputes every text row's visibility
            // and rebinds the summary include.
            this.mDirtyFlags |= 0x10L;
        }
        this.notifyPropertyChanged(BindingVariables.billingInfo);
        super.requestRebind();
    }

    @Override
    public void setMyAccountViewModel(@Nullable final OttMyAccountViewModel mMyAccountViewModel) {
        super.mMyAccountViewModel = mMyAccountViewModel;
        synchronized (this) {
            // Bit 0x20 reaches the 0x60 block; the notification uses the viewModel id, the same id
            // setVariable maps to this setter.
            this.mDirtyFlags |= 0x20L;
        }
        this.notifyPropertyChanged(BindingVariables.viewModel);
        super.requestRebind();
    }
}

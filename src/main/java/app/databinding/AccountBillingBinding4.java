/*
 * Abstract data binding for an account billing screen. It keeps final references to the screen's
 * views, two of which are nested SettingsItemBinding cards, and four protected variables that
 * subclasses fill through the abstract setters and read when they bind. The views are fixed at
 * construction, while the variables can change at any time afterwards.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import tv.tou.android.authentication.viewmodels.AccountBillingViewModel;
import tv.tou.android.myaccount.viewmodels.OttMyAccountViewModel;
import app.ui.binding2.SettingsItemBinding;
import app.account.AccountInfo;
import subscription.SubscriptionState;

public abstract class AccountBillingBinding4 extends androidx.databinding.ViewDataBinding {

    /**
     * These variables start as null and stay null until the matching setter runs, so any binding
     * code that reads them can see null.
     */
    protected AccountInfo mAccountInfo;
    protected SubscriptionState mBillingInfo;
    protected AccountBillingViewModel mBillingViewModel;
    protected OttMyAccountViewModel mMyAccountViewModel;

    public final SettingsItemBinding billingPlanCard;
    public final TextView billingTitle;
    public final SettingsItemBinding upgradePlanCard;
    public final TextView billingAmount;
    public final LinearLayout detailsContainer;
    public final TextView nameText;
    public final TextView emailText;
    public final TextView phoneText;
    public final TextView addressText;

    /**
     * Subclasses pass in views they have already located in the inflated layout. localFieldCount
     * goes to ViewDataBinding, which uses it to size its table of observed fields; every view
     * reference is assigned here exactly once.
     */
    protected AccountBillingBinding4(Object component, View root, int localFieldCount,
                                     SettingsItemBinding billingPlanCard,
                                     TextView billingTitle,
                                     SettingsItemBinding upgradePlanCard,
                                     TextView billingAmount,
                                     LinearLayout detailsContainer,
                                     TextView nameText,
                                     TextView emailText,
                                     TextView phoneText,
                                     TextView addressText) {
        super(component, root, localFieldCount);

        this.billingPlanCard = billingPlanCard;
        this.billingTitle = billingTitle;
        this.upgradePlanCard = upgradePlanCard;
        this.billingAmount = billingAmount;
        this.detailsContainer = detailsContainer;
        this.nameText = nameText;
        this.emailText = emailText;
        this.phoneText = phoneText;
        this.addressText = addressText;
    }

    public abstract void setAccountInfo(AccountInfo accountInfo);

    public abstract void setBillingInfo(SubscriptionState billingInfo);

    public abstract void setBillingViewModel(AccountBillingViewModel viewModel);

    public abstract void setMyAccountViewModel(OttMyAccountViewModel myAccountViewModel);
}

/*
 * Abstract data-binding holder for an account billing section. It exposes an underline action
 * button, a material button and six text labels, with three bindable slots: the account view
 * model, a subscription state and the billing view model. Each slot has its own setter, which a
 * concrete subclass implements; this class defines no inflate method.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import ott.android.component.shared.ui.button.UnderlineButton;

import subscription.SubscriptionState;
import tv.tou.android.authentication.viewmodels.AccountBillingViewModel;
import tv.tou.android.myaccount.viewmodels.OttMyAccountViewModel;

public abstract class MyAccountBillingBinding extends ViewDataBinding {

    @NonNull
    public final UnderlineButton actionButton;
    @NonNull
    public final TextView firstLabel;
    @NonNull
    public final TextView secondLabel;
    @NonNull
    public final TextView thirdLabel;
    @NonNull
    public final MaterialButton materialButton;
    @NonNull
    public final TextView fourthLabel;
    @NonNull
    public final TextView fifthLabel;
    @NonNull
    public final TextView sixthLabel;
    @Bindable
    protected OttMyAccountViewModel myAccountViewModel;
    @Bindable
    protected SubscriptionState subscriptionViewModel;
    @Bindable
    protected AccountBillingViewModel accountBillingViewModel;

    /**
     * The eight views are stored in parameter order, and every field is final, so none is
     * reassigned after construction.
     */
    protected MyAccountBillingBinding(Object _bindingComponent, View _root, int _localFieldCount, UnderlineButton actionButton, TextView firstLabel,
            TextView secondLabel, TextView thirdLabel, MaterialButton materialButton, TextView fourthLabel, TextView fifthLabel, TextView sixthLabel) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.thirdLabel = thirdLabel;
        this.materialButton = materialButton;
        this.fourthLabel = fourthLabel;
        this.fifthLabel = fifthLabel;
        this.sixthLabel = sixthLabel;
    }

    /**
     * Abstract: how storing each value affects the views is left to the subclass.
     */
    public abstract void setMyAccountViewModel(@Nullable OttMyAccountViewModel myAccountViewModel);

    public abstract void setSubscriptionViewModel(@Nullable SubscriptionState subscriptionViewModel);

    public abstract void setAccountBillingViewModel(@Nullable AccountBillingViewModel accountBillingViewModel);
}

/*
 * Holds the views of an account billing layout for data binding: a ViewPager2, two divider views,
 * a frame, a title text and an action button, each fixed once in the constructor. Instances come
 * from inflate, which hands the layout id to ViewDataBinding.inflateInternal and casts the result.
 * The two view-model setters are abstract and are implemented by the concrete binding that the
 * library creates.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import app.databinding3.LayoutIds;
import tv.tou.android.authentication.viewmodels.AccountBillingViewModel;
import tv.tou.android.authentication.viewmodels.OttAccountViewModel;

/**
 * Account billing UI component.
 */
public abstract class AccountBillingBinding extends ViewDataBinding {

    /**
     * Protected so the concrete subclass's setters can store the view models and read them when it
     * binds its expressions.
     */
    protected OttAccountViewModel accountViewModel;
    protected AccountBillingViewModel accountBillingViewModel;
    public final ViewPager2 viewPager;
    public final View divider;
    public final FrameLayout frame;
    public final TextView titleText;
    public final Button actionButton;
    public final View bottomDivider;

    protected AccountBillingBinding(Object _bindingComponent, View _root, int _localFieldCount, ViewPager2 viewPager, View divider, FrameLayout frame, TextView titleText, Button actionButton, View bottomDivider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.viewPager = viewPager;
        this.divider = divider;
        this.frame = frame;
        this.titleText = titleText;
        this.actionButton = actionButton;
        this.bottomDivider = bottomDivider;
    }

    public static AccountBillingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AccountBillingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent, Object component) {
        // The cast holds only if the library maps LayoutIds.FRAGMENT_ACCOUNT to a subclass of this
        // type; the three-argument overload lands here with DataBindingUtil's default component.
        return (AccountBillingBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.FRAGMENT_ACCOUNT, parent, attachToParent, component);
    }

    public abstract void setBillingViewModel(AccountBillingViewModel accountBillingViewModel);

    public abstract void setAccountViewModel(OttAccountViewModel accountViewModel);

}

/*
 * Gives typed access to the account page layout. It exposes the inflated child views and nested
 * bindings as final fields, and it holds the variables that the bindings read: view models,
 * product data, a plan state, a boxed flag and four click listeners. Callers inflate it through
 * the static inflate methods and then hand values in through the abstract setters. Storing those
 * values and rebinding are left to a subclass, so this class keeps no dirty state and does no
 * binding work of its own.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.databinding3.LayoutIds;
import app.ui.binding2.SettingsItemBinding;
import models.SubscriptionPlanState;
import com.android.billingclient.api.ProductDetails;
import app.products.ProductItem;

import ott.android.component.shared.authentication.viewmodels.NewsletterViewModel;

import tv.tou.android.authentication.viewmodels.AccountBillingViewModel;
import tv.tou.android.myaccount.viewmodels.OttMyAccountViewModel;

public abstract class AccountPageBinding extends ViewDataBinding {
  /**
   * These fields are final and assigned once in the constructor, so the references never change
   * after inflation. The constructor copies each argument straight through without null checks.
   */
  public final ConstraintLayout rootLayout;
  public final View topSpacer;
  public final View bottomSpacer;
  public final SettingsItemBinding firstSettingsItem;
  public final MyAccountInfoBinding sectionBinding;
  public final SettingsItemBinding secondSettingsItem;
  public final View middleSpacer;
  public final AccountBillingBinding4 headerBinding;
  public final SwipeRefreshLayout swipeRefresh;
  public final ViewBindingBase footerBinding;

  /**
   * These are variable slots that a subclass's bindings read. They are protected, so only this
   * package and subclasses can write them, and they default to null until something stores a
   * value.
   */
  protected View.OnClickListener firstClickListener;
  protected View.OnClickListener secondClickListener;
  protected View.OnClickListener thirdClickListener;
  protected View.OnClickListener fourthClickListener;
  protected OttMyAccountViewModel myAccountViewModel;
  protected AccountBillingViewModel billingViewModel;
  protected NewsletterViewModel newsletterViewModel;
  protected ProductItem productItem;
  protected ProductDetails productDetails;
  protected SubscriptionPlanState planViewModel;
  /**
   * This is a boxed Boolean, so it can be null as well as true or false.
   */
  protected Boolean accountEvent;

  /**
   * _localFieldCount is passed through to ViewDataBinding, which uses it to size its table of
   * observed fields.
   */
  protected AccountPageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, View topSpacer, View bottomSpacer,
      SettingsItemBinding firstSettingsItem, MyAccountInfoBinding sectionBinding,
      SettingsItemBinding secondSettingsItem, View middleSpacer,
      AccountBillingBinding4 headerBinding, SwipeRefreshLayout swipeRefresh,
      ViewBindingBase footerBinding) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.topSpacer = topSpacer;
    this.bottomSpacer = bottomSpacer;
    this.firstSettingsItem = firstSettingsItem;
    this.sectionBinding = sectionBinding;
    this.secondSettingsItem = secondSettingsItem;
    this.middleSpacer = middleSpacer;
    this.headerBinding = headerBinding;
    this.swipeRefresh = swipeRefresh;
    this.footerBinding = footerBinding;
  }

  public abstract void setBillingViewModel(AccountBillingViewModel viewModel);

  public abstract void setPlanViewModel(SubscriptionPlanState viewModel);

  public abstract void setNewsletterViewModel(NewsletterViewModel viewModel);

  public abstract void setFirstClickListener(View.OnClickListener view);

  public abstract void setSecondClickListener(View.OnClickListener view);

  public abstract void setThirdClickListener(View.OnClickListener view);

  public abstract void setFourthClickListener(View.OnClickListener view);

  public abstract void setProductItem(ProductItem productItem);

  public abstract void setProductDetails(ProductDetails productDetails);

  public abstract void setMyAccountViewModel(OttMyAccountViewModel viewModel);

  /** Whether the account's e-mail address is confirmed (OttMyAccountViewModel.isEmailConfirmed). */
  public abstract void setAccountEvent(Boolean emailConfirmed);

  /**
   * Uses DataBindingUtil's default component. attachToRoot keeps LayoutInflater's meaning, so with
   * false the parent only supplies layout parameters.
   */
  public static AccountPageBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Resolves the layout through LayoutIds.FRAGMENT_MY_ACCOUNT and lets
   * ViewDataBinding.inflateInternal build the binding. The generic return narrows the result to
   * this type.
   */
  @Deprecated
  public static AccountPageBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.inflateInternal(inflater, LayoutIds.FRAGMENT_MY_ACCOUNT, root, attachToRoot, component);
  }
}

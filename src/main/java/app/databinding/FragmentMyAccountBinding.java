/*
 * Drives the account page almost entirely through its five included bindings. The setters store
 * each value, and most of them forward it, or part of it, to one include. Only the view model and
 * the e-mail state set this level's dirty flag. executeBindings then sets the visibility of two
 * includes and flushes all five in a fixed order. hasPendingBindings and invalidateAll cover this
 * level and every include together.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.billingclient.api.ProductDetails;

import app.databinding3.BindingVariables;
import app.products.ProductItem;
import app.databinding3.LayoutIds;
import app.ui.binding2.SettingsItemBinding;
import models.SubscriptionPlanState;
import ott.android.component.shared.authentication.viewmodels.NewsletterViewModel;
import resources.ids.DataBindingIds;
import subscription.SubscriptionState;
import tv.tou.android.authentication.viewmodels.AccountBillingViewModel;
import tv.tou.android.myaccount.viewmodels.OttMyAccountViewModel;

/**
 * Binding of fragment_my_account (the signed-in account page, AccountPageBinding). Slots: 0 swipe refresh (root), 1 content
 * layout (holds the includes), 2-4 spacers; includes 5 subscription header, 6 e-mail confirmation alert, 7 retry section,
 * 8 message alert, 9 footer (the account's card: name, e-mail and photo; its four links take the four click listeners).
 */
public class FragmentMyAccountBinding extends AccountPageBinding {

  private static final ViewDataBinding.IncludedLayouts INCLUDES;
  private static final SparseIntArray VIEWS_WITH_IDS = null;

  /** Set by the e-mail state and the view model, which the page's own views (the alert and the retry section) follow. */
  private boolean dirty = true;

  static {
    // The ten slots match the count passed to mapBindings, and all five includes sit under slot 1,
    // the content layout.
    INCLUDES = new ViewDataBinding.IncludedLayouts(10);
    // These are parallel arrays of name, slot and layout id; the two alert includes share one
    // layout id and differ only by slot (6 and 8).
    INCLUDES.setIncludes(1,
        new String[] {"include_my_account_subscription", "auxiliary_alert", "ott_my_account_error_retry", "auxiliary_alert", "include_profile"},
        new int[] {5, 6, 7, 8, 9},
        new int[] {LayoutIds.INCLUDE_MY_ACCOUNT_SUBSCRIPTION, DataBindingIds.auxiliary_alert, LayoutIds.OTT_MY_ACCOUNT_ERROR_RETRY,
            DataBindingIds.auxiliary_alert, LayoutIds.INCLUDE_PROFILE});
  }

  public FragmentMyAccountBinding(DataBindingComponent component, View root) {
    // With no id table, the array holds only the tagged views and the included bindings.
    this(component, root, ViewDataBinding.mapBindings(component, root, 10, INCLUDES, VIEWS_WITH_IDS));
  }

  private FragmentMyAccountBinding(DataBindingComponent component, View root, Object[] bindings) {
    // The argument order follows the base constructor, not slot order, so swapping two slots of
    // the same type (the spacers 2, 3 and 4, or the alerts 6 and 8) would still compile but
    // silently exchange the views.
    super(component, root, 0
        , (ConstraintLayout) bindings[1]
        , (View) bindings[2]
        , (View) bindings[4]
        , (SettingsItemBinding) bindings[6]
        , (MyAccountInfoBinding) bindings[7]
        , (SettingsItemBinding) bindings[8]
        , (View) bindings[3]
        , (AccountBillingBinding4) bindings[5]
        , (SwipeRefreshLayout) bindings[0]
        , (ViewBindingBase) bindings[9]
    );
    // Registering each include as contained routes its own rebind requests through this binding.
    setContainedBinding(headerBinding);
    setContainedBinding(firstSettingsItem);
    setContainedBinding(sectionBinding);
    setContainedBinding(secondSettingsItem);
    setContainedBinding(footerBinding);
    // The five plain views lose their layout tags before setRootTag records this binding on the
    // root.
    swipeRefresh.setTag(null);
    rootLayout.setTag(null);
    topSpacer.setTag(null);
    middleSpacer.setTag(null);
    bottomSpacer.setTag(null);
    setRootTag(root);
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Every include receives the same owner, so any LiveData bindings inside them follow the
    // page's lifecycle.
    headerBinding.setLifecycleOwner(lifecycleOwner);
    firstSettingsItem.setLifecycleOwner(lifecycleOwner);
    sectionBinding.setLifecycleOwner(lifecycleOwner);
    secondSettingsItem.setLifecycleOwner(lifecycleOwner);
    footerBinding.setLifecycleOwner(lifecycleOwner);
  }

  /** The e-mail confirmation alert and the message alert show the view model's banners; header and retry section take it too. */
  @Override
  public void setMyAccountViewModel(@Nullable OttMyAccountViewModel viewModel) {
    this.myAccountViewModel = viewModel;
    // A null model also clears both alerts' models, so the previous banners are not left in place.
    firstSettingsItem.setViewModel(viewModel == null ? null : viewModel.getEmailConfirmBanner());
    secondSettingsItem.setViewModel(viewModel == null ? null : viewModel.getGeneralBanner());
    sectionBinding.setMyAccountViewModel(viewModel);
    headerBinding.setMyAccountViewModel(viewModel);
    // Marked dirty because executeBindings reads isResendAvailable from this model to decide the
    // retry section's visibility.
    dirty = true;
    requestRebind();
  }

  @Override
  public void setBillingViewModel(@Nullable AccountBillingViewModel viewModel) {
    this.billingViewModel = viewModel;
    // Only the header receives the billing model, and this level's dirty flag is left unchanged.
    headerBinding.setBillingViewModel(viewModel);
  }

  /**
   * The header's subscription block: an inactive plan shows the inactive-subscription block (its alternative texts when a
   * subscription exists), an active one offers the plan change when an upgrade exists, with the plan's name and benefits.
   */
  @Override
  public void setPlanViewModel(@Nullable SubscriptionPlanState plan) {
    this.planViewModel = plan;
    // For example, an active plan with a subscription and a name gives (true, false, true, true,
    // null, benefits), while an inactive plan without a subscription gives (false, true, false,
    // name present, null, benefits).
    headerBinding.setBillingInfo(plan == null ? null : new SubscriptionState(plan.getHasSubscription(), !plan.isActive(),
        plan.isActive() && plan.getHasSubscription(), plan.getName() != null, null, plan.getBenefits()));
  }

  @Override
  public void setNewsletterViewModel(@Nullable NewsletterViewModel viewModel) {
    this.newsletterViewModel = viewModel;
  }

  @Override
  public void setFirstClickListener(@Nullable View.OnClickListener listener) {
    // The four listeners go to the footer in order: first to primary, second to secondary, third
    // to tertiary, fourth to quaternary.
    this.firstClickListener = listener;
    footerBinding.setPrimaryClickListener(listener);
  }

  @Override
  public void setSecondClickListener(@Nullable View.OnClickListener listener) {
    this.secondClickListener = listener;
    footerBinding.setSecondaryClickListener(listener);
  }

  @Override
  public void setThirdClickListener(@Nullable View.OnClickListener listener) {
    this.thirdClickListener = listener;
    footerBinding.setTertiaryClickListener(listener);
  }

  @Override
  public void setFourthClickListener(@Nullable View.OnClickListener listener) {
    this.fourthClickListener = listener;
    footerBinding.setQuaternaryClickListener(listener);
  }

  @Override
  public void setProductItem(@Nullable ProductItem productItem) {
    this.productItem = productItem;
    // The footer receives the product item itself as its details.
    footerBinding.setDetails(productItem);
  }

  @Override
  public void setProductDetails(@Nullable ProductDetails productDetails) {
    this.productDetails = productDetails;
  }

  /** A confirmed address hides the e-mail confirmation alert; the retry section shows while the account can't be fetched. */
  @Override
  public void setAccountEvent(@Nullable Boolean emailConfirmed) {
    // Only Boolean.TRUE counts as confirmed, so null leaves the alert visible.
    this.accountEvent = emailConfirmed;
    dirty = true;
    requestRebind();
  }

  @Override
  protected void executeBindings() {
    // The model is read once, so both checks in this pass see the same reference.
    OttMyAccountViewModel viewModel = this.myAccountViewModel;
    // The flag is cleared before the work, so a setter that runs during the pass marks it dirty
    // again.
    dirty = false;
    // For example, TRUE gives GONE, while FALSE or null gives VISIBLE.
    firstSettingsItem.getRoot().setVisibility(Boolean.TRUE.equals(accountEvent) ? View.GONE : View.VISIBLE);
    // A null model, or one that reports no resend, hides the retry section.
    sectionBinding.getRoot().setVisibility(viewModel != null && viewModel.isResendAvailable() ? View.VISIBLE : View.GONE);
    // Flushes each include's pending work within this pass, after the visibility changes.
    ViewDataBinding.executeBindingsOn(headerBinding);
    ViewDataBinding.executeBindingsOn(firstSettingsItem);
    ViewDataBinding.executeBindingsOn(sectionBinding);
    ViewDataBinding.executeBindingsOn(secondSettingsItem);
    ViewDataBinding.executeBindingsOn(footerBinding);
  }

  @Override
  public boolean hasPendingBindings() {
    // This is true while this level or any include still has work left.
    return dirty || headerBinding.hasPendingBindings() || firstSettingsItem.hasPendingBindings() || sectionBinding.hasPendingBindings()
        || secondSettingsItem.hasPendingBindings() || footerBinding.hasPendingBindings();
  }

  @Override
  public void invalidateAll() {
    // Every include is invalidated along with this level, and the single requested pass then
    // flushes them all through executeBindings.
    headerBinding.invalidateAll();
    firstSettingsItem.invalidateAll();
    sectionBinding.invalidateAll();
    secondSettingsItem.invalidateAll();
    footerBinding.invalidateAll();
    dirty = true;
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object value) {
    // Only two ids are handled: the plan, listeners and e-mail state need their typed setters, and
    // any other id returns false.
    if (BindingVariables.viewModel == variableId) {
      setMyAccountViewModel((OttMyAccountViewModel) value);
    } else if (BindingVariables.billingViewModel == variableId) {
      setBillingViewModel((AccountBillingViewModel) value);
    } else {
      return false;
    }
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldCount is 0, so there are no observed fields whose changes could arrive here.
    return false;
  }
}

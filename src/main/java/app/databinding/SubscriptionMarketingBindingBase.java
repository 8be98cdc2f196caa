/*
 * Gives code a typed handle on the fragment_subscription_marketing views: guidelines, buttons,
 * texts, an image, a flow, a container and a LeftDrawableTextViewsBaseBinding for the marketing
 * block. It also holds two bindable view models in protected fields. Android inflates the layout
 * form that matches the current configuration, so the @Nullable fields can be null and must be
 * checked before use. The getters return the stored view models, while a subclass supplies the
 * setters. The inflate overloads and bind resolve to FRAGMENT_SUBSCRIPTION_MARKETING.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import app.databinding3.LayoutIds;
import ott.android.component.shared.ui.button.UnderlineButton;
import tv.tou.android.iapbilling.viewmodels.SubscriptionMarketingBillingViewModel;
import tv.tou.android.iapbilling.viewmodels.SubscriptionMarketingViewModel;

/**
 * Base of the fragment_subscription_marketing layout's binding: its views and the variables that the layout binds.
 * Both forms (layout/ and layout-sw600dp-land/) pass the same 18 views in the same order; the @Nullable ones exist in one form only.
 */
public abstract class SubscriptionMarketingBindingBase extends ViewDataBinding {
  /**
   * May be null; any code that places views against it must check for null first.
   */
  @Nullable
  public final Guideline startGuideline;

  @NonNull
  public final Guideline guidelineTop;

  @NonNull
  public final FrameLayout marketingContainer;

  @NonNull
  public final UnderlineButton tertiaryActionButton;

  /**
   * Only one form has it, so check it for null before use.
   */
  @Nullable
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  /**
   * A Button that may be null in the current form.
   */
  @Nullable
  public final Button actionButton;

  @NonNull
  public final Button primaryActionButton;

  @NonNull
  public final Flow buttonsFlow;

  @NonNull
  public final TextView legalText;

  /**
   * A TextView that may be null in the current form, unlike bottomActionButton below.
   */
  @Nullable
  public final TextView secondaryActionButton;

  @NonNull
  public final TextView bottomActionButton;

  /**
   * May be null, so a trial duration shown here needs a null check first.
   */
  @Nullable
  public final TextView trialDurationView;

  @NonNull
  public final ImageView primaryActionImageView;

  /**
   * A binding, not a View; the block's views are reached through its own fields.
   */
  @NonNull
  public final LeftDrawableTextViewsBaseBinding marketingBlock;

  @NonNull
  public final TextView priceDealText;

  /**
   * A Button that may be null in the current form; headingText below is always declared non-null.
   */
  @Nullable
  public final Button subheadingText;

  @NonNull
  public final Button headingText;

  @Bindable
  protected SubscriptionMarketingBillingViewModel mBillingViewModel;

  @Bindable
  protected SubscriptionMarketingViewModel mViewModel;

  /**
   * Fields are assigned in parameter order, so a subclass must pass views in exactly this
   * sequence. startGuideline and guidelineStart are separate parameters of the same type and sit
   * apart.
   */
  protected SubscriptionMarketingBindingBase(Object bindingComponent, View root, int localFieldCount, Guideline startGuideline, Guideline guidelineTop, FrameLayout marketingContainer, UnderlineButton tertiaryActionButton, Guideline guidelineEnd, Guideline guidelineStart, Button actionButton, Button primaryActionButton, Flow buttonsFlow, TextView legalText, TextView secondaryActionButton, TextView bottomActionButton, TextView trialDurationView, ImageView primaryActionImageView, LeftDrawableTextViewsBaseBinding marketingBlock, TextView priceDealText, Button subheadingText, Button headingText) {
    super(bindingComponent, root, localFieldCount);
    this.startGuideline = startGuideline;
    this.guidelineTop = guidelineTop;
    this.marketingContainer = marketingContainer;
    this.tertiaryActionButton = tertiaryActionButton;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.actionButton = actionButton;
    this.primaryActionButton = primaryActionButton;
    this.buttonsFlow = buttonsFlow;
    this.legalText = legalText;
    this.secondaryActionButton = secondaryActionButton;
    this.bottomActionButton = bottomActionButton;
    this.trialDurationView = trialDurationView;
    this.primaryActionImageView = primaryActionImageView;
    this.marketingBlock = marketingBlock;
    this.priceDealText = priceDealText;
    this.subheadingText = subheadingText;
    this.headingText = headingText;
  }

  public abstract void setBillingViewModel(@Nullable SubscriptionMarketingBillingViewModel billingViewModel);

  @Nullable
  public SubscriptionMarketingBillingViewModel getBillingViewModel() {
    return mBillingViewModel;
  }

  public abstract void setViewModel(@Nullable SubscriptionMarketingViewModel viewModel);

  @Nullable
  public SubscriptionMarketingViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static SubscriptionMarketingBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SubscriptionMarketingBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates whichever form of the layout matches the device configuration and
    // builds its binding with the given component.
    return ViewDataBinding.<SubscriptionMarketingBindingBase>inflateInternal(inflater, LayoutIds.FRAGMENT_SUBSCRIPTION_MARKETING, root, attachToRoot, component);
  }

  @NonNull
  public static SubscriptionMarketingBindingBase inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and does not attach, so the caller must add the returned root view itself.
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static SubscriptionMarketingBindingBase bind(@NonNull View view) {
    // Builds the binding for a view tree already inflated from either form of this layout.
    return (SubscriptionMarketingBindingBase) bind(DataBindingUtil.getDefaultComponent(), view, LayoutIds.FRAGMENT_SUBSCRIPTION_MARKETING);
  }
}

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
 */
public abstract class SubscriptionMarketingBindingBase extends ViewDataBinding {
  @NonNull
  public final Guideline startGuideline;

  @NonNull
  public final Guideline guidelineTop;

  @NonNull
  public final FrameLayout marketingContainer;

  @NonNull
  public final UnderlineButton tertiaryActionButton;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final Button secondaryButton;

  @NonNull
  public final Button primaryActionImageView;

  @NonNull
  public final Flow buttonsFlow;

  @NonNull
  public final TextView legalText;

  @NonNull
  public final TextView secondaryActionButton;

  @NonNull
  public final TextView bottomActionButton;

  @NonNull
  public final TextView marketingBlock;

  @NonNull
  public final ImageView headingText;

  @NonNull
  public final LeftDrawableTextViewsBaseBinding priceDealText;

  @NonNull
  public final TextView view5;

  @NonNull
  public final Button view6;

  @NonNull
  public final Button view9;

  @Bindable
  protected SubscriptionMarketingBillingViewModel mBillingViewModel;

  @Bindable
  protected SubscriptionMarketingViewModel mViewModel;

  protected SubscriptionMarketingBindingBase(Object bindingComponent, View root, int localFieldCount, Guideline startGuideline, Guideline guidelineTop, FrameLayout marketingContainer, UnderlineButton tertiaryActionButton, Guideline guidelineEnd, Guideline guidelineStart, Button secondaryButton, Button primaryActionImageView, Flow buttonsFlow, TextView legalText, TextView secondaryActionButton, TextView bottomActionButton, TextView marketingBlock, ImageView headingText, LeftDrawableTextViewsBaseBinding priceDealText, TextView view5, Button view6, Button view9) {
    super(bindingComponent, root, localFieldCount);
    this.startGuideline = startGuideline;
    this.guidelineTop = guidelineTop;
    this.marketingContainer = marketingContainer;
    this.tertiaryActionButton = tertiaryActionButton;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.secondaryButton = secondaryButton;
    this.primaryActionImageView = primaryActionImageView;
    this.buttonsFlow = buttonsFlow;
    this.legalText = legalText;
    this.secondaryActionButton = secondaryActionButton;
    this.bottomActionButton = bottomActionButton;
    this.marketingBlock = marketingBlock;
    this.headingText = headingText;
    this.priceDealText = priceDealText;
    this.view5 = view5;
    this.view6 = view6;
    this.view9 = view9;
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
    return ViewDataBinding.<SubscriptionMarketingBindingBase>inflateInternal(inflater, LayoutIds.FRAGMENT_SUBSCRIPTION_MARKETING, root, attachToRoot, component);
  }

  @NonNull
  public static SubscriptionMarketingBindingBase inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static SubscriptionMarketingBindingBase bind(@NonNull View view) {
    return (SubscriptionMarketingBindingBase) bind(DataBindingUtil.getDefaultComponent(), view, LayoutIds.FRAGMENT_SUBSCRIPTION_MARKETING);
  }
}

/*
 * Declares the typed base for the subscription success dialog's binding: one final field per view,
 * each filled once by the constructor, plus the bindable view model slot. Callers get an instance
 * in one of two ways. They can inflate the layout through one of the three inflate overloads, all
 * of which end in the four-argument one. Or they can call bind on a view already inflated from
 * that layout. A concrete subclass supplies setViewModel and the binding work, while this class
 * only holds the views and exposes the model.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import app.databinding3.LayoutIds;
import tv.tou.android.iapbilling.viewmodels.SubscriptionSuccessViewModel;

/**
 * Base of the fragment_subscription_success_dialog layout's binding: its views and the variables that the layout binds.
 */
public abstract class SubscriptionSuccessBinding extends ViewDataBinding {
  @NonNull
  public final androidx.constraintlayout.widget.Guideline startGuideline;

  @NonNull
  public final android.widget.FrameLayout container;

  @NonNull
  public final androidx.constraintlayout.widget.Guideline endGuideline;

  /**
   * Typed as the binding of an included layout rather than as a view, so the banner's own views
   * and variables are reached through this object.
   */
  @NonNull
  public final app.databinding.ToolbarBaseBinding bannerView;

  @NonNull
  public final ott.android.component.shared.ui.button.UnderlineButton primaryButton;

  @NonNull
  public final android.widget.TextView titleView;

  @NonNull
  public final android.widget.Button retryButton;

  @NonNull
  public final androidx.coordinatorlayout.widget.CoordinatorLayout coordinator;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout root;

  @NonNull
  public final ott.android.component.shared.ui.button.UnderlineButton secondaryButton;

  @NonNull
  public final androidx.core.widget.NestedScrollView scrollView;

  @NonNull
  public final android.widget.TextView subtitle;

  @NonNull
  public final android.widget.TextView footer;

  @NonNull
  public final androidx.constraintlayout.widget.Guideline topGuideline;

  @Bindable
  protected tv.tou.android.iapbilling.viewmodels.SubscriptionSuccessViewModel mViewModel;

  /**
   * Receives views already located in the inflated hierarchy and stores each as is, so the
   * argument order must match the field order; localFieldCount goes to ViewDataBinding, which
   * sizes its table of observed fields from it.
   */
  protected SubscriptionSuccessBinding(Object bindingComponent, View _root, int localFieldCount, androidx.constraintlayout.widget.Guideline startGuideline, android.widget.FrameLayout container, androidx.constraintlayout.widget.Guideline endGuideline, app.databinding.ToolbarBaseBinding bannerView, ott.android.component.shared.ui.button.UnderlineButton primaryButton, android.widget.TextView titleView, android.widget.Button retryButton, androidx.coordinatorlayout.widget.CoordinatorLayout coordinator, androidx.constraintlayout.widget.ConstraintLayout root, ott.android.component.shared.ui.button.UnderlineButton secondaryButton, androidx.core.widget.NestedScrollView scrollView, android.widget.TextView subtitle, android.widget.TextView footer, androidx.constraintlayout.widget.Guideline topGuideline) {
    super(bindingComponent, _root, localFieldCount);
    this.startGuideline = startGuideline;
    this.container = container;
    this.endGuideline = endGuideline;
    this.bannerView = bannerView;
    this.primaryButton = primaryButton;
    this.titleView = titleView;
    this.retryButton = retryButton;
    this.coordinator = coordinator;
    this.root = root;
    this.secondaryButton = secondaryButton;
    this.scrollView = scrollView;
    this.subtitle = subtitle;
    this.footer = footer;
    this.topGuideline = topGuideline;
  }

  /**
   * Left to the concrete binding, which decides how the model reaches the views; the annotation
   * admits null.
   */
  public abstract void setViewModel(@Nullable tv.tou.android.iapbilling.viewmodels.SubscriptionSuccessViewModel viewModel);

  @Nullable
  public tv.tou.android.iapbilling.viewmodels.SubscriptionSuccessViewModel getViewModel() {
    // Returns the field as it stands, so null until a model has been stored.
    return mViewModel;
  }

  @NonNull
  public static SubscriptionSuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Shortcut that fills in the app-wide default binding component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SubscriptionSuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout by its id and returns the binding created for it; with
    // attachToRoot true the new root is added to root.
    return ViewDataBinding.<SubscriptionSuccessBinding>inflateInternal(inflater, LayoutIds.FRAGMENT_SUBSCRIPTION_SUCCESS_DIALOG, root, attachToRoot, component);
  }

  @NonNull
  public static SubscriptionSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, nothing is attached and the root's layout parameters are not resolved
    // against a container; the caller adds the root view itself.
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static SubscriptionSuccessBinding bind(@NonNull View view) {
    // Looks up or creates the binding for a view already inflated from this layout id; the cast
    // expects a view from this layout.
    return (SubscriptionSuccessBinding) bind(DataBindingUtil.getDefaultComponent(), view, LayoutIds.FRAGMENT_SUBSCRIPTION_SUCCESS_DIALOG);
  }
}

/*
 * Declares the view fields and variables of the account-name completion dialog's binding and
 * leaves the variable setters to a subclass. The constructor receives every view already located
 * and stores each one in a public final field. getViewModel and getClickListener return whatever
 * the subclass setters last stored, which is null before any call. The static inflate methods
 * inflate the layout through the data binding library and cast the result to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;

import app.databinding3.LayoutIds;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Abstract holder for the views of the fragment_subscription_complete_account_name_dialog layout. Subclasses
 * supply the view model and click listener setters.
 */
public abstract class SubscriptionCompleteAccountNameBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final androidx.constraintlayout.widget.Guideline endGuideline;

  @NonNull
  public final android.widget.FrameLayout contentFrame;

  @NonNull
  public final ToolbarBaseBinding includedLayout;

  @NonNull
  public final android.widget.TextView subtitleText;

  @NonNull
  public final android.widget.Button cancelButton;

  @NonNull
  public final androidx.constraintlayout.widget.Guideline topGuideline;

  @NonNull
  public final com.google.android.material.textfield.TextInputLayout lastNameLayout;

  @NonNull
  public final androidx.constraintlayout.widget.Guideline startGuideline;

  @NonNull
  public final androidx.core.widget.NestedScrollView scrollView;

  @NonNull
  public final androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout;

  @NonNull
  public final com.google.android.material.textfield.TextInputEditText lastNameInput;

  @NonNull
  public final com.google.android.material.textfield.TextInputLayout accountNameLayout;

  @NonNull
  public final com.google.android.material.textfield.TextInputEditText accountNameInput;

  @NonNull
  public final android.widget.TextView footerText;

  @NonNull
  public final android.widget.Button submitButton;

  @NonNull
  public final android.widget.TextView titleText;

  /**
   * Protected so the concrete subclass's setViewModel can store it, and null until that runs.
   */
  @Nullable
  protected tv.tou.android.iapbilling.viewmodels.SubscriptionCompleteAccountNameViewModel mViewModel;

  /**
   * Stored by the subclass's setClickListener and returned as-is by getClickListener.
   */
  @Nullable
  protected android.view.View.OnClickListener mClickListener;

  /**
   * _localFieldCount goes to ViewDataBinding and counts the observable fields the subclass
   * watches. The views arrive already found, and the included toolbar arrives as its own
   * ToolbarBaseBinding.
   */
  protected SubscriptionCompleteAccountNameBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ToolbarBaseBinding includedLayout, Button cancelButton,
      CoordinatorLayout coordinatorLayout, TextInputEditText accountNameInput, TextView titleText,
      TextInputLayout accountNameLayout, TextInputEditText lastNameInput, TextView subtitleText,
      TextInputLayout lastNameLayout, NestedScrollView scrollView, TextView footerText,
      Button submitButton, Guideline topGuideline, FrameLayout contentFrame, Guideline startGuideline,
      Guideline endGuideline) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includedLayout = includedLayout;
    this.cancelButton = cancelButton;
    this.coordinatorLayout = coordinatorLayout;
    this.accountNameInput = accountNameInput;
    this.titleText = titleText;
    this.accountNameLayout = accountNameLayout;
    this.lastNameInput = lastNameInput;
    this.subtitleText = subtitleText;
    this.lastNameLayout = lastNameLayout;
    this.scrollView = scrollView;
    this.footerText = footerText;
    this.submitButton = submitButton;
    this.topGuideline = topGuideline;
    this.contentFrame = contentFrame;
    this.startGuideline = startGuideline;
    this.endGuideline = endGuideline;
  }

  @Nullable
  public tv.tou.android.iapbilling.viewmodels.SubscriptionCompleteAccountNameViewModel getViewModel() {
    return mViewModel;
  }

  @Nullable
  public android.view.View.OnClickListener getClickListener() {
    return mClickListener;
  }

  /**
   * Implemented by the concrete binding, which stores the value in the protected field that the
   * matching getter returns.
   */
  public abstract void setViewModel(@Nullable tv.tou.android.iapbilling.viewmodels.SubscriptionCompleteAccountNameViewModel ViewModel);
  public abstract void setClickListener(@Nullable android.view.View.OnClickListener ClickListener);
  @NonNull
  public static SubscriptionCompleteAccountNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component, which is null unless one was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static SubscriptionCompleteAccountNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object bindingComponent) {
    // inflateInternal inflates the layout and returns the binding the library creates for it. The
    // cast assumes that binding is a subclass of this type.
    return (SubscriptionCompleteAccountNameBinding)inflateInternal(inflater, LayoutIds.FRAGMENT_SUBSCRIPTION_COMPLETE_ACCOUNT_NAME_DIALOG, root, attachToRoot, bindingComponent);
  }
}

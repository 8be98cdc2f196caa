/*
 * An abstract data-binding holder for the change-email dialog: it keeps the layout's message view
 * and two bound variables, while a concrete subclass supplies both setters. The getters only read
 * the protected fields, so they return whatever the subclass's setters last stored there, or null
 * before any set.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.databinding3.LayoutIds;
import tv.tou.android.iapbilling.viewmodels.SubscriptionChangeEmailAddressViewModel;

/**
 * Binding of fragment_subscription_change_email_address_dialog (the change-email dialog): the message view, and the
 * variables viewModel and onChangeClickListener (the change button). app.databinding.SubscriptionEmailBinding fills it.
 */
public abstract class FragmentSubscriptionChangeEmailAddressBinding extends ViewDataBinding {
  @NonNull
  public final TextView message;

  @Nullable
  protected SubscriptionChangeEmailAddressViewModel mViewModel;

  @Nullable
  protected View.OnClickListener mOnChangeClickListener;

  /**
   * localFieldCount goes to ViewDataBinding, which sizes its table of observed fields from it;
   * message must be the view that the subclass found in the inflated root.
   */
  protected FragmentSubscriptionChangeEmailAddressBinding(Object bindingComponent, View root, int localFieldCount,
      TextView message) {
    super(bindingComponent, root, localFieldCount);
    this.message = message;
  }

  public abstract void setViewModel(@Nullable SubscriptionChangeEmailAddressViewModel viewModel);

  public abstract void setOnChangeClickListener(@Nullable View.OnClickListener onChangeClickListener);

  @Nullable
  public SubscriptionChangeEmailAddressViewModel getViewModel() {
    return mViewModel;
  }

  @Nullable
  public View.OnClickListener getOnChangeClickListener() {
    return mOnChangeClickListener;
  }

  @NonNull
  public static FragmentSubscriptionChangeEmailAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // DataBindingUtil returns the binding that the registered mapper builds for this layout id;
    // its generic result is cast to this abstract type at the call.
    return DataBindingUtil.inflate(inflater, LayoutIds.FRAGMENT_SUBSCRIPTION_CHANGE_EMAIL_ADDRESS_DIALOG, root, attachToRoot);
  }
}

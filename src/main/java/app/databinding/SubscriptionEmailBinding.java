package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.databinding3.RootOnlyBinding;

/**
 * Binding of fragment_subscription_change_email_address_dialog: the program binds none of its views or variables.
 */
public class SubscriptionEmailBinding extends RootOnlyBinding {
  public SubscriptionEmailBinding(DataBindingComponent component, View root) {
    super(component, root);
  }
}

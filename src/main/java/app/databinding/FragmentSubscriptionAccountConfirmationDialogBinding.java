package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.databinding3.RootOnlyBinding;

/**
 * Binding of fragment_subscription_account_confirmation_dialog: the program binds none of its views or variables.
 */
public class FragmentSubscriptionAccountConfirmationDialogBinding extends RootOnlyBinding {
  public FragmentSubscriptionAccountConfirmationDialogBinding(DataBindingComponent component, View root) {
    super(component, root);
  }
}

/*
 * Has no dirty tracking. Nothing is observed, executeBindings and invalidateAll do nothing, and
 * hasPendingBindings reports false, so each setter either acts at once or only stores.
 * setOnChangeClickListener puts the listener straight on the change button, while setViewModel
 * only keeps the view model.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding3.BindingVariables;
import bindings.FragmentSubscriptionChangeEmailAddressBinding;
import tv.tou.android.iapbilling.viewmodels.SubscriptionChangeEmailAddressViewModel;

/**
 * Binding of fragment_subscription_change_email_address_dialog. Slots: 0 root, 1 message, 2 change button (its click
 * goes to onChangeClickListener).
 */
public class SubscriptionEmailBinding extends FragmentSubscriptionChangeEmailAddressBinding {
  private final Button changeButton;

  public SubscriptionEmailBinding(DataBindingComponent component, View root) {
    // mapBindings is given no include or id maps, so only the three tagged views are found.
    this(component, root, ViewDataBinding.mapBindings(component, root, 3, null, null));
  }

  private SubscriptionEmailBinding(DataBindingComponent component, View root, Object[] bindings) {
    super(component, root, 0, (TextView) bindings[1]);
    this.changeButton = (Button) bindings[2];
    ((View) bindings[0]).setTag(null);
    this.message.setTag(null);
    this.changeButton.setTag(null);
    setRootTag(root);
    // Has no effect here, because invalidateAll is empty.
    invalidateAll();
  }

  @Override
  public void setViewModel(@Nullable SubscriptionChangeEmailAddressViewModel viewModel) {
    this.mViewModel = viewModel;
  }

  @Override
  public void setOnChangeClickListener(@Nullable View.OnClickListener onChangeClickListener) {
    this.mOnChangeClickListener = onChangeClickListener;
    // Applied at once rather than on a rebind; passing null leaves the button with no click
    // listener.
    this.changeButton.setOnClickListener(onChangeClickListener);
  }

  @Override
  protected void executeBindings() {
  }

  @Override
  public boolean hasPendingBindings() {
    return false;
  }

  @Override
  public void invalidateAll() {
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object value) {
    // Only the view model can be set by id; the click listener has to go through its own setter.
    if (BindingVariables.viewModel == variableId) {
      setViewModel((SubscriptionChangeEmailAddressViewModel) value);
      return true;
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No fields are observed (localFieldCount 0), so no field change is ever handled.
    return false;
  }
}

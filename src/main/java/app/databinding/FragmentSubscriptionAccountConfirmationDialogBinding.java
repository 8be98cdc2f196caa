/*
 * Maps fifteen slots and routes the dialog's variables without keeping any dirty state of its own.
 * The banner model goes to the alert include (footerView, slot 9), the click listener goes to the
 * app bar include (detailsView, slot 10), and the view model becomes three button listeners.
 * executeBindings, hasPendingBindings and invalidateAll act only on the two includes.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.databinding3.BindingVariables;
import app.databinding3.LayoutIds;
import app.databinding3.ViewIds;
import app.ui.binding2.SettingsItemBinding;
import ott.android.component.shared.ui.button.UnderlineButton;
import ott.android.component.shared.viewmodels.BannerViewModel;
import resources.ids.DataBindingIds;
import tv.tou.android.iapbilling.viewmodels.SubscriptionAccountConfirmationViewModel;

/**
 * Binding of fragment_subscription_account_confirmation_dialog (the account-confirmation dialog). Slots: 0 root, 1 content
 * layout (holds the alert include, 9), 2 title, 3 subtitle, 4 body, 5 "confirmed" button, 6 resend button, 7 change-email
 * button, 8 content container, 10 app bar include (its back button takes clickListener); 11-14 found by id.
 */
public class FragmentSubscriptionAccountConfirmationDialogBinding extends SubscriptionConfirmationBinding {

  private static final ViewDataBinding.IncludedLayouts INCLUDES;
  private static final SparseIntArray VIEWS_WITH_IDS;

  static {
    // Each include is listed under the slot of the view that contains it: the app bar under the
    // root (slot 0), the alert under the content layout (slot 1).
    INCLUDES = new ViewDataBinding.IncludedLayouts(15);
    INCLUDES.setIncludes(0, new String[] {"app_bar_subscription_dialog"},
        new int[] {10}, new int[] {LayoutIds.app_bar_subscription_dialog});
    INCLUDES.setIncludes(1, new String[] {"auxiliary_alert"},
        new int[] {9}, new int[] {DataBindingIds.auxiliary_alert});
    // The id entries take the slots after the tagged views and includes, so the array of 15 covers
    // slots 0 to 14.
    VIEWS_WITH_IDS = new SparseIntArray();
    VIEWS_WITH_IDS.put(ViewIds.scroll_view, 11);
    VIEWS_WITH_IDS.put(ViewIds.guideline_bottom, 12);
    VIEWS_WITH_IDS.put(ViewIds.guideline_end, 13);
    VIEWS_WITH_IDS.put(ViewIds.guideline_start, 14);
  }

  public FragmentSubscriptionAccountConfirmationDialogBinding(DataBindingComponent component, View root) {
    this(component, root, ViewDataBinding.mapBindings(component, root, 15, INCLUDES, VIEWS_WITH_IDS));
  }

  private FragmentSubscriptionAccountConfirmationDialogBinding(DataBindingComponent component, View root, Object[] bindings) {
    // The argument order follows the base constructor. The guidelines (14, 13, 12) and the text
    // views (3, 2, 4) share types, so a swap among them would still compile but exchange the
    // views.
    super(component, root, 0
        , (Guideline) bindings[14]
        , (FrameLayout) bindings[8]
        , (Guideline) bindings[13]
        , (UnderlineButton) bindings[5]
        , (TextView) bindings[3]
        , (ConstraintLayout) bindings[1]
        , (TextView) bindings[2]
        , (SettingsItemBinding) bindings[9]
        , (UnderlineButton) bindings[6]
        , (NestedScrollView) bindings[11]
        , (TextView) bindings[4]
        , (ToolbarBaseBinding) bindings[10]
        , (CoordinatorLayout) bindings[0]
        , (Button) bindings[7]
        , (Guideline) bindings[12]
    );
    // Registering the includes as contained routes their rebind requests through this binding.
    setContainedBinding(footerView);
    setContainedBinding(detailsView);
    // The tagged plain views lose their layout tags before setRootTag records this binding on the
    // root.
    coordinatorLayout.setTag(null);
    contentLayout.setTag(null);
    titleView.setTag(null);
    subtitleView.setTag(null);
    bodyText.setTag(null);
    primaryButton.setTag(null);
    secondaryButton.setTag(null);
    actionButton.setTag(null);
    contentContainer.setTag(null);
    setRootTag(root);
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    footerView.setLifecycleOwner(lifecycleOwner);
    detailsView.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public void setUiModel(@Nullable BannerViewModel uiModel) {
    this.uiModel = uiModel;
    // The model, or null, goes straight to the alert include.
    footerView.setViewModel(uiModel);
  }

  @Override
  public void setClickListener(@Nullable View.OnClickListener clickListener) {
    this.clickListener = clickListener;
    // The listener lands on the app bar include's primary click slot.
    detailsView.setOnPrimaryClickListener(clickListener);
  }

  /** The three buttons go to the view model: address confirmed, send the e-mail again, change the address. */
  @Override
  public void setSubscriptionViewModel(@Nullable SubscriptionAccountConfirmationViewModel subscriptionViewModel) {
    this.subscriptionViewModel = subscriptionViewModel;
    // Each lambda captures the model passed in, so a new model replaces all three listeners, and
    // null removes them.
    primaryButton.setOnClickListener(subscriptionViewModel == null ? null : v -> subscriptionViewModel.onConfirmedClicked());
    secondaryButton.setOnClickListener(subscriptionViewModel == null ? null : v -> subscriptionViewModel.onResendEmailClicked());
    actionButton.setOnClickListener(subscriptionViewModel == null ? null : v -> subscriptionViewModel.onChangeEmailClicked());
  }

  @Override
  protected void executeBindings() {
    // The setters write the plain views directly, so only the two includes have pending work to
    // run.
    ViewDataBinding.executeBindingsOn(detailsView);
    ViewDataBinding.executeBindingsOn(footerView);
  }

  @Override
  public boolean hasPendingBindings() {
    // With no flag of its own, this binding counts as pending only while an include is.
    return detailsView.hasPendingBindings() || footerView.hasPendingBindings();
  }

  @Override
  public void invalidateAll() {
    detailsView.invalidateAll();
    footerView.invalidateAll();
    // This requests one pass, which then flushes both invalidated includes.
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object value) {
    // setUiModel has no case here, so setting it by variable id returns false and it must go
    // through its typed setter.
    if (BindingVariables.subscriptionViewModel == variableId) {
      setSubscriptionViewModel((SubscriptionAccountConfirmationViewModel) value);
    } else if (BindingVariables.clickListener == variableId) {
      setClickListener((View.OnClickListener) value);
    } else {
      return false;
    }
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldCount is 0, so no fields are observed.
    return false;
  }
}

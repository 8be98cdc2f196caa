/*
 * HiltChangeEmailAddressDialogFragment casts its generated component to this type and calls it
 * once on attach.
 */
package tv.tou.android.iapbilling.views;

public interface ChangeEmailAddressDialogFragmentInjector {
    void injectChangeEmailAddressDialogFragment(SubscriptionChangeEmailAddressDialogFragment subscriptionChangeEmailAddressDialogFragment);
}

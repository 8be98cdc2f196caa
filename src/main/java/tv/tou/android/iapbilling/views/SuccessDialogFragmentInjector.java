/*
 * HiltSuccessDialogFragment casts its generated component to this and calls it once on attach.
 */
package tv.tou.android.iapbilling.views;

public interface SuccessDialogFragmentInjector {
    void injectSuccessDialogFragment(SubscriptionSuccessDialogFragment subscriptionSuccessDialogFragment);
}

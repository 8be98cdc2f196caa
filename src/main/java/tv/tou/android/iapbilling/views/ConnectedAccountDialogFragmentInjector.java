/*
 * HiltConnectedAccountDialogFragment casts its generated component to this type and calls it once
 * on attach.
 */
package tv.tou.android.iapbilling.views;

public interface ConnectedAccountDialogFragmentInjector {
    void injectConnectedAccountDialogFragment(SubscriptionConnectedAccountDialogFragment subscriptionConnectedAccountDialogFragment);
}

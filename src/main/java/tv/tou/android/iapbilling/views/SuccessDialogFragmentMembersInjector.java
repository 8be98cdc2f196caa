/*
 * Writes a PlayerActionListener and an OttDisplay straight into a
 * SubscriptionSuccessDialogFragment's fields through static setters, while an instance keeps the
 * two providers passed in.
 */
package tv.tou.android.iapbilling.views;

import javax.inject.Provider;
import ui.toast.OttDisplay;
import app.listeners.PlayerActionListener;

public final class SuccessDialogFragmentMembersInjector {
    private final Provider<PlayerActionListener> successProvider;
    private final Provider<OttDisplay> trackerProvider;

    /**
     * The first argument goes to successProvider and the second to trackerProvider.
     */
    public SuccessDialogFragmentMembersInjector(Provider<PlayerActionListener> provider, Provider<OttDisplay> provider2) {
        this.successProvider = provider;
        this.trackerProvider = provider2;
    }

    /**
     * Stores the listener in analyticsSubscriptionEventSender as given, with no null check,
     * replacing any earlier value.
     */
    public static void injectAnalyticsEventSender(SubscriptionSuccessDialogFragment subscriptionSuccessDialogFragment, PlayerActionListener playerActionListener) {
        subscriptionSuccessDialogFragment.analyticsSubscriptionEventSender = playerActionListener;
    }

    public static void injectDisplayMessageService(SubscriptionSuccessDialogFragment subscriptionSuccessDialogFragment, OttDisplay ottDisplay) {
        subscriptionSuccessDialogFragment.displayMessageService = ottDisplay;
    }
}

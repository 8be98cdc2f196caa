/*
 * Keeps an OttDisplay provider and offers a static setter that writes an OttDisplay into a
 * SubscriptionCompleteAccountNameDialogFragment.
 */
package tv.tou.android.iapbilling.views;

import javax.inject.Provider;
import ui.toast.OttDisplay;

public final class CompleteAccountNameDialogFragmentMembersInjector {
    private final Provider<OttDisplay> displayMessageServiceProvider;

    /**
     * Keeps the provider as given; nothing is fetched from it here.
     */
    public CompleteAccountNameDialogFragmentMembersInjector(Provider<OttDisplay> provider) {
        this.displayMessageServiceProvider = provider;
    }

    /**
     * Stores the OttDisplay in displayMessageService. There is no null check, and repeated calls
     * overwrite.
     */
    public static void injectDisplayMessageService(SubscriptionCompleteAccountNameDialogFragment subscriptionCompleteAccountNameDialogFragment, OttDisplay ottDisplay) {
        subscriptionCompleteAccountNameDialogFragment.displayMessageService = ottDisplay;
    }
}

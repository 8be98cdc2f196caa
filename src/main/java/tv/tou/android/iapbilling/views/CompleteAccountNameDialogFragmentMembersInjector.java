package tv.tou.android.iapbilling.views;

import javax.inject.Provider;
import ui.toast.OttDisplay;

public final class CompleteAccountNameDialogFragmentMembersInjector {
    private final Provider<OttDisplay> trackerProvider;

    public CompleteAccountNameDialogFragmentMembersInjector(Provider<OttDisplay> provider) {
        this.trackerProvider = provider;
    }

    /**
     * Stores the tracker in displayMessageService. There is no null check, and repeated calls
     * overwrite.
     */
    public static void injectCompleteAccountNameTracker(SubscriptionCompleteAccountNameDialogFragment subscriptionCompleteAccountNameDialogFragment, OttDisplay ottDisplay) {
        subscriptionCompleteAccountNameDialogFragment.displayMessageService = ottDisplay;
    }
}

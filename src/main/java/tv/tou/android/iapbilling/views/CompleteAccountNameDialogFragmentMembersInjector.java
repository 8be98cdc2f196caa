package tv.tou.android.iapbilling.views;

import ui.toast.OttDisplay;

public final class CompleteAccountNameDialogFragmentMembersInjector {
    private final lq.a_2<OttDisplay> trackerProvider;

    public CompleteAccountNameDialogFragmentMembersInjector(lq.a_2<OttDisplay> provider) {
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

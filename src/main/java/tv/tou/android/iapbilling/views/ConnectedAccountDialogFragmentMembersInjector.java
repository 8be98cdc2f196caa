package tv.tou.android.iapbilling.views;

import ui.toast.OttDisplay;
import ott.android.component.shared.viewmodels.BannerViewModel;

public final class ConnectedAccountDialogFragmentMembersInjector {
    private final lq.a_2<BannerViewModel> viewModelProvider;
    private final lq.a_2<OttDisplay> trackerProvider;

    /**
     * The first argument feeds viewModelProvider and the second feeds trackerProvider.
     */
    public ConnectedAccountDialogFragmentMembersInjector(lq.a_2<BannerViewModel> provider, lq.a_2<OttDisplay> provider2) {
        this.viewModelProvider = provider;
        this.trackerProvider = provider2;
    }

    /**
     * Writes auxiliaryAlertViewModel directly, with no null check. Calling it again replaces the
     * value.
     */
    public static void injectConnectedAccountViewModel(SubscriptionConnectedAccountDialogFragment subscriptionConnectedAccountDialogFragment, BannerViewModel bannerViewModel) {
        subscriptionConnectedAccountDialogFragment.auxiliaryAlertViewModel = bannerViewModel;
    }

    /**
     * The tracker is stored in displayMessageService, not in a field named tracker.
     */
    public static void injectConnectedAccountTracker(SubscriptionConnectedAccountDialogFragment subscriptionConnectedAccountDialogFragment, OttDisplay ottDisplay) {
        subscriptionConnectedAccountDialogFragment.displayMessageService = ottDisplay;
    }
}

package tv.tou.android.iapbilling.views;

import javax.inject.Provider;
import ui.toast.OttDisplay;
import ott.android.component.shared.viewmodels.BannerViewModel;

public final class AccountConfirmationDialogFragmentMembersInjector {
    private final Provider<BannerViewModel> viewModelProvider;
    private final Provider<OttDisplay> trackerProvider;

    /**
     * The first argument feeds viewModelProvider and the second feeds trackerProvider. Swapping
     * them will not compile.
     */
    public AccountConfirmationDialogFragmentMembersInjector(Provider<BannerViewModel> provider, Provider<OttDisplay> provider2) {
        this.viewModelProvider = provider;
        this.trackerProvider = provider2;
    }

    /**
     * Writes auxiliaryAlertViewModel directly, with no null check. Calling it again replaces the
     * value.
     */
    public static void injectAccountConfirmationViewModel(SubscriptionAccountConfirmationDialogFragment subscriptionAccountConfirmationDialogFragment, BannerViewModel bannerViewModel) {
        subscriptionAccountConfirmationDialogFragment.auxiliaryAlertViewModel = bannerViewModel;
    }

    /**
     * The tracker is stored in displayMessageService, not in a field named tracker.
     */
    public static void injectAccountConfirmationTracker(SubscriptionAccountConfirmationDialogFragment subscriptionAccountConfirmationDialogFragment, OttDisplay ottDisplay) {
        subscriptionAccountConfirmationDialogFragment.displayMessageService = ottDisplay;
    }
}

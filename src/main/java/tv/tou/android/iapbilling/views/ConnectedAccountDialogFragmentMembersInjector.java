/*
 * Writes a BannerViewModel and an OttDisplay straight into a
 * SubscriptionConnectedAccountDialogFragment's fields through static setters, while an instance
 * only keeps the two providers it was built with.
 */
package tv.tou.android.iapbilling.views;

import javax.inject.Provider;
import ui.toast.OttDisplay;
import ott.android.component.shared.viewmodels.BannerViewModel;

/**
 * Both provider fields are final, so they stay fixed for the life of the injector.
 */
public final class ConnectedAccountDialogFragmentMembersInjector {
    private final Provider<BannerViewModel> viewModelProvider;
    private final Provider<OttDisplay> displayMessageServiceProvider;

    /**
     * The first argument feeds viewModelProvider and the second feeds displayMessageServiceProvider.
     */
    public ConnectedAccountDialogFragmentMembersInjector(Provider<BannerViewModel> provider, Provider<OttDisplay> provider2) {
        this.viewModelProvider = provider;
        this.displayMessageServiceProvider = provider2;
    }

    /**
     * Stores the model in auxiliaryAlertViewModel with no null check; a second call replaces the
     * earlier value.
     */
    public static void injectConnectedAccountViewModel(SubscriptionConnectedAccountDialogFragment subscriptionConnectedAccountDialogFragment, BannerViewModel bannerViewModel) {
        subscriptionConnectedAccountDialogFragment.auxiliaryAlertViewModel = bannerViewModel;
    }

    /**
     * Writes displayMessageService directly.
     */
    public static void injectDisplayMessageService(SubscriptionConnectedAccountDialogFragment subscriptionConnectedAccountDialogFragment, OttDisplay ottDisplay) {
        subscriptionConnectedAccountDialogFragment.displayMessageService = ottDisplay;
    }
}

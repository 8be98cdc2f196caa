/*
 * Writes a BannerViewModel and an OttDisplay straight into a
 * SubscriptionAccountConfirmationDialogFragment's fields through static setters, while an instance
 * only keeps the two providers it was built with.
 */
package tv.tou.android.iapbilling.views;

import javax.inject.Provider;
import ui.toast.OttDisplay;
import ott.android.component.shared.viewmodels.BannerViewModel;

/**
 * The setters assign the fragment's fields directly, so those fields must stay visible from this
 * package.
 */
public final class AccountConfirmationDialogFragmentMembersInjector {
    private final Provider<BannerViewModel> viewModelProvider;
    private final Provider<OttDisplay> displayMessageServiceProvider;

    /**
     * The first argument feeds viewModelProvider and the second feeds displayMessageServiceProvider. Swapping
     * them will not compile.
     */
    public AccountConfirmationDialogFragmentMembersInjector(Provider<BannerViewModel> provider, Provider<OttDisplay> provider2) {
        this.viewModelProvider = provider;
        this.displayMessageServiceProvider = provider2;
    }

    /**
     * Stores the model in auxiliaryAlertViewModel with no null check; a second call replaces the
     * earlier value.
     */
    public static void injectAccountConfirmationViewModel(SubscriptionAccountConfirmationDialogFragment subscriptionAccountConfirmationDialogFragment, BannerViewModel bannerViewModel) {
        subscriptionAccountConfirmationDialogFragment.auxiliaryAlertViewModel = bannerViewModel;
    }

    /**
     * Writes displayMessageService directly.
     */
    public static void injectDisplayMessageService(SubscriptionAccountConfirmationDialogFragment subscriptionAccountConfirmationDialogFragment, OttDisplay ottDisplay) {
        subscriptionAccountConfirmationDialogFragment.displayMessageService = ottDisplay;
    }
}

/*
 * Writes a Logger and a ResourceProvider straight into a SubscriptionMarketingFragment's fields
 * through static setters, while an instance keeps the four providers passed at construction.
 */
package tv.tou.android.iapbilling.views;

import javax.inject.Provider;
import app.logging2.Logger;
import app.resources.ResourceProvider;
import app.signin2.SignInSheet;
import app.tracking.PageTracking;

public final class MarketingFragmentMembersInjector {
    private final Provider<PageTracking> pageTrackingProvider;
    private final Provider<SignInSheet> signInSheetProvider;
    private final Provider<ResourceProvider> resourceProviderProvider;
    private final Provider<Logger> loggerProvider;

    /**
     * The parameter order differs from the field order, and each argument is assigned to its field
     * by name, so reordering only the field declarations changes nothing.
     */
    public MarketingFragmentMembersInjector(Provider<SignInSheet> signInSheetProvider, Provider<PageTracking> pageTrackingProvider, Provider<Logger> loggerProvider, Provider<ResourceProvider> resourceProviderProvider) {
        this.signInSheetProvider = signInSheetProvider;
        this.pageTrackingProvider = pageTrackingProvider;
        this.loggerProvider = loggerProvider;
        this.resourceProviderProvider = resourceProviderProvider;
    }

    /**
     * There is no null check, and a repeated call overwrites the earlier logger.
     */
    public static void injectLogger(SubscriptionMarketingFragment subscriptionMarketingFragment, Logger logger) {
        subscriptionMarketingFragment.logger = logger;
    }

    public static void injectResourceProvider(SubscriptionMarketingFragment subscriptionMarketingFragment, ResourceProvider resourceProvider) {
        subscriptionMarketingFragment.resourceProvider = resourceProvider;
    }
}

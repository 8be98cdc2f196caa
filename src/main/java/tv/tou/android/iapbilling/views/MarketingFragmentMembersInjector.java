package tv.tou.android.iapbilling.views;

import javax.inject.Provider;
import app.logging2.Logger;
import app.resources.ResourceProvider;
import app.signin2.SignInSheet;
import app.tracking.PageTracking;

public final class MarketingFragmentMembersInjector {
    private final Provider<PageTracking> analyticsProvider;
    private final Provider<SignInSheet> marketingFragmentFactoryProvider;
    private final Provider<ResourceProvider> ljProvider;
    private final Provider<Logger> lkProvider;

    /**
     * Arguments bind in the order SignInSheet, PageTracking, Logger, ResourceProvider, which
     * differs from the field declaration order.
     */
    public MarketingFragmentMembersInjector(Provider<SignInSheet> provider, Provider<PageTracking> provider2, Provider<Logger> provider3, Provider<ResourceProvider> provider4) {
        this.marketingFragmentFactoryProvider = provider;
        this.analyticsProvider = provider2;
        this.lkProvider = provider3;
        this.ljProvider = provider4;
    }

    /**
     * These are plain field writes with no null check. A later call replaces the earlier value.
     */
    public static void injectTracker(SubscriptionMarketingFragment subscriptionMarketingFragment, Logger logger) {
        subscriptionMarketingFragment.tracker = logger;
    }

    public static void injectRouter(SubscriptionMarketingFragment subscriptionMarketingFragment, ResourceProvider resourceProvider) {
        subscriptionMarketingFragment.router = resourceProvider;
    }
}

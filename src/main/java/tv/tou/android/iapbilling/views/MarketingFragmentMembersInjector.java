package tv.tou.android.iapbilling.views;

import app.logging2.Logger;
import app.resources.ResourceProvider;
import app.signin2.SignInSheet;
import tracking.PageTracking;

public final class MarketingFragmentMembersInjector {
    private final lq.a_2<PageTracking> analyticsProvider;
    private final lq.a_2<SignInSheet> marketingFragmentFactoryProvider;
    private final lq.a_2<ResourceProvider> ljProvider;
    private final lq.a_2<Logger> lkProvider;

    /**
     * Arguments bind in the order SignInSheet, PageTracking, Logger, ResourceProvider, which
     * differs from the field declaration order.
     */
    public MarketingFragmentMembersInjector(lq.a_2<SignInSheet> provider, lq.a_2<PageTracking> provider2, lq.a_2<Logger> provider3, lq.a_2<ResourceProvider> provider4) {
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

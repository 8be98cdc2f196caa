/*
 * HiltMarketingFragment casts its generated component to this and calls it once on attach.
 */
package tv.tou.android.iapbilling.views;

public interface MarketingFragmentInjector {
    void injectMarketingFragment(SubscriptionMarketingFragment subscriptionMarketingFragment);
}

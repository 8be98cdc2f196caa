package app.di;

import billing.BillingClient;
import subscription.SubscriptionService;

/**
 * Builds SubscriptionService from BillingClient via InAppBillingModule; the authAPIProvider field
 * holds the BillingClient source.
 */
public final class SessionFactory2 implements lq.a_2<SubscriptionService> {
  private final InAppBillingModule module;

  private final lq.a_2<BillingClient> authAPIProvider;

  public SessionFactory2(InAppBillingModule module,
      lq.a_2<BillingClient> authAPIProvider) {
    this.module = module;
    this.authAPIProvider = authAPIProvider;
  }

  @Override
  public SubscriptionService get() {
    return provideSubscriptionService(module, authAPIProvider.get());
  }

  public static SubscriptionService provideSubscriptionService(InAppBillingModule instance,
      BillingClient authAPI) {
    return qp.c_2.c(instance.provideSubscriptionService(authAPI));
  }
}

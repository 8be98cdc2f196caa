package app.di;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import billing.BillingClient;
import subscription.SubscriptionService;

/**
 * Builds SubscriptionService from BillingClient via InAppBillingModule; the authAPIProvider field
 * holds the BillingClient source.
 */
public final class SessionFactory2 implements Factory<SubscriptionService> {
  private final InAppBillingModule module;

  private final Provider<BillingClient> authAPIProvider;

  public SessionFactory2(InAppBillingModule module,
      Provider<BillingClient> authAPIProvider) {
    this.module = module;
    this.authAPIProvider = authAPIProvider;
  }

  @Override
  public SubscriptionService get() {
    return provideSubscriptionService(module, authAPIProvider.get());
  }

  public static SubscriptionService provideSubscriptionService(InAppBillingModule instance,
      BillingClient authAPI) {
    return Preconditions.checkNotNullFromProvides(instance.provideSubscriptionService(authAPI));
  }
}

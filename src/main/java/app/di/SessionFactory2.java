/*
 * Dagger factory whose get takes an InAppBillingServiceImpl from authAPIProvider and lets
 * InAppBillingModule.provideSubscriptionService return it as the InAppBillingService binding.
 */
package app.di;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import billing.InAppBillingServiceImpl;
import billing.InAppBillingService;

/**
 * Builds InAppBillingService from InAppBillingServiceImpl via InAppBillingModule; the authAPIProvider field
 * holds the InAppBillingServiceImpl source.
 */
public final class SessionFactory2 implements Factory<InAppBillingService> {
  private final InAppBillingModule module;

  private final Provider<InAppBillingServiceImpl> authAPIProvider;

  public SessionFactory2(InAppBillingModule module,
      Provider<InAppBillingServiceImpl> authAPIProvider) {
    this.module = module;
    this.authAPIProvider = authAPIProvider;
  }

  @Override
  public InAppBillingService get() {
    // A fresh lookup happens on every get; the factory keeps no billing service.
    return provideSubscriptionService(module, authAPIProvider.get());
  }

  public static InAppBillingService provideSubscriptionService(InAppBillingModule instance,
      InAppBillingServiceImpl authAPI) {
    // NullPointerException is thrown if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideSubscriptionService(authAPI));
  }
}

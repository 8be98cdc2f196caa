/*
 * Assigns the three @Inject fields of CastingChainPlayIndicator from Dagger providers.
 * injectMembers takes one value from each provider per call, in the order queue manager, account
 * API, router, and passes each one to the matching static setter; the setters can also be called
 * on their own. The fields are package-private, so this class in the same package can write them
 * directly.
 */
package com.brivevex.cbcapplication.cast;

import com.lannovo.ui.cast.CastQueueManager;

import dagger.MembersInjector;

import javax.inject.Provider;

import navigation.Router;

import zd.AccountApi;

public final class CastingChainPlayIndicator_MembersInjector implements MembersInjector<CastingChainPlayIndicator> {
  private final Provider<CastQueueManager> castQueueManagerProvider;

  private final Provider<AccountApi> accountApiProvider;

  private final Provider<Router> routerProvider;

  public CastingChainPlayIndicator_MembersInjector(
      Provider<CastQueueManager> castQueueManagerProvider, Provider<AccountApi> accountApiProvider,
      Provider<Router> routerProvider) {
    this.castQueueManagerProvider = castQueueManagerProvider;
    this.accountApiProvider = accountApiProvider;
    this.routerProvider = routerProvider;
  }

  public static MembersInjector<CastingChainPlayIndicator> create(
      Provider<CastQueueManager> castQueueManagerProvider, Provider<AccountApi> accountApiProvider,
      Provider<Router> routerProvider) {
    return new CastingChainPlayIndicator_MembersInjector(castQueueManagerProvider, accountApiProvider, routerProvider);
  }

  @Override
  public void injectMembers(CastingChainPlayIndicator instance) {
    // Each injectMembers call asks the providers again, so an unscoped binding yields a new object
    // for every view injected.
    injectCastQueueManager(instance, castQueueManagerProvider.get());
    injectAccountApi(instance, accountApiProvider.get());
    injectRouter(instance, routerProvider.get());
  }

  public static void injectCastQueueManager(CastingChainPlayIndicator instance,
      CastQueueManager castQueueManager) {
    instance.castQueueManager = castQueueManager;
  }

  public static void injectAccountApi(CastingChainPlayIndicator instance, AccountApi accountApi) {
    instance.accountApi = accountApi;
  }

  public static void injectRouter(CastingChainPlayIndicator instance, Router router) {
    instance.router = router;
  }
}

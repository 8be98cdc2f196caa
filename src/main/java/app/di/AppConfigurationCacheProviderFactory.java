package app.di;

import appconfig.AppConfigurationCache2;
import dispatch.AvailableDispatchers;
import lq.a_2;
import preferences.PreferenceDataStoreService;
import qp.c_2;
import tv.tou.android.datasources.cache.appconfiguration.ConfigurationCacheKeyNameProvider;

public final class AppConfigurationCacheProviderFactory
    implements a_2 {
  private final CacheAndNetworkModule module;

  private final a_2<ConfigurationCacheKeyNameProvider> provider;

  private final a_2<PreferenceDataStoreService> secondProvider;

  private final a_2<AvailableDispatchers> thirdProvider;

  public AppConfigurationCacheProviderFactory(CacheAndNetworkModule module,
      a_2<ConfigurationCacheKeyNameProvider> provider,
      a_2<PreferenceDataStoreService> secondProvider,
      a_2<AvailableDispatchers> thirdProvider) {
    this.module = module;
    this.provider = provider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
  }

  /**
   * Key name provider, preference store and dispatchers must stay in this order to match
   * provideAppConfigurationCache.
   */
  public static AppConfigurationCache2 provide(CacheAndNetworkModule instance,
      ConfigurationCacheKeyNameProvider configurationCacheKeyNameProvider,
      PreferenceDataStoreService preferenceDataStoreService,
      AvailableDispatchers availableDispatchers) {
    return c_2.c(instance.provideAppConfigurationCache(configurationCacheKeyNameProvider, preferenceDataStoreService, availableDispatchers));
  }

  @Override
  public AppConfigurationCache2 get() {
    // All three sources are resolved left to right on each get(); this class never holds the built
    // cache between calls.
    return provide(module, provider.get(), secondProvider.get(), thirdProvider.get());
  }
}

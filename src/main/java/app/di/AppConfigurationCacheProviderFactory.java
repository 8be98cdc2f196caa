package app.di;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import datasource.AppConfigurationCache2;
import dispatch.AvailableDispatchers;
import preferences.PreferenceDataStoreService;
import tv.tou.android.datasources.cache.appconfiguration.ConfigurationCacheKeyNameProvider;

public final class AppConfigurationCacheProviderFactory
    implements Factory<AppConfigurationCache2> {
  private final CacheAndNetworkModule module;

  private final Provider<ConfigurationCacheKeyNameProvider> provider;

  private final Provider<PreferenceDataStoreService> secondProvider;

  private final Provider<AvailableDispatchers> thirdProvider;

  public AppConfigurationCacheProviderFactory(CacheAndNetworkModule module,
      Provider<ConfigurationCacheKeyNameProvider> provider,
      Provider<PreferenceDataStoreService> secondProvider,
      Provider<AvailableDispatchers> thirdProvider) {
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
    return Preconditions.checkNotNullFromProvides(instance.provideAppConfigurationCache(configurationCacheKeyNameProvider, preferenceDataStoreService, availableDispatchers));
  }

  @Override
  public AppConfigurationCache2 get() {
    // All three sources are resolved left to right on each get(); this class never holds the built
    // cache between calls.
    return provide(module, provider.get(), secondProvider.get(), thirdProvider.get());
  }
}

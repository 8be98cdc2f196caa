package app.di;

import tv.tou.android.datasources.cache.appconfiguration.ConfigurationCacheKeyNameProvider;
import app.config2.EnvironmentRepository;

/**
 * Builds the configuration cache key name provider from EnvironmentRepository via
 * CacheAndNetworkModule.
 */
public final class CacheKeyNameProviderFactory implements lq.a_2<ConfigurationCacheKeyNameProvider> {
  private final CacheAndNetworkModule module;

  private final lq.a_2<EnvironmentRepository> environmentRepositoryProvider;

  public CacheKeyNameProviderFactory(CacheAndNetworkModule module,
      lq.a_2<EnvironmentRepository> environmentRepositoryProvider) {
    this.module = module;
    this.environmentRepositoryProvider = environmentRepositoryProvider;
  }

  @Override
  public ConfigurationCacheKeyNameProvider get() {
    // The repository is obtained on each call, so the provider is built from whichever one is
    // returned at that moment.
    return provideCacheKeyNameProvider(module, environmentRepositoryProvider.get());
  }

  public static ConfigurationCacheKeyNameProvider provideCacheKeyNameProvider(
      CacheAndNetworkModule instance, EnvironmentRepository environmentRepository) {
    return qp.c_2.c(instance.provideCacheKeyNameProvider(environmentRepository));
  }
}

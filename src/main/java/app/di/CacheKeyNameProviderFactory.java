/*
 * Dagger factory supplying ConfigurationCacheKeyNameProvider: get asks
 * environmentRepositoryProvider for an EnvironmentRepository and lets CacheAndNetworkModule build
 * the key-name provider from it.
 */
package app.di;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import tv.tou.android.datasources.cache.appconfiguration.ConfigurationCacheKeyNameProvider;
import app.config2.EnvironmentRepository;

/**
 * Holds no state beyond the module and provider, both fixed at construction, so one factory
 * instance can serve every get.
 */
public final class CacheKeyNameProviderFactory implements Factory<ConfigurationCacheKeyNameProvider> {
  private final CacheAndNetworkModule module;

  private final Provider<EnvironmentRepository> environmentRepositoryProvider;

  public CacheKeyNameProviderFactory(CacheAndNetworkModule module,
      Provider<EnvironmentRepository> environmentRepositoryProvider) {
    this.module = module;
    this.environmentRepositoryProvider = environmentRepositoryProvider;
  }

  @Override
  public ConfigurationCacheKeyNameProvider get() {
    return provideCacheKeyNameProvider(module, environmentRepositoryProvider.get());
  }

  public static ConfigurationCacheKeyNameProvider provideCacheKeyNameProvider(
      CacheAndNetworkModule instance, EnvironmentRepository environmentRepository) {
    // A null from provideCacheKeyNameProvider makes checkNotNullFromProvides throw
    // NullPointerException instead of returning it.
    return Preconditions.checkNotNullFromProvides(instance.provideCacheKeyNameProvider(environmentRepository));
  }
}

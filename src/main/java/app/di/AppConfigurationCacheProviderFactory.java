/*
 * Builds an AppConfigurationCache2 through CacheAndNetworkModule's provideAppConfigurationCache
 * from a ConfigurationCacheKeyNameProvider, a PreferenceDataStoreService and AvailableDispatchers.
 * The constructor only stores the module and the three providers. Nothing is resolved until get(),
 * which fetches each input once and hands all three to the static provide.
 */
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

  private final Provider<ConfigurationCacheKeyNameProvider> configurationCacheKeyNameProviderProvider;

  private final Provider<PreferenceDataStoreService> preferenceDataStoreServiceProvider;

  private final Provider<AvailableDispatchers> availableDispatchersProvider;

  public AppConfigurationCacheProviderFactory(CacheAndNetworkModule module,
      Provider<ConfigurationCacheKeyNameProvider> configurationCacheKeyNameProviderProvider,
      Provider<PreferenceDataStoreService> preferenceDataStoreServiceProvider,
      Provider<AvailableDispatchers> availableDispatchersProvider) {
    this.module = module;
    this.configurationCacheKeyNameProviderProvider = configurationCacheKeyNameProviderProvider;
    this.preferenceDataStoreServiceProvider = preferenceDataStoreServiceProvider;
    this.availableDispatchersProvider = availableDispatchersProvider;
  }

  public static AppConfigurationCache2 provide(CacheAndNetworkModule instance,
      ConfigurationCacheKeyNameProvider configurationCacheKeyNameProvider,
      PreferenceDataStoreService preferenceDataStoreService,
      AvailableDispatchers availableDispatchers) {
    // Arguments reach the module method in the order received: key-name provider, preference
    // store, dispatchers. The result is returned only if it is non-null; otherwise a
    // NullPointerException is thrown.
    return Preconditions.checkNotNullFromProvides(instance.provideAppConfigurationCache(configurationCacheKeyNameProvider, preferenceDataStoreService, availableDispatchers));
  }

  @Override
  public AppConfigurationCache2 get() {
    // Java evaluates arguments left to right, so the key-name provider is queried first and the
    // dispatchers last. An exception from any provider ends the call before the module method
    // runs.
    return provide(module, configurationCacheKeyNameProviderProvider.get(), preferenceDataStoreServiceProvider.get(), availableDispatchersProvider.get());
  }
}

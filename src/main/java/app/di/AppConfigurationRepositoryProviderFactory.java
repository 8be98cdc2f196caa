/*
 * Assembles an AppConfigurationRepository through CacheAndNetworkModule's
 * provideAppConfigurationRepository. Eight providers are captured at construction, and get()
 * queries them all before the static provide forwards the values to the module method. A null
 * repository is refused with a NullPointerException.
 */
package app.di;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.featureflag.FeatureFlagService;
import app.settings.AppSettings;
import app.logging2.AnalyticsListener;
import app.logging2.Logger;
import datasource.AppConfigurationCache2;
import datasource.AppConfigurationRemote;
import tv.tou.android.repositories.configuration.AppConfigurationRepository;
import domain.model.NamedTimestamp;
import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Needs eight inputs, including the AppConfigurationRemote and AppConfigurationCache2 types
 * that two other factories in this package return.
 */
public final class AppConfigurationRepositoryProviderFactory
    implements Factory<AppConfigurationRepository> {
  private final CacheAndNetworkModule module;

  private final Provider<NamedTimestamp> namedTimestampProvider;

  private final Provider<AppConfigurationRemote> configurationSourceProvider;

  private final Provider<AppConfigurationCache2> appConfigurationCacheProvider;

  /**
   * The dispatcher arrives as a plain CoroutineDispatcher, so which dispatcher the module receives
   * is whatever the provider passed to the constructor yields.
   */
  private final Provider<CoroutineDispatcher> ioCoroutineDispatcherProvider;

  private final Provider<Logger> loggerProvider;

  private final Provider<AnalyticsListener> analyticsListenerProvider;

  private final Provider<AppSettings> appSettingsProvider;

  private final Provider<FeatureFlagService> featureFlagServiceProvider;

  /**
   * The constructor only assigns fields. No input is created or queried until get() is called.
   */
  public AppConfigurationRepositoryProviderFactory(CacheAndNetworkModule module,
      Provider<NamedTimestamp> namedTimestampProvider, Provider<AppConfigurationRemote> configurationSourceProvider,
      Provider<AppConfigurationCache2> appConfigurationCacheProvider,
      Provider<CoroutineDispatcher> ioCoroutineDispatcherProvider,
      Provider<Logger> loggerProvider, Provider<AnalyticsListener> analyticsListenerProvider,
      Provider<AppSettings> appSettingsProvider,
      Provider<FeatureFlagService> featureFlagServiceProvider) {
    this.module = module;
    this.namedTimestampProvider = namedTimestampProvider;
    this.configurationSourceProvider = configurationSourceProvider;
    this.appConfigurationCacheProvider = appConfigurationCacheProvider;
    this.ioCoroutineDispatcherProvider = ioCoroutineDispatcherProvider;
    this.loggerProvider = loggerProvider;
    this.analyticsListenerProvider = analyticsListenerProvider;
    this.appSettingsProvider = appSettingsProvider;
    this.featureFlagServiceProvider = featureFlagServiceProvider;
  }

  public static AppConfigurationRepository provide(CacheAndNetworkModule instance,
      NamedTimestamp namedTimestamp, AppConfigurationRemote configurationSource,
      AppConfigurationCache2 appConfigurationCache,
      CoroutineDispatcher ioCoroutineDispatcher, Logger logger,
      AnalyticsListener analyticsListener, AppSettings appSettings,
      FeatureFlagService featureFlagService) {
    // Values go to the module method in this order: timestamp, remote source, cache, dispatcher,
    // logger, analytics listener, settings, feature flags. None is altered or checked here; only
    // the returned repository is null-checked.
    return Preconditions.checkNotNullFromProvides(instance.provideAppConfigurationRepository(namedTimestamp, configurationSource, appConfigurationCache, ioCoroutineDispatcher, logger, analyticsListener, appSettings, featureFlagService));
  }

  @Override
  public AppConfigurationRepository get() {
    // The eight lookups happen left to right on each call. If, for example, the logger provider
    // throws, the four inputs before it have already been obtained and the module method is never
    // reached.
    return provide(module, namedTimestampProvider.get(), configurationSourceProvider.get(), appConfigurationCacheProvider.get(), ioCoroutineDispatcherProvider.get(), loggerProvider.get(), analyticsListenerProvider.get(), appSettingsProvider.get(), featureFlagServiceProvider.get());
  }
}

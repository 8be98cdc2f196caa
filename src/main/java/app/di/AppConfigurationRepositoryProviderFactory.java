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

  private final Provider<NamedTimestamp> provider;

  private final Provider<AppConfigurationRemote> secondProvider;

  private final Provider<AppConfigurationCache2> thirdProvider;

  private final Provider<CoroutineDispatcher> fourthProvider;

  private final Provider<Logger> fifthProvider;

  private final Provider<AnalyticsListener> sixthProvider;

  private final Provider<AppSettings> seventhProvider;

  private final Provider<FeatureFlagService> eighthProvider;

  public AppConfigurationRepositoryProviderFactory(CacheAndNetworkModule module,
      Provider<NamedTimestamp> provider, Provider<AppConfigurationRemote> secondProvider,
      Provider<AppConfigurationCache2> thirdProvider,
      Provider<CoroutineDispatcher> fourthProvider,
      Provider<Logger> fifthProvider, Provider<AnalyticsListener> sixthProvider,
      Provider<AppSettings> seventhProvider,
      Provider<FeatureFlagService> eighthProvider) {
    this.module = module;
    this.provider = provider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
    this.fourthProvider = fourthProvider;
    this.fifthProvider = fifthProvider;
    this.sixthProvider = sixthProvider;
    this.seventhProvider = seventhProvider;
    this.eighthProvider = eighthProvider;
  }

  /**
   * Parameter order must match provideAppConfigurationRepository, which takes them by position;
   * all eight types differ, so a swap here fails to compile.
   */
  public static AppConfigurationRepository provide(CacheAndNetworkModule instance,
      NamedTimestamp namedTimestamp, AppConfigurationRemote configurationSource,
      AppConfigurationCache2 appConfigurationCache,
      CoroutineDispatcher ioCoroutineDispatcher, Logger logger,
      AnalyticsListener analyticsListener, AppSettings appSettings,
      FeatureFlagService featureFlagService) {
    return Preconditions.checkNotNullFromProvides(instance.provideAppConfigurationRepository(namedTimestamp, configurationSource, appConfigurationCache, ioCoroutineDispatcher, logger, analyticsListener, appSettings, featureFlagService));
  }

  @Override
  public AppConfigurationRepository get() {
    // All eight sources are resolved left to right on every get(), so none of them is fixed for
    // the life of this factory.
    return provide(module, provider.get(), secondProvider.get(), thirdProvider.get(), fourthProvider.get(), fifthProvider.get(), sixthProvider.get(), seventhProvider.get(), eighthProvider.get());
  }
}

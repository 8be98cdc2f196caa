package app.di;

import app.featureflag.FeatureFlagService;
import app.settings.AppSettings;
import app.logging2.AnalyticsListener;
import app.logging2.Logger;
import appconfig.AppConfigurationCache2;
import appconfig.RemoteConfigurationSource;
import configuration.AppConfigurationRepository;
import domain.model.NamedTimestamp;
import lq.a_2;
import lr.g0_2;
import qp.c_2;

/**
 * Needs eight inputs, including the RemoteConfigurationSource and AppConfigurationCache2 types
 * that two other factories in this package return.
 */
public final class AppConfigurationRepositoryProviderFactory
    implements a_2 {
  private final CacheAndNetworkModule module;

  private final a_2<NamedTimestamp> provider;

  private final a_2<RemoteConfigurationSource> secondProvider;

  private final a_2<AppConfigurationCache2> thirdProvider;

  private final a_2<g0_2> fourthProvider;

  private final a_2<Logger> fifthProvider;

  private final a_2<AnalyticsListener> sixthProvider;

  private final a_2<AppSettings> seventhProvider;

  private final a_2<FeatureFlagService> eighthProvider;

  public AppConfigurationRepositoryProviderFactory(CacheAndNetworkModule module,
      a_2<NamedTimestamp> provider, a_2<RemoteConfigurationSource> secondProvider,
      a_2<AppConfigurationCache2> thirdProvider,
      a_2<g0_2> fourthProvider,
      a_2<Logger> fifthProvider, a_2<AnalyticsListener> sixthProvider,
      a_2<AppSettings> seventhProvider,
      a_2<FeatureFlagService> eighthProvider) {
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
      NamedTimestamp namedTimestamp, RemoteConfigurationSource configurationSource,
      AppConfigurationCache2 appConfigurationCache,
      g0_2 ioCoroutineDispatcher, Logger logger,
      AnalyticsListener analyticsListener, AppSettings appSettings,
      FeatureFlagService featureFlagService) {
    return c_2.c(instance.provideAppConfigurationRepository(namedTimestamp, configurationSource, appConfigurationCache, ioCoroutineDispatcher, logger, analyticsListener, appSettings, featureFlagService));
  }

  @Override
  public AppConfigurationRepository get() {
    // All eight sources are resolved left to right on every get(), so none of them is fixed for
    // the life of this factory.
    return provide(module, provider.get(), secondProvider.get(), thirdProvider.get(), fourthProvider.get(), fifthProvider.get(), sixthProvider.get(), seventhProvider.get(), eighthProvider.get());
  }
}

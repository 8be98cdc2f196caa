package app.di;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import remote.AnalyticsApi;

/**
 * Builds AnalyticsApi via AnalyticsModule3.provideAnalyticsGateway from its nested Analytics,
 * User, Geo and Session parts.
 */
public final class AnalyticsGatewayFactory implements Factory<AnalyticsApi> {
  private final AnalyticsModule3 module;

  private final Provider<AnalyticsApi.Analytics> configProvider;

  private final Provider<AnalyticsApi.User> senderProvider;

  private final Provider<AnalyticsApi.Geo> sessionProvider;

  private final Provider<AnalyticsApi.Session> storageProvider;

  public AnalyticsGatewayFactory(AnalyticsModule3 module, Provider<AnalyticsApi.Analytics> configProvider,
      Provider<AnalyticsApi.User> senderProvider, Provider<AnalyticsApi.Geo> sessionProvider,
      Provider<AnalyticsApi.Session> storageProvider) {
    this.module = module;
    this.configProvider = configProvider;
    this.senderProvider = senderProvider;
    this.sessionProvider = sessionProvider;
    this.storageProvider = storageProvider;
  }

  /**
   * Requests the four parts in the order config, sender, session, storage on every call. Their
   * distinct types mean that swapped arguments fail to compile.
   */
  @Override
  public AnalyticsApi get() {
    return proxyProvideAnalyticsGateway(module, configProvider.get(), senderProvider.get(), sessionProvider.get(), storageProvider.get());
  }

  public static AnalyticsApi proxyProvideAnalyticsGateway(AnalyticsModule3 instance,
      AnalyticsApi.Analytics config, AnalyticsApi.User sender,
      AnalyticsApi.Geo session, AnalyticsApi.Session storage) {
    return Preconditions.checkNotNullFromProvides(instance.provideAnalyticsGateway(config, sender, session, storage));
  }
}

package app.di;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import gateway.AnalyticsGateway;

/**
 * Builds AnalyticsGateway via AnalyticsModule3.provideAnalyticsGateway from its nested Config,
 * Sender, Session and Storage parts.
 */
public final class AnalyticsGatewayFactory implements Factory<AnalyticsGateway> {
  private final AnalyticsModule3 module;

  private final Provider<AnalyticsGateway.Config> configProvider;

  private final Provider<AnalyticsGateway.Sender> senderProvider;

  private final Provider<AnalyticsGateway.Session> sessionProvider;

  private final Provider<AnalyticsGateway.Storage> storageProvider;

  public AnalyticsGatewayFactory(AnalyticsModule3 module, Provider<AnalyticsGateway.Config> configProvider,
      Provider<AnalyticsGateway.Sender> senderProvider, Provider<AnalyticsGateway.Session> sessionProvider,
      Provider<AnalyticsGateway.Storage> storageProvider) {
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
  public AnalyticsGateway get() {
    return proxyProvideAnalyticsGateway(module, configProvider.get(), senderProvider.get(), sessionProvider.get(), storageProvider.get());
  }

  public static AnalyticsGateway proxyProvideAnalyticsGateway(AnalyticsModule3 instance,
      AnalyticsGateway.Config config, AnalyticsGateway.Sender sender,
      AnalyticsGateway.Session session, AnalyticsGateway.Storage storage) {
    return Preconditions.checkNotNullFromProvides(instance.provideAnalyticsGateway(config, sender, session, storage));
  }
}

package app.di;

import gateway.AnalyticsGateway;
import lq.a_2;
import qp.c_2;

/**
 * Builds AnalyticsGateway via AnalyticsModule3.provideAnalyticsGateway from its nested Config,
 * Sender, Session and Storage parts.
 */
public final class AnalyticsGatewayFactory implements a_2 {
  private final AnalyticsModule3 module;

  private final a_2<AnalyticsGateway.Config> configProvider;

  private final a_2<AnalyticsGateway.Sender> senderProvider;

  private final a_2<AnalyticsGateway.Session> sessionProvider;

  private final a_2<AnalyticsGateway.Storage> storageProvider;

  public AnalyticsGatewayFactory(AnalyticsModule3 module, a_2<AnalyticsGateway.Config> configProvider,
      a_2<AnalyticsGateway.Sender> senderProvider, a_2<AnalyticsGateway.Session> sessionProvider,
      a_2<AnalyticsGateway.Storage> storageProvider) {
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
    return c_2.c(instance.provideAnalyticsGateway(config, sender, session, storage));
  }
}

package app.di;

import appconfig.RemoteConfigurationSource;
import lq.a_2;
import qp.c_2;
import remoteconfig.RemoteConfigurationDataSource;

public final class RemoteConfigurationSourceProviderFactory
    implements a_2 {
  private final CacheAndNetworkModule module;

  private final a_2<RemoteConfigurationDataSource> provider;

  public RemoteConfigurationSourceProviderFactory(CacheAndNetworkModule module,
      a_2<RemoteConfigurationDataSource> provider) {
    this.module = module;
    this.provider = provider;
  }

  /**
   * Adapts the data source into a RemoteConfigurationSource;
   * AppConfigurationRepositoryProviderFactory takes this type as its second input.
   */
  public static RemoteConfigurationSource provide(CacheAndNetworkModule instance,
      RemoteConfigurationDataSource configurationSource) {
    return c_2.c(instance.provideRemoteConfigurationSource(configurationSource));
  }

  @Override
  public RemoteConfigurationSource get() {
    return provide(module, provider.get());
  }
}

package app.di;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import datasource.AppConfigurationRemote;
import remoteconfig.RemoteConfigurationDataSource;

public final class RemoteConfigurationSourceProviderFactory
    implements Factory<AppConfigurationRemote> {
  private final CacheAndNetworkModule module;

  private final Provider<RemoteConfigurationDataSource> provider;

  public RemoteConfigurationSourceProviderFactory(CacheAndNetworkModule module,
      Provider<RemoteConfigurationDataSource> provider) {
    this.module = module;
    this.provider = provider;
  }

  /**
   * Adapts the data source into an AppConfigurationRemote;
   * AppConfigurationRepositoryProviderFactory takes this type as its second input.
   */
  public static AppConfigurationRemote provide(CacheAndNetworkModule instance,
      RemoteConfigurationDataSource configurationSource) {
    return Preconditions.checkNotNullFromProvides(instance.provideRemoteConfigurationSource(configurationSource));
  }

  @Override
  public AppConfigurationRemote get() {
    return provide(module, provider.get());
  }
}

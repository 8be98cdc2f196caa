/*
 * Supplies an AppConfigurationRemote by handing a RemoteConfigurationDataSource, drawn from its
 * provider on every get(), to CacheAndNetworkModule's provideRemoteConfigurationSource. A null
 * result is rejected with a NullPointerException.
 */
package app.di;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import datasource.AppConfigurationRemote;
import remoteconfig.RemoteConfigurationDataSource;

public final class RemoteConfigurationSourceProviderFactory
    implements Factory<AppConfigurationRemote> {
  private final CacheAndNetworkModule module;

  /**
   * AppConfigurationRepositoryProviderFactory gives its AppConfigurationRemote provider this same
   * field name, but the types differ.
   */
  private final Provider<RemoteConfigurationDataSource> configurationSourceProvider;

  public RemoteConfigurationSourceProviderFactory(CacheAndNetworkModule module,
      Provider<RemoteConfigurationDataSource> configurationSourceProvider) {
    this.module = module;
    this.configurationSourceProvider = configurationSourceProvider;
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
    // get() takes no arguments and always uses the module reference stored by the constructor.
    return provide(module, configurationSourceProvider.get());
  }
}

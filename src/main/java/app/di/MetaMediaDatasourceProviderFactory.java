/*
 * Exposes a MetaMediaRemote as a MetaMediaDatasource through VideoModule's bindMetaMediaRemote.
 * get() pulls the remote from its provider and returns the module's result after a null check.
 */
package app.di;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import player.core.MetaMediaDatasource;
import player.core.MetaMediaRemote;

public final class MetaMediaDatasourceProviderFactory
    implements Factory<MetaMediaDatasource> {
  private final VideoModule module;

  /**
   * Read on every get(); the factory holds no MetaMediaRemote of its own.
   */
  private final Provider<MetaMediaRemote> metaMediaRemoteProvider;

  public MetaMediaDatasourceProviderFactory(VideoModule module,
      Provider<MetaMediaRemote> metaMediaRemoteProvider) {
    this.module = module;
    this.metaMediaRemoteProvider = metaMediaRemoteProvider;
  }

  public static MetaMediaDatasource provide(VideoModule instance,
      MetaMediaRemote metaMediaRemote) {
    return Preconditions.checkNotNullFromProvides(instance.bindMetaMediaRemote(metaMediaRemote));
  }

  @Override
  public MetaMediaDatasource get() {
    return provide(module, metaMediaRemoteProvider.get());
  }
}

package app.di;

import lq.a_2;
import player.core.MetaMediaDatasource;
import player.core.MetaMediaRemote;
import qp.c_2;

public final class MetaMediaDatasourceProviderFactory
    implements a_2 {
  private final VideoModule module;

  private final a_2<MetaMediaRemote> provider;

  public MetaMediaDatasourceProviderFactory(VideoModule module,
      a_2<MetaMediaRemote> provider) {
    this.module = module;
    this.provider = provider;
  }

  /**
   * The remote goes to bindMetaMediaRemote and the result is typed as MetaMediaDatasource, so
   * callers never name the remote class.
   */
  public static MetaMediaDatasource provide(VideoModule instance,
      MetaMediaRemote metaMediaRemote) {
    return c_2.c(instance.bindMetaMediaRemote(metaMediaRemote));
  }

  @Override
  public MetaMediaDatasource get() {
    return provide(module, provider.get());
  }
}

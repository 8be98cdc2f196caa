package app.di;

import lq.a_2;
import player.core.MetaMediaRepository;
import player.core.MetaMediaRepositoryImpl;
import qp.c_2;

public final class MetaMediaRepositoryProviderFactory
    implements a_2 {
  private final VideoModule module;

  private final a_2<MetaMediaRepositoryImpl> provider;

  public MetaMediaRepositoryProviderFactory(VideoModule module,
      a_2<MetaMediaRepositoryImpl> provider) {
    this.module = module;
    this.provider = provider;
  }

  /**
   * Binds MetaMediaRepositoryImpl to the MetaMediaRepository type, so consumers depend on that
   * type and not on the implementation class.
   */
  public static MetaMediaRepository provide(VideoModule instance,
      MetaMediaRepositoryImpl metaMediaRepositoryImpl) {
    return c_2.c(instance.bindMetaMediaRepository(metaMediaRepositoryImpl));
  }

  @Override
  public MetaMediaRepository get() {
    return provide(module, provider.get());
  }
}

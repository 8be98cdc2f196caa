package app.di;

import lq.a_2;
import player.core.MetaMediaStore;
import player.core.MetaMediaStoreImpl;
import qp.c_2;

/**
 * Exposes MetaMediaStoreImpl as MetaMediaStore via VideoModule.bindMetaService.
 */
public final class MetaMediaStoreFactory implements a_2 {
  private final VideoModule module;

  private final a_2<MetaMediaStoreImpl> storeImplProvider;

  public MetaMediaStoreFactory(VideoModule module, a_2<MetaMediaStoreImpl> storeImplProvider) {
    this.module = module;
    this.storeImplProvider = storeImplProvider;
  }

  /**
   * storeImplProvider is called again on each get().
   */
  @Override
  public MetaMediaStore get() {
    return proxyBindMetaService(module, storeImplProvider.get());
  }

  public static MetaMediaStore proxyBindMetaService(VideoModule instance,
      MetaMediaStoreImpl storeImpl) {
    return c_2.c(instance.bindMetaService(storeImpl));
  }
}

/*
 * Exposes MetaMediaStoreImpl as MetaMediaStore through VideoModule.bindMetaService, fetching the
 * implementation in get() and null-checking what the module returns.
 */
package app.di;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import player.core.MetaMediaStore;
import player.core.MetaMediaStoreImpl;

public final class MetaMediaStoreFactory implements Factory<MetaMediaStore> {
  private final VideoModule module;

  private final Provider<MetaMediaStoreImpl> storeImplProvider;

  public MetaMediaStoreFactory(VideoModule module, Provider<MetaMediaStoreImpl> storeImplProvider) {
    this.module = module;
    this.storeImplProvider = storeImplProvider;
  }

  @Override
  public MetaMediaStore get() {
    // Each call makes a new request to storeImplProvider; this factory holds no value.
    return proxyBindMetaService(module, storeImplProvider.get());
  }

  public static MetaMediaStore proxyBindMetaService(VideoModule instance,
      MetaMediaStoreImpl storeImpl) {
    return Preconditions.checkNotNullFromProvides(instance.bindMetaService(storeImpl));
  }
}

/*
 * Returns the MetaMediaRepository that VideoModule's bindMetaMediaRepository produces from a
 * MetaMediaRepositoryImpl, fetched from its provider on each get().
 */
package app.di;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import player.core.MetaMediaRepository;
import player.core.MetaMediaRepositoryImpl;

/**
 * One of four factories here built on VideoModule; each passes a single input to a different
 * module method.
 */
public final class MetaMediaRepositoryProviderFactory
    implements Factory<MetaMediaRepository> {
  private final VideoModule module;

  private final Provider<MetaMediaRepositoryImpl> metaMediaRepositoryImplProvider;

  public MetaMediaRepositoryProviderFactory(VideoModule module,
      Provider<MetaMediaRepositoryImpl> metaMediaRepositoryImplProvider) {
    this.module = module;
    this.metaMediaRepositoryImplProvider = metaMediaRepositoryImplProvider;
  }

  public static MetaMediaRepository provide(VideoModule instance,
      MetaMediaRepositoryImpl metaMediaRepositoryImpl) {
    // The returned repository is null-checked, and a null becomes a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.bindMetaMediaRepository(metaMediaRepositoryImpl));
  }

  @Override
  public MetaMediaRepository get() {
    return provide(module, metaMediaRepositoryImplProvider.get());
  }
}

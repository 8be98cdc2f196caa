/*
 * Exposes a FavoriteRepositoryImpl as a FavoriteRepository through
 * RepositoryModule.provideFavoriteRepository. get() fetches the implementation, and the static
 * proxy forwards it and turns a null result into a NullPointerException.
 */
package app.di;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.favorites.data.FavoriteRepository;
import app.favorites.data.FavoriteRepositoryImpl;

public final class FavoriteRepositoryFactory implements Factory<FavoriteRepository> {
  private final RepositoryModule module;

  private final Provider<FavoriteRepositoryImpl> repositoryProvider;

  public FavoriteRepositoryFactory(RepositoryModule module,
      Provider<FavoriteRepositoryImpl> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public FavoriteRepository get() {
    // Each call goes back to repositoryProvider, so whether callers share one instance depends on
    // how that provider is bound.
    return proxyProvideFavoriteRepository(module, repositoryProvider.get());
  }

  public static FavoriteRepository proxyProvideFavoriteRepository(RepositoryModule instance,
      FavoriteRepositoryImpl repository) {
    return Preconditions.checkNotNullFromProvides(instance.provideFavoriteRepository(repository));
  }
}

package app.di;

import favorites.FavoriteRepository;
import favoritesdata.FavoriteRepositoryImpl;
import lq.a_2;
import qp.c_2;

/**
 * Exposes FavoriteRepositoryImpl as FavoriteRepository via
 * RepositoryModule.provideFavoriteRepository.
 */
public final class FavoriteRepositoryFactory implements a_2 {
  private final RepositoryModule module;

  private final a_2<FavoriteRepositoryImpl> repositoryProvider;

  public FavoriteRepositoryFactory(RepositoryModule module,
      a_2<FavoriteRepositoryImpl> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  /**
   * Each call goes back to repositoryProvider, so any reuse of one instance depends on that
   * provider.
   */
  @Override
  public FavoriteRepository get() {
    return proxyProvideFavoriteRepository(module, repositoryProvider.get());
  }

  public static FavoriteRepository proxyProvideFavoriteRepository(RepositoryModule instance,
      FavoriteRepositoryImpl repository) {
    return c_2.c(instance.provideFavoriteRepository(repository));
  }
}

/*
 * Creates a HomeRepository by giving an OttRemoteSource, pulled from its provider at each get(),
 * to UiContainerModule's provideHomeRepository. It throws if that method returns null.
 */
package app.di;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import home.HomeRepository;
import ott.remote3.OttRemoteSource;

public final class HomeRepositoryProviderFactory
    implements Factory<HomeRepository> {
  /**
   * ActivitySnackbarProviderFactory uses this same module type. Each factory keeps its own
   * reference, passed in at construction.
   */
  private final UiContainerModule module;

  private final Provider<OttRemoteSource> ottRemoteSourceProvider;

  public HomeRepositoryProviderFactory(UiContainerModule module,
      Provider<OttRemoteSource> ottRemoteSourceProvider) {
    this.module = module;
    this.ottRemoteSourceProvider = ottRemoteSourceProvider;
  }

  public static HomeRepository provide(UiContainerModule instance,
      OttRemoteSource ottRemoteSource) {
    return Preconditions.checkNotNullFromProvides(instance.provideHomeRepository(ottRemoteSource));
  }

  @Override
  public HomeRepository get() {
    return provide(module, ottRemoteSourceProvider.get());
  }
}

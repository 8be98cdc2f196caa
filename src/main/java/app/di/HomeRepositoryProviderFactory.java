package app.di;

import home.HomeRepository;
import lq.a_2;
import ott.remote3.OttRemoteSource;
import qp.c_2;

public final class HomeRepositoryProviderFactory
    implements a_2 {
  private final UiContainerModule module;

  private final a_2<OttRemoteSource> provider;

  public HomeRepositoryProviderFactory(UiContainerModule module,
      a_2<OttRemoteSource> provider) {
    this.module = module;
    this.provider = provider;
  }

  /**
   * Passes the remote source straight to provideHomeRepository; this class never holds a built
   * repository between calls.
   */
  public static HomeRepository provide(UiContainerModule instance,
      OttRemoteSource ottRemoteSource) {
    return c_2.c(instance.provideHomeRepository(ottRemoteSource));
  }

  @Override
  public HomeRepository get() {
    return provide(module, provider.get());
  }
}

package app.di;

import analytics2.MediaAnalyticApi;
import analytics2.MediaAnalyticRepository;
import app.network.services.ServiceProvider;
import lq.a_2;
import lr.g0_2;
import qp.c_2;

public final class MediaAnalyticRepositoryProviderFactory
    implements a_2 {
  private final ApiServiceModule module;

  private final a_2<ServiceProvider<MediaAnalyticApi>> provider;

  private final a_2<g0_2> secondProvider;

  public MediaAnalyticRepositoryProviderFactory(ApiServiceModule module,
      a_2<ServiceProvider<MediaAnalyticApi>> provider,
      a_2<g0_2> secondProvider) {
    this.module = module;
    this.provider = provider;
    this.secondProvider = secondProvider;
  }

  /**
   * Takes the ServiceProvider<MediaAnalyticApi> type that MediaAnalyticServiceProviderFactory
   * returns, plus a g0_2 passed to provideApiService as the second argument.
   */
  public static MediaAnalyticRepository provide(ApiServiceModule instance,
      ServiceProvider<MediaAnalyticApi> serviceProvider,
      g0_2 ioCoroutineDispatcher) {
    return c_2.c(instance.provideApiService(serviceProvider, ioCoroutineDispatcher));
  }

  @Override
  public MediaAnalyticRepository get() {
    return provide(module, provider.get(), secondProvider.get());
  }
}

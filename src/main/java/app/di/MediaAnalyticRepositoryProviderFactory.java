/*
 * Creates a MediaAnalyticRepository through ApiServiceModule's provideApiService. get() resolves
 * the service provider first, then the dispatcher, and the module's result is null-checked.
 */
package app.di;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import analytics2.MediaAnalyticApi;
import analytics2.MediaAnalyticRepository;
import app.network.services.ServiceProvider;
import kotlinx.coroutines.CoroutineDispatcher;

/**
 * MediaAnalyticsRepositoryProviderFactory also returns MediaAnalyticRepository, but through
 * bindApiService with a RemoteMediaAnalyticGemImpl. Two separate routes therefore yield this type.
 */
public final class MediaAnalyticRepositoryProviderFactory
    implements Factory<MediaAnalyticRepository> {
  private final ApiServiceModule module;

  /**
   * Each get() asks this outer provider again rather than holding on to a ServiceProvider.
   */
  private final Provider<ServiceProvider<MediaAnalyticApi>> serviceProviderProvider;

  private final Provider<CoroutineDispatcher> ioCoroutineDispatcherProvider;

  public MediaAnalyticRepositoryProviderFactory(ApiServiceModule module,
      Provider<ServiceProvider<MediaAnalyticApi>> serviceProviderProvider,
      Provider<CoroutineDispatcher> ioCoroutineDispatcherProvider) {
    this.module = module;
    this.serviceProviderProvider = serviceProviderProvider;
    this.ioCoroutineDispatcherProvider = ioCoroutineDispatcherProvider;
  }

  /**
   * Takes the ServiceProvider<MediaAnalyticApi> type that MediaAnalyticServiceProviderFactory
   * returns, plus a CoroutineDispatcher passed to provideApiService as the second argument.
   */
  public static MediaAnalyticRepository provide(ApiServiceModule instance,
      ServiceProvider<MediaAnalyticApi> serviceProvider,
      CoroutineDispatcher ioCoroutineDispatcher) {
    return Preconditions.checkNotNullFromProvides(instance.provideApiService(serviceProvider, ioCoroutineDispatcher));
  }

  @Override
  public MediaAnalyticRepository get() {
    return provide(module, serviceProviderProvider.get(), ioCoroutineDispatcherProvider.get());
  }
}

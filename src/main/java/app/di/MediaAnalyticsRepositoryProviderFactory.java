/*
 * Supplies a MediaAnalyticRepository by handing a RemoteMediaAnalyticGemImpl, fetched from its
 * provider on each get(), to ApiServiceModule's bindApiService.
 */
package app.di;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import analytics2.MediaAnalyticRepository;
import analytics2.RemoteMediaAnalyticGemImpl;

/**
 * Its class name differs from MediaAnalyticRepositoryProviderFactory by one letter, but it takes a
 * different input and calls a different module method. Both produce the same type from
 * ApiServiceModule.
 */
public final class MediaAnalyticsRepositoryProviderFactory
    implements Factory<MediaAnalyticRepository> {
  private final ApiServiceModule module;

  private final Provider<RemoteMediaAnalyticGemImpl> remoteMediaAnalyticGemImplProvider;

  public MediaAnalyticsRepositoryProviderFactory(ApiServiceModule module, Provider<RemoteMediaAnalyticGemImpl> remoteMediaAnalyticGemImplProvider) {
    this.module = module;
    this.remoteMediaAnalyticGemImplProvider = remoteMediaAnalyticGemImplProvider;
  }

  /**
   * Binds the concrete implementation to the MediaAnalyticRepository type through bindApiService,
   * so callers see only that type.
   */
  public static MediaAnalyticRepository provide(ApiServiceModule instance,
      RemoteMediaAnalyticGemImpl source) {
    // A null from bindApiService throws a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.bindApiService(source));
  }

  @Override
  public MediaAnalyticRepository get() {
    return provide(module, remoteMediaAnalyticGemImplProvider.get());
  }
}

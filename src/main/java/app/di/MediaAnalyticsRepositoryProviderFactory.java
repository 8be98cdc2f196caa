package app.di;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import mediaanalytics.MediaAnalyticsRepository;
import mediaanalytics.MediaAnalyticsRepositoryImpl;

public final class MediaAnalyticsRepositoryProviderFactory
    implements Factory<MediaAnalyticsRepository> {
  private final ApiServiceModule module;

  private final Provider<MediaAnalyticsRepositoryImpl> provider;

  public MediaAnalyticsRepositoryProviderFactory(ApiServiceModule module, Provider<MediaAnalyticsRepositoryImpl> provider) {
    this.module = module;
    this.provider = provider;
  }

  /**
   * Binds the concrete implementation to the MediaAnalyticsRepository type through bindApiService,
   * so callers see only that type.
   */
  public static MediaAnalyticsRepository provide(ApiServiceModule instance,
      MediaAnalyticsRepositoryImpl source) {
    return Preconditions.checkNotNullFromProvides(instance.bindApiService(source));
  }

  @Override
  public MediaAnalyticsRepository get() {
    return provide(module, provider.get());
  }
}

package app.di;

import lq.a_2;
import mediaanalytics.MediaAnalyticsRepository;
import mediaanalytics.MediaAnalyticsRepositoryImpl;
import qp.c_2;

public final class MediaAnalyticsRepositoryProviderFactory
    implements a_2 {
  private final ApiServiceModule module;

  private final a_2<MediaAnalyticsRepositoryImpl> provider;

  public MediaAnalyticsRepositoryProviderFactory(ApiServiceModule module, a_2<MediaAnalyticsRepositoryImpl> provider) {
    this.module = module;
    this.provider = provider;
  }

  /**
   * Binds the concrete implementation to the MediaAnalyticsRepository type through bindApiService,
   * so callers see only that type.
   */
  public static MediaAnalyticsRepository provide(ApiServiceModule instance,
      MediaAnalyticsRepositoryImpl source) {
    return c_2.c(instance.bindApiService(source));
  }

  @Override
  public MediaAnalyticsRepository get() {
    return provide(module, provider.get());
  }
}

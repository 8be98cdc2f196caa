package app.di;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import analytics.AnalyticsUserService;
import analytics.AnalyticsUserSource;

/**
 * Produces AnalyticsUserService from AnalyticsUserSource via
 * ContentModule.bindAnalyticsUserService.
 */
public final class TrackerFactory implements Factory<AnalyticsUserService> {
  private final ContentModule module;

  private final Provider<AnalyticsUserSource> analyticsUserSourceProvider;

  public TrackerFactory(ContentModule module,
      Provider<AnalyticsUserSource> analyticsUserSourceProvider) {
    this.module = module;
    this.analyticsUserSourceProvider = analyticsUserSourceProvider;
  }

  @Override
  public AnalyticsUserService get() {
    // Nothing is cached: each call asks for the source and reaches the module again.
    return analyticsUserService(module, analyticsUserSourceProvider.get());
  }

  public static AnalyticsUserService analyticsUserService(ContentModule instance,
      AnalyticsUserSource analyticsUserSource) {
    return Preconditions.checkNotNullFromProvides(instance.bindAnalyticsUserService(analyticsUserSource));
  }
}

package app.di;

import analytics.AnalyticsUserService;
import analytics.AnalyticsUserSource;

/**
 * Produces AnalyticsUserService from AnalyticsUserSource via
 * ContentModule.bindAnalyticsUserService.
 */
public final class TrackerFactory implements lq.a_2<AnalyticsUserService> {
  private final ContentModule module;

  private final lq.a_2<AnalyticsUserSource> analyticsUserSourceProvider;

  public TrackerFactory(ContentModule module,
      lq.a_2<AnalyticsUserSource> analyticsUserSourceProvider) {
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
    return qp.c_2.c(instance.bindAnalyticsUserService(analyticsUserSource));
  }
}

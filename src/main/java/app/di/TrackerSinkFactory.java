package app.di;

import analytics.AnalyticsService;

/**
 * Needs no dependencies; AnalyticsService comes straight from
 * ContentModule.provideDefaultAnalyticsService on each get.
 */
public final class TrackerSinkFactory implements lq.a_2<AnalyticsService> {
  private final ContentModule module;

  public TrackerSinkFactory(ContentModule module) {
    this.module = module;
  }

  @Override
  public AnalyticsService get() {
    return provideDefaultAnalyticsService(module);
  }

  public static AnalyticsService provideDefaultAnalyticsService(ContentModule instance) {
    return qp.c_2.c(instance.provideDefaultAnalyticsService());
  }
}

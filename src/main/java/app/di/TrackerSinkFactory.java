package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import analytics.AnalyticsService;

/**
 * Needs no dependencies; AnalyticsService comes straight from
 * ContentModule.provideDefaultAnalyticsService on each get.
 */
public final class TrackerSinkFactory implements Factory<AnalyticsService> {
  private final ContentModule module;

  public TrackerSinkFactory(ContentModule module) {
    this.module = module;
  }

  @Override
  public AnalyticsService get() {
    return provideDefaultAnalyticsService(module);
  }

  public static AnalyticsService provideDefaultAnalyticsService(ContentModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideDefaultAnalyticsService());
  }
}

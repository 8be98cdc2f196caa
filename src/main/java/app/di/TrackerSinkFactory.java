/*
 * Dagger factory that returns the result of TrackingModule2's provideDefaultAnalyticsService,
 * null-checked.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import analyticsservices.AnalyticsSettings;

/**
 * Needs no dependencies; AnalyticsSettings comes straight from
 * TrackingModule2.provideDefaultAnalyticsService on each get.
 */
public final class TrackerSinkFactory implements Factory<AnalyticsSettings> {
  private final TrackingModule2 module;

  public TrackerSinkFactory(TrackingModule2 module) {
    this.module = module;
  }

  @Override
  public AnalyticsSettings get() {
    return provideDefaultAnalyticsService(module);
  }

  public static AnalyticsSettings provideDefaultAnalyticsService(TrackingModule2 instance) {
    // A null AnalyticsSettings throws NullPointerException; repeated gets call the module again
    // each time.
    return Preconditions.checkNotNullFromProvides(instance.provideDefaultAnalyticsService());
  }
}

/*
 * Dagger factory whose get draws an IdentifiedUserProvider from analyticsUserSourceProvider and
 * has TrackingModule2 return it as IdentifiedUserService.
 */
package app.di;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import analytics.tracking.IdentifiedUserService;
import analytics.tracking.IdentifiedUserProvider;

/**
 * Produces IdentifiedUserService from IdentifiedUserProvider via
 * TrackingModule2.bindAnalyticsUserService.
 */
public final class TrackerFactory implements Factory<IdentifiedUserService> {
  private final TrackingModule2 module;

  /**
   * Asked once per get; this factory holds no IdentifiedUserService between calls.
   */
  private final Provider<IdentifiedUserProvider> analyticsUserSourceProvider;

  public TrackerFactory(TrackingModule2 module,
      Provider<IdentifiedUserProvider> analyticsUserSourceProvider) {
    this.module = module;
    this.analyticsUserSourceProvider = analyticsUserSourceProvider;
  }

  @Override
  public IdentifiedUserService get() {
    return analyticsUserService(module, analyticsUserSourceProvider.get());
  }

  public static IdentifiedUserService analyticsUserService(TrackingModule2 instance,
      IdentifiedUserProvider analyticsUserSource) {
    // checkNotNullFromProvides throws NullPointerException if bindAnalyticsUserService returns
    // null.
    return Preconditions.checkNotNullFromProvides(instance.bindAnalyticsUserService(analyticsUserSource));
  }
}

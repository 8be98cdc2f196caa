package app.di;

import lq.a_2;
import qp.c_2;
import analytics5.MediaTracker;

/**
 * Combines two MediaTracker instances via AnalyticsModule2.provideCompositeMediaTracker.
 */
public final class MediaTrackerFactory implements a_2 {
  private final AnalyticsModule2 module;

  private final a_2<MediaTracker> firstttProvider;

  private final a_2<MediaTracker> secondttProvider;

  /**
   * Both providers have the same type, so only position distinguishes firstt from secondt.
   * Swapping them still compiles.
   */
  public MediaTrackerFactory(AnalyticsModule2 module, a_2<MediaTracker> firstttProvider,
      a_2<MediaTracker> secondttProvider) {
    this.module = module;
    this.firstttProvider = firstttProvider;
    this.secondttProvider = secondttProvider;
  }

  @Override
  public MediaTracker get() {
    return proxyProvideCompositeMediaTracker(module, firstttProvider.get(), secondttProvider.get());
  }

  public static MediaTracker proxyProvideCompositeMediaTracker(AnalyticsModule2 instance,
      MediaTracker firstt, MediaTracker secondt) {
    return c_2.c(instance.provideCompositeMediaTracker(firstt, secondt));
  }
}

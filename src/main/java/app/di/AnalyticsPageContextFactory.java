/*
 * Turns the TrackingConfigurationProvider fetched on each get() into an AnalyticsPageContext; the
 * static proxy makes the module call and checks the result for null.
 */
package app.di;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.syvetro.fx.player.analytics.models.AnalyticsPageContext;
import app.tracking.config.TrackingConfigurationProvider;

/**
 * Derives the AnalyticsPageContext from a TrackingConfigurationProvider via
 * PlaybackEventListenerModule.provideAnalyticsPageContext.
 */
public final class AnalyticsPageContextFactory implements Factory<AnalyticsPageContext> {
  private final PlaybackEventListenerModule module;

  private final Provider<TrackingConfigurationProvider> inputProvider;

  public AnalyticsPageContextFactory(PlaybackEventListenerModule module,
      Provider<TrackingConfigurationProvider> inputProvider) {
    this.module = module;
    this.inputProvider = inputProvider;
  }

  @Override
  public AnalyticsPageContext get() {
    // The input is requested before the module method runs, so an exception from inputProvider
    // propagates and provideAnalyticsPageContext is not called.
    return proxyProvideAnalyticsPageContext(module, inputProvider.get());
  }

  public static AnalyticsPageContext proxyProvideAnalyticsPageContext(PlaybackEventListenerModule instance,
      TrackingConfigurationProvider input) {
    // Throws a NullPointerException if the module returns null, and otherwise returns the value
    // unchanged.
    return Preconditions.checkNotNullFromProvides(instance.provideAnalyticsPageContext(input));
  }
}

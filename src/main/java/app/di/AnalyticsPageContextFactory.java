package app.di;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.syvetro.fx.player.analytics.models.AnalyticsPageContext;
import app.tracking.config.TrackingConfigurationProvider;

/**
 * Derives the AnalyticsPageContext from a TrackingConfigurationProvider via
 * AnalyticsModule2.provideAnalyticsPageContext.
 */
public final class AnalyticsPageContextFactory implements Factory<AnalyticsPageContext> {
  private final AnalyticsModule2 module;

  private final Provider<TrackingConfigurationProvider> inputProvider;

  public AnalyticsPageContextFactory(AnalyticsModule2 module,
      Provider<TrackingConfigurationProvider> inputProvider) {
    this.module = module;
    this.inputProvider = inputProvider;
  }

  /**
   * Resolves the configuration provider on each call, so each get() builds from whatever that
   * provider returns at that moment.
   */
  @Override
  public AnalyticsPageContext get() {
    return proxyProvideAnalyticsPageContext(module, inputProvider.get());
  }

  public static AnalyticsPageContext proxyProvideAnalyticsPageContext(AnalyticsModule2 instance,
      TrackingConfigurationProvider input) {
    return Preconditions.checkNotNullFromProvides(instance.provideAnalyticsPageContext(input));
  }
}

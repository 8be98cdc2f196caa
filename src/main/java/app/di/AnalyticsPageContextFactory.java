package app.di;

import com.syvetro.fx.player.analytics.models.AnalyticsPageContext;
import lq.a_2;
import qp.c_2;
import app.tracking.config.TrackingConfigurationProvider;

/**
 * Derives the AnalyticsPageContext from a TrackingConfigurationProvider via
 * AnalyticsModule2.provideAnalyticsPageContext.
 */
public final class AnalyticsPageContextFactory implements a_2 {
  private final AnalyticsModule2 module;

  private final a_2<TrackingConfigurationProvider> inputProvider;

  public AnalyticsPageContextFactory(AnalyticsModule2 module,
      a_2<TrackingConfigurationProvider> inputProvider) {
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
    return c_2.c(instance.provideAnalyticsPageContext(input));
  }
}

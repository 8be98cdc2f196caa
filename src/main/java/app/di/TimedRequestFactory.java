package app.di;

import app.tracking.config.TrackingConfigurationProvider;
import adobe.AdobeConfiguration;

/**
 * Builds AdobeConfiguration from TrackingConfigurationProvider and a time value via
 * AnalyticsModule2.
 */
public final class TimedRequestFactory implements lq.a_2<AdobeConfiguration> {
  private final AnalyticsModule2 module;

  private final lq.a_2<TrackingConfigurationProvider> configurationProvider;

  private final lq.a_2<Long> timeProvider;

  public TimedRequestFactory(AnalyticsModule2 module,
      lq.a_2<TrackingConfigurationProvider> configurationProvider,
      lq.a_2<Long> timeProvider) {
    this.module = module;
    this.configurationProvider = configurationProvider;
    this.timeProvider = timeProvider;
  }

  @Override
  public AdobeConfiguration get() {
    // The Long from timeProvider is unboxed to long here, so a null value throws
    // NullPointerException.
    return createAdobeConfiguration(module, configurationProvider.get(), timeProvider.get());
  }

  public static AdobeConfiguration createAdobeConfiguration(AnalyticsModule2 instance,
      TrackingConfigurationProvider configuration, long time) {
    return qp.c_2.c(instance.createAdobeConfiguration(configuration, time));
  }
}

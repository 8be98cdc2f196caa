/*
 * Dagger factory whose get combines a TrackingConfigurationProvider with a Long from timeProvider,
 * unboxed to long, in PlaybackEventListenerModule.createAdobeConfiguration.
 */
package app.di;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.tracking.config.TrackingConfigurationProvider;
import adobe.AdobeDataInsertionConfiguration;

/**
 * Builds AdobeDataInsertionConfiguration from TrackingConfigurationProvider and a time value via
 * PlaybackEventListenerModule.
 */
public final class TimedRequestFactory implements Factory<AdobeDataInsertionConfiguration> {
  private final PlaybackEventListenerModule module;

  private final Provider<TrackingConfigurationProvider> configurationProvider;

  /**
   * Boxed Long source; get asks it after configurationProvider and again on every call.
   */
  private final Provider<Long> timeProvider;

  public TimedRequestFactory(PlaybackEventListenerModule module,
      Provider<TrackingConfigurationProvider> configurationProvider,
      Provider<Long> timeProvider) {
    this.module = module;
    this.configurationProvider = configurationProvider;
    this.timeProvider = timeProvider;
  }

  @Override
  public AdobeDataInsertionConfiguration get() {
    // Unboxing happens when the Long is passed to the long parameter, so a null from timeProvider
    // throws NullPointerException before the module runs.
    return createAdobeConfiguration(module, configurationProvider.get(), timeProvider.get());
  }

  public static AdobeDataInsertionConfiguration createAdobeConfiguration(PlaybackEventListenerModule instance,
      TrackingConfigurationProvider configuration, long time) {
    // A null configuration from the module also throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.createAdobeConfiguration(configuration, time));
  }
}

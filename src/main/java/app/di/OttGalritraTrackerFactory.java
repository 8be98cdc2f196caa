/*
 * Builds an OttGalritraTracker from five dependencies: an Android Context, a GalritraConfig, a
 * Logger, a CoroutineDispatcher and a GalritraService. The constructor keeps one provider per
 * dependency. get() resolves them and forwards the values to the static proxy, which delegates to
 * TrackingModule2 and rejects a null tracker. UserIdentifierFactory takes a tracker of this type
 * as its input.
 */
package app.di;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import android.content.Context;
import app.logging2.Logger;
import app.galritra.tracking.GalritraService;
import app.galritra.tracking.OttGalritraTracker;
import app.galritra.config.GalritraConfig;
import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Creates the OttGalritraTracker through TrackingModule2.provideGalritraTracking from a context,
 * configuration, logger, dispatcher and Galritra service.
 */
public final class OttGalritraTrackerFactory implements Factory<OttGalritraTracker> {
  private final TrackingModule2 module;

  private final Provider<Context> contextProvider;

  private final Provider<GalritraConfig> configurationProvider;

  private final Provider<Logger> loggerProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  private final Provider<GalritraService> galritraServiceProvider;

  public OttGalritraTrackerFactory(TrackingModule2 module, Provider<Context> contextProvider,
      Provider<GalritraConfig> configurationProvider, Provider<Logger> loggerProvider,
      Provider<CoroutineDispatcher> dispatcherProvider, Provider<GalritraService> galritraServiceProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.configurationProvider = configurationProvider;
    this.loggerProvider = loggerProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.galritraServiceProvider = galritraServiceProvider;
  }

  @Override
  public OttGalritraTracker get() {
    // Providers are asked left to right, context first and galritraService last, and an exception
    // from any of them stops the chain before the module runs. No tracker is kept between calls.
    return proxyProvideGalritraTracking(module, contextProvider.get(), configurationProvider.get(), loggerProvider.get(), dispatcherProvider.get(), galritraServiceProvider.get());
  }

  /**
   * Callable without a factory instance when the caller already holds the five values. Argument
   * order follows provideGalritraTracking.
   */
  public static OttGalritraTracker proxyProvideGalritraTracking(TrackingModule2 instance,
      Context context, GalritraConfig configuration, Logger logger, CoroutineDispatcher dispatcher,
      GalritraService galritraService) {
    // Returns the module's tracker unchanged when it is non-null, and otherwise throws a
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideGalritraTracking(context, configuration, logger, dispatcher, galritraService));
  }
}

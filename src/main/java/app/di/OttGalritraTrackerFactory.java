package app.di;

import android.content.Context;
import app.logging2.Logger;
import app.galritra.tracking.GalritraService;
import app.galritra.tracking.OttGalritraTracker;
import lotameconfig.GalritraConfiguration;
import lq.a_2;
import lr.g0_2;
import qp.c_2;

/**
 * Creates the OttGalritraTracker through TrackingModule2.provideGalritraTracking from a context,
 * configuration, logger, dispatcher and Galritra service.
 */
public final class OttGalritraTrackerFactory implements a_2 {
  private final TrackingModule2 module;

  private final a_2<Context> contextProvider;

  private final a_2<GalritraConfiguration> configurationProvider;

  private final a_2<Logger> loggerProvider;

  private final a_2<g0_2> dispatcherProvider;

  private final a_2<GalritraService> galritraServiceProvider;

  public OttGalritraTrackerFactory(TrackingModule2 module, a_2<Context> contextProvider,
      a_2<GalritraConfiguration> configurationProvider, a_2<Logger> loggerProvider,
      a_2<g0_2> dispatcherProvider, a_2<GalritraService> galritraServiceProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.configurationProvider = configurationProvider;
    this.loggerProvider = loggerProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.galritraServiceProvider = galritraServiceProvider;
  }

  /**
   * Resolves the five providers on each call, in the order listed, with contextProvider always
   * asked first.
   */
  @Override
  public OttGalritraTracker get() {
    return proxyProvideGalritraTracking(module, contextProvider.get(), configurationProvider.get(), loggerProvider.get(), dispatcherProvider.get(), galritraServiceProvider.get());
  }

  /**
   * Callable without a factory instance when the caller already holds the five values. Argument
   * order follows provideGalritraTracking.
   */
  public static OttGalritraTracker proxyProvideGalritraTracking(TrackingModule2 instance,
      Context context, GalritraConfiguration configuration, Logger logger, g0_2 dispatcher,
      GalritraService galritraService) {
    return c_2.c(instance.provideGalritraTracking(context, configuration, logger, dispatcher, galritraService));
  }
}

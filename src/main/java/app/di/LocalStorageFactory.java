package app.di;

import android.content.Context;

import advertising.AdvertisingIdProvider;
import app.logging2.Logger;

/**
 * Builds AdvertisingIdProvider through LoggingModule from an Android Context, a Logger and a
 * dispatcher.
 */
public final class LocalStorageFactory implements lq.a_2<AdvertisingIdProvider> {
  private final LoggingModule module;

  private final lq.a_2<Context> contextProvider;

  private final lq.a_2<Logger> loggerProvider;

  private final lq.a_2<lr.g0_2> coroutineDispatcherProvider;

  public LocalStorageFactory(LoggingModule module, lq.a_2<Context> contextProvider,
      lq.a_2<Logger> loggerProvider,
      lq.a_2<lr.g0_2> coroutineDispatcherProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.loggerProvider = loggerProvider;
    this.coroutineDispatcherProvider = coroutineDispatcherProvider;
  }

  @Override
  public AdvertisingIdProvider get() {
    // Context, logger and dispatcher are obtained in that order, once per call.
    return provideAdvertisingIdService(module, contextProvider.get(), loggerProvider.get(), coroutineDispatcherProvider.get());
  }

  public static AdvertisingIdProvider provideAdvertisingIdService(LoggingModule instance,
      Context context, Logger logger, lr.g0_2 coroutineDispatcher) {
    return qp.c_2.c(instance.provideAdvertisingIdService(context, logger, coroutineDispatcher));
  }
}

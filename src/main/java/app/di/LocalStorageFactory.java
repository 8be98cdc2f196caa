/*
 * Dagger factory for AdvertisingIdProvider: get collects a Context, a Logger and a coroutine
 * dispatcher from three providers and passes them, with LoggingModule, to
 * provideAdvertisingIdService.
 */
package app.di;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import android.content.Context;

import advertising.AdvertisingIdProvider;
import app.logging2.Logger;

public final class LocalStorageFactory implements Factory<AdvertisingIdProvider> {
  private final LoggingModule module;

  private final Provider<Context> contextProvider;

  private final Provider<Logger> loggerProvider;

  /**
   * Dispatcher source; its value reaches the module as the third argument, after context and
   * logger.
   */
  private final Provider<kotlinx.coroutines.CoroutineDispatcher> coroutineDispatcherProvider;

  public LocalStorageFactory(LoggingModule module, Provider<Context> contextProvider,
      Provider<Logger> loggerProvider,
      Provider<kotlinx.coroutines.CoroutineDispatcher> coroutineDispatcherProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.loggerProvider = loggerProvider;
    this.coroutineDispatcherProvider = coroutineDispatcherProvider;
  }

  @Override
  public AdvertisingIdProvider get() {
    // Java evaluates the arguments left to right, so the providers are asked in the order context,
    // logger, dispatcher; a provider that throws stops the build before the module runs.
    return provideAdvertisingIdService(module, contextProvider.get(), loggerProvider.get(), coroutineDispatcherProvider.get());
  }

  public static AdvertisingIdProvider provideAdvertisingIdService(LoggingModule instance,
      Context context, Logger logger, kotlinx.coroutines.CoroutineDispatcher coroutineDispatcher) {
    // A null from the module is turned into a NullPointerException rather than returned.
    return Preconditions.checkNotNullFromProvides(instance.provideAdvertisingIdService(context, logger, coroutineDispatcher));
  }
}

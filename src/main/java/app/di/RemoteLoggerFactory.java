/*
 * Supplies a Logger by passing a BroadcastingLogger to LoggingModule2.provideRemoteLogger, so this
 * factory hands out whatever that method returns, and never null.
 */
package app.di;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.logging2.Logger;
import app.logging.BroadcastingLogger;

public final class RemoteLoggerFactory implements Factory<Logger> {
  private final LoggingModule2 module;

  private final Provider<BroadcastingLogger> broadcastingLoggerProvider;

  public RemoteLoggerFactory(LoggingModule2 module, Provider<BroadcastingLogger> broadcastingLoggerProvider) {
    this.module = module;
    this.broadcastingLoggerProvider = broadcastingLoggerProvider;
  }

  @Override
  public Logger get() {
    // The BroadcastingLogger is fetched anew on every call; this factory keeps no logger between
    // calls.
    return proxyProvideRemoteLogger(module, broadcastingLoggerProvider.get());
  }

  public static Logger proxyProvideRemoteLogger(LoggingModule2 instance,
      BroadcastingLogger broadcastingLogger) {
    return Preconditions.checkNotNullFromProvides(instance.provideRemoteLogger(broadcastingLogger));
  }
}

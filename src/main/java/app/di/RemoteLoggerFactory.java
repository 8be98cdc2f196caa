package app.di;

import app.logging2.Logger;
import lq.a_2;
import qp.c_2;
import app.logging.BroadcastingLogger;

/**
 * Yields a Logger from a BroadcastingLogger through LoggingModule2.provideRemoteLogger.
 */
public final class RemoteLoggerFactory implements a_2 {
  private final LoggingModule2 module;

  private final a_2<BroadcastingLogger> broadcastingLoggerProvider;

  public RemoteLoggerFactory(LoggingModule2 module, a_2<BroadcastingLogger> broadcastingLoggerProvider) {
    this.module = module;
    this.broadcastingLoggerProvider = broadcastingLoggerProvider;
  }

  /**
   * The broadcasting logger is requested from its provider on every call.
   */
  @Override
  public Logger get() {
    return proxyProvideRemoteLogger(module, broadcastingLoggerProvider.get());
  }

  public static Logger proxyProvideRemoteLogger(LoggingModule2 instance,
      BroadcastingLogger broadcastingLogger) {
    return c_2.c(instance.provideRemoteLogger(broadcastingLogger));
  }
}

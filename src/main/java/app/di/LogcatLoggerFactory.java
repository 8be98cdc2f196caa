package app.di;

import inject.Provider;
import logcat.LogcatLogger;
import app.logging2.Logger;
import providerutils.ProviderUtils;

/**
 * Supplies LogcatLogger through LoggingModule2.provideLogcatLoggerService, wrapping a Logger.
 */
public final class LogcatLoggerFactory implements Provider<LogcatLogger> {
    private final Provider<Logger> keyProvider;
    private final LoggingModule2 module;

    public LogcatLoggerFactory(LoggingModule2 loggingModule2, Provider<Logger> provider) {
        this.module = loggingModule2;
        this.keyProvider = provider;
    }

    public static LogcatLogger provideLogcatLogger(LoggingModule2 loggingModule2, Logger logger) {
        return ProviderUtils.wrap(loggingModule2.provideLogcatLoggerService(logger));
    }

    @Override // inject.Provider
    public LogcatLogger get() {
        // The Logger is resolved again on every call.
        return provideLogcatLogger(this.module, this.keyProvider.get());
    }
}

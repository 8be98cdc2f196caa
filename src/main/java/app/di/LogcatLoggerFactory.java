/*
 * get() resolves the Logger from its Provider and passes it through the static method to the
 * module. The module must return non-null, or checkNotNullFromProvides throws
 * NullPointerException.
 */
package app.di;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import composite.CompositeLogger;
import app.logging2.Logger;

/**
 * Supplies the CompositeLogger of LoggingModule2.provideLogcatLoggerService, wrapping a Logger.
 */
public final class LogcatLoggerFactory implements Factory<CompositeLogger> {
    private final Provider<Logger> loggerProvider;
    private final LoggingModule2 module;

    /**
     * The Logger is not resolved at construction but on each get(), so every call wraps whatever
     * the Provider yields at that moment.
     */
    public LogcatLoggerFactory(LoggingModule2 loggingModule2, Provider<Logger> loggerProvider) {
        this.module = loggingModule2;
        this.loggerProvider = loggerProvider;
    }

    public static CompositeLogger provideLogcatLogger(LoggingModule2 loggingModule2, Logger logger) {
        return Preconditions.checkNotNullFromProvides(loggingModule2.provideLogcatLoggerService(logger));
    }

    @Override
    public CompositeLogger get() {
        return provideLogcatLogger(this.module, this.loggerProvider.get());
    }
}

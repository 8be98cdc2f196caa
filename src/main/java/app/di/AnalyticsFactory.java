/*
 * Turns a LogstashSenderImpl into the LogstashSender binding. On each call, get() resolves the
 * implementation from its provider and passes it with the held module to create.
 */
package app.di;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import logstash.LogstashSenderImpl;
import app.logging3.LogstashSender;

/**
 * LogstashSender comes from a LogstashSenderImpl through LogstashModule.provideLogstashSender.
 */
public final class AnalyticsFactory implements Factory<LogstashSender> {
    private final LogstashModule module;
    private final Provider<LogstashSenderImpl> logstashSenderImplProvider;

    public AnalyticsFactory(LogstashModule logstashModule, Provider<LogstashSenderImpl> logstashSenderImplProvider) {
        this.module = logstashModule;
        this.logstashSenderImplProvider = logstashSenderImplProvider;
    }

    /**
     * Static so a caller holding a module and an implementation can build the sender without a
     * factory instance. A null from provideLogstashSender raises an exception instead of being
     * returned.
     */
    public static LogstashSender create(LogstashModule logstashModule, LogstashSenderImpl analyticsConfig) {
        return Preconditions.checkNotNullFromProvides(logstashModule.provideLogstashSender(analyticsConfig));
    }

    @Override
    public LogstashSender get() {
        return create(this.module, this.logstashSenderImplProvider.get());
    }
}

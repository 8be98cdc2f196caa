package app.di;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import analyticsconfig.AnalyticsConfig;
import reporting.Analytics;

/**
 * Analytics comes from an AnalyticsConfig through LogstashModule.provideLogstashSender.
 */
public final class AnalyticsFactory implements Factory<Analytics> {
    private final LogstashModule module;
    private final Provider<AnalyticsConfig> provider;

    public AnalyticsFactory(LogstashModule logstashModule, Provider<AnalyticsConfig> provider) {
        this.module = logstashModule;
        this.provider = provider;
    }

    public static Analytics create(LogstashModule logstashModule, AnalyticsConfig analyticsConfig) {
        return Preconditions.checkNotNullFromProvides(logstashModule.provideLogstashSender(analyticsConfig));
    }

    @Override
    public Analytics get() {
        // Nothing is cached. Every get() calls the module again.
        return create(this.module, this.provider.get());
    }
}

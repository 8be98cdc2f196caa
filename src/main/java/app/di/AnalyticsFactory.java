package app.di;

import analyticsconfig.AnalyticsConfig;
import preconditions.Checks;
import provider.Provider;
import reporting.Analytics;

/**
 * Analytics comes from an AnalyticsConfig through LogstashModule.provideLogstashSender.
 */
public final class AnalyticsFactory implements Provider<Analytics> {
    private final LogstashModule module;
    private final Provider<AnalyticsConfig> provider;

    public AnalyticsFactory(LogstashModule logstashModule, Provider<AnalyticsConfig> provider) {
        this.module = logstashModule;
        this.provider = provider;
    }

    public static Analytics create(LogstashModule logstashModule, AnalyticsConfig analyticsConfig) {
        return Checks.checkNotNull(logstashModule.provideLogstashSender(analyticsConfig));
    }

    @Override
    public Analytics get() {
        // Nothing is cached. Every get() calls the module again.
        return create(this.module, this.provider.get());
    }
}

/*
 * Supplies an AnalyticsTracker by passing a GemAppAnalyticsPlugin from its provider to
 * AnalyticsModule3.provideAnalyticsBridge on each get() call.
 */
package app.di;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import tracker.AnalyticsTracker;
import app.analytics.GemAppAnalyticsPlugin;

public final class RouterFactory implements Factory<AnalyticsTracker> {
    private final AnalyticsModule3 module;

    private final Provider<GemAppAnalyticsPlugin> configSourceProvider;

    public RouterFactory(AnalyticsModule3 module, Provider<GemAppAnalyticsPlugin> configSourceProvider) {
        this.module = module;
        this.configSourceProvider = configSourceProvider;
    }

    public static AnalyticsTracker provideRouter(AnalyticsModule3 module, GemAppAnalyticsPlugin configSource) {
        // A null from provideAnalyticsBridge throws a NullPointerException here instead of being
        // injected.
        return Preconditions.checkNotNullFromProvides(module.provideAnalyticsBridge(configSource));
    }

    @Override
    public AnalyticsTracker get() {
        return provideRouter(this.module, configSourceProvider.get());
    }
}

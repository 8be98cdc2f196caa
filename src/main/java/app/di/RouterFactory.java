package app.di;

import app.analytics.AnalyticsTracker;
import app.analytics.GemAppAnalyticsPlugin;

public final class RouterFactory implements lq.a_2<AnalyticsTracker> {
    private final AnalyticsModule3 module;

    private final lq.a_2<GemAppAnalyticsPlugin> configSourceProvider;

    public RouterFactory(AnalyticsModule3 module, lq.a_2<GemAppAnalyticsPlugin> configSourceProvider) {
        this.module = module;
        this.configSourceProvider = configSourceProvider;
    }

    /**
     * Builds the AnalyticsTracker by passing a GemAppAnalyticsPlugin to
     * AnalyticsModule3.provideAnalyticsBridge.
     */
    public static AnalyticsTracker provideRouter(AnalyticsModule3 module, GemAppAnalyticsPlugin configSource) {
        return qp.c_2.c(module.provideAnalyticsBridge(configSource));
    }

    @Override
    public AnalyticsTracker get() {
        // The plugin is resolved again on each call.
        return provideRouter(this.module, configSourceProvider.get());
    }
}

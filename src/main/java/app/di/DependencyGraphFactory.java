package app.di;

import events.EventProcessor;
import analytics.GemAnalyticsProcessor;
import inject.Provider;
import app.analytics.pageview.PageEventTracker;
import providerutils.ProviderUtils;

/**
 * Supplies EventProcessor from TrackingModule2, combining a PageEventTracker and a
 * GemAnalyticsProcessor.
 */
public final class DependencyGraphFactory implements Provider<EventProcessor> {
    private final Provider<PageEventTracker> configProvider;
    private final TrackingModule2 module;
    private final Provider<GemAnalyticsProcessor> settingsProvider;

    public DependencyGraphFactory(TrackingModule2 trackingModule2, Provider<PageEventTracker> provider, Provider<GemAnalyticsProcessor> provider2) {
        this.module = trackingModule2;
        this.configProvider = provider;
        this.settingsProvider = provider2;
    }

    public static EventProcessor provideAnalyticsEventProcessor(TrackingModule2 trackingModule2, PageEventTracker pageEventTracker, GemAnalyticsProcessor gemAnalyticsProcessor) {
        return ProviderUtils.wrap(trackingModule2.provideEventProcessor(pageEventTracker, gemAnalyticsProcessor));
    }

    @Override // inject.Provider
    public EventProcessor get() {
        // The two arguments have different types, so the compiler catches a swap. Both providers
        // are resolved again on every call.
        return provideAnalyticsEventProcessor(this.module, this.configProvider.get(), this.settingsProvider.get());
    }
}

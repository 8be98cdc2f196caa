package app.di;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import eventbus.EventBus;
import analytics.GemAnalyticsProcessor;
import app.analytics.pageview.PageEventTracker;

/**
 * Supplies EventProcessor from TrackingModule2, combining a PageEventTracker and a
 * GemAnalyticsProcessor.
 */
public final class DependencyGraphFactory implements Factory<EventBus> {
    private final Provider<PageEventTracker> configProvider;
    private final TrackingModule2 module;
    private final Provider<GemAnalyticsProcessor> settingsProvider;

    public DependencyGraphFactory(TrackingModule2 trackingModule2, Provider<PageEventTracker> provider, Provider<GemAnalyticsProcessor> provider2) {
        this.module = trackingModule2;
        this.configProvider = provider;
        this.settingsProvider = provider2;
    }

    public static EventBus provideAnalyticsEventProcessor(TrackingModule2 trackingModule2, PageEventTracker pageEventTracker, GemAnalyticsProcessor gemAnalyticsProcessor) {
        return Preconditions.checkNotNullFromProvides(trackingModule2.provideEventProcessor(pageEventTracker, gemAnalyticsProcessor));
    }

    @Override
    public EventBus get() {
        // The two arguments have different types, so the compiler catches a swap. Both providers
        // are resolved again on every call.
        return provideAnalyticsEventProcessor(this.module, this.configProvider.get(), this.settingsProvider.get());
    }
}

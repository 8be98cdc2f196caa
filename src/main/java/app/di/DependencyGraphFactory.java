/*
 * Supplies an EventBus by passing a PageEventTracker and a GemAnalyticsProcessor to
 * TrackingModule2.provideEventProcessor. get() resolves the tracker before the processor, matching
 * the module's parameter order, and the static method rejects a null result with
 * NullPointerException.
 */
package app.di;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import eventbus.EventBus;
import analytics.GemAnalyticsProcessor;
import app.analytics.pageview.PageEventTracker;

public final class DependencyGraphFactory implements Factory<EventBus> {
    private final Provider<PageEventTracker> pageEventTrackerProvider;
    private final TrackingModule2 module;
    private final Provider<GemAnalyticsProcessor> gemAnalyticsProcessorProvider;

    /**
     * Only the module and two Providers are kept; neither dependency is built until get() runs.
     */
    public DependencyGraphFactory(TrackingModule2 trackingModule2, Provider<PageEventTracker> pageEventTrackerProvider, Provider<GemAnalyticsProcessor> gemAnalyticsProcessorProvider) {
        this.module = trackingModule2;
        this.pageEventTrackerProvider = pageEventTrackerProvider;
        this.gemAnalyticsProcessorProvider = gemAnalyticsProcessorProvider;
    }

    public static EventBus provideAnalyticsEventProcessor(TrackingModule2 trackingModule2, PageEventTracker pageEventTracker, GemAnalyticsProcessor gemAnalyticsProcessor) {
        return Preconditions.checkNotNullFromProvides(trackingModule2.provideEventProcessor(pageEventTracker, gemAnalyticsProcessor));
    }

    /**
     * Each call resolves both dependencies and calls the module again; nothing is held between
     * calls.
     */
    @Override
    public EventBus get() {
        return provideAnalyticsEventProcessor(this.module, this.pageEventTrackerProvider.get(), this.gemAnalyticsProcessorProvider.get());
    }
}

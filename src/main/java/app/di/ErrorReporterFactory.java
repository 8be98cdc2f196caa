/*
 * Supplies a PlaybackEventListener backed by a MediaAnalyticsTrackingService for injection. get()
 * fetches the tracking service from its provider and forwards it with the stored module to
 * provideErrorReporter, whose module call is guarded by Dagger's null check.
 */
package app.di;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.analytics.tracking.MediaAnalyticsTrackingService;
import app.media.analytics.PlaybackEventListener;

public final class ErrorReporterFactory implements Factory<PlaybackEventListener> {

    private final PlaybackEventListenerModule module;

    private final Provider<MediaAnalyticsTrackingService> errorSourceProvider;

    public ErrorReporterFactory(PlaybackEventListenerModule module, Provider<MediaAnalyticsTrackingService> errorSourceProvider) {
        this.module = module;
        this.errorSourceProvider = errorSourceProvider;
    }

    /**
     * Exposes a MediaAnalyticsTrackingService as a PlaybackEventListener through
     * PlaybackEventListenerModule.bindMediaTrackingService.
     */
    public static PlaybackEventListener provideErrorReporter(PlaybackEventListenerModule module, MediaAnalyticsTrackingService errorSource) {
        // A null from bindPlaybackTracker makes checkNotNullFromProvides throw a
        // NullPointerException instead of returning.
        return Preconditions.checkNotNullFromProvides(module.bindPlaybackTracker(errorSource));
    }

    @Override
    public PlaybackEventListener get() {
        // The service is resolved afresh on each call, and nothing is stored between calls.
        return provideErrorReporter(this.module, errorSourceProvider.get());
    }
}

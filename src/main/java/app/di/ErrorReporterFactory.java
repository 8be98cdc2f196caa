package app.di;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.analytics.tracking.MediaAnalyticsTrackingService;
import app.media.analytics.PlaybackEventListener;

public final class ErrorReporterFactory implements Factory<PlaybackEventListener> {

    private final AnalyticsModule2 module;

    private final Provider<MediaAnalyticsTrackingService> errorSourceProvider;

    public ErrorReporterFactory(AnalyticsModule2 module, Provider<MediaAnalyticsTrackingService> errorSourceProvider) {
        this.module = module;
        this.errorSourceProvider = errorSourceProvider;
    }

    /**
     * Exposes a MediaAnalyticsTrackingService as a PlaybackEventListener through
     * AnalyticsModule2.bindMediaTrackingService.
     */
    public static PlaybackEventListener provideErrorReporter(AnalyticsModule2 module, MediaAnalyticsTrackingService errorSource) {
        return Preconditions.checkNotNullFromProvides(module.bindMediaTrackingService(errorSource));
    }

    @Override
    public PlaybackEventListener get() {
        // The tracking service is resolved again on every call.
        return provideErrorReporter(this.module, errorSourceProvider.get());
    }
}

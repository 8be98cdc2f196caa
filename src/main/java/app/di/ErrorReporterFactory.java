package app.di;

import app.analytics.tracking.MediaAnalyticsTrackingService;
import app.media.analytics.PlaybackEventListener;

public final class ErrorReporterFactory implements lq.a_2<PlaybackEventListener> {

    private final AnalyticsModule2 module;

    private final lq.a_2<MediaAnalyticsTrackingService> errorSourceProvider;

    public ErrorReporterFactory(AnalyticsModule2 module, lq.a_2<MediaAnalyticsTrackingService> errorSourceProvider) {
        this.module = module;
        this.errorSourceProvider = errorSourceProvider;
    }

    /**
     * Exposes a MediaAnalyticsTrackingService as a PlaybackEventListener through
     * AnalyticsModule2.bindMediaTrackingService.
     */
    public static PlaybackEventListener provideErrorReporter(AnalyticsModule2 module, MediaAnalyticsTrackingService errorSource) {
        return qp.c_2.c(module.bindMediaTrackingService(errorSource));
    }

    @Override
    public PlaybackEventListener get() {
        // The tracking service is resolved again on every call.
        return provideErrorReporter(this.module, errorSourceProvider.get());
    }
}

package mediadata

/**
 * The media data layer the analytics modules provide (PlaybackEventListenerModule.provideAnalyticsLogger) and the
 * media event tracker is given (AnalyticsModule.provideMediaEventTracker); its callers name no member of it yet.
 */
interface MediaDataLayer

package analyticsservices

/**
 * The analytics settings the graph binds by default (TrackingModule2.provideDefaultAnalyticsService); no caller
 * reads a member of them.
 */
interface AnalyticsSettings

class AnalyticsSettingsImpl : AnalyticsSettings

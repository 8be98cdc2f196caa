package events

/**
 * Fixed values of analytics properties; the app's analytics plugin sends each under its API
 * value (app.analytics.EventValueMapping, which has an entry of the same name).
 */
enum class ContentMediaType {
    CONTENT_MEDIA_TYPE_BROADCAST,
    CONTENT_MEDIA_TYPE_EVENT_COVERAGE,
    CONTENT_MEDIA_TYPE_FULL_PROGRAM,
    CONTENT_TIER_AUTHENTICATED,
    CONTENT_TIER_FREE,
    CONTENT_TIER_PREMIUM,
    CONTENT_TYPE_INDEX,
    CONTENT_TYPE_OTT_PREMIUM,
    CONTENT_TYPE_PAGE,
    CONTENT_TYPE_VIDEOCLIP,
    FEATURE_NAME_CHAIN_PLAY,
    FEATURE_NAME_RESUMED_PLAYBACK,
}

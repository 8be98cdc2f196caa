package app.analytics

/**
 * The API value sent for each events.ContentMediaType of the same name: the tiers as
 * GemAppAnalyticsPlugin.UserTier sends them, the other values in lower case, words joined by "-"
 * as in the plugin's own values ("ott-cms").
 */
enum class EventValueMapping(val apiValue: String) {
    CONTENT_MEDIA_TYPE_BROADCAST("broadcast"),
    CONTENT_MEDIA_TYPE_EVENT_COVERAGE("event-coverage"),
    CONTENT_MEDIA_TYPE_FULL_PROGRAM("full-program"),
    CONTENT_TIER_AUTHENTICATED(GemAppAnalyticsPlugin.UserTier.AUTHENTICATED.apiValue),
    CONTENT_TIER_FREE(GemAppAnalyticsPlugin.UserTier.FREE.apiValue),
    CONTENT_TIER_PREMIUM(GemAppAnalyticsPlugin.UserTier.PREMIUM.apiValue),
    CONTENT_TYPE_INDEX("index"),
    CONTENT_TYPE_OTT_PREMIUM("ott-premium"),
    CONTENT_TYPE_PAGE("page"),
    CONTENT_TYPE_VIDEOCLIP("videoclip"),
    FEATURE_NAME_CHAIN_PLAY("chain-play"),
    FEATURE_NAME_RESUMED_PLAYBACK("resumed-playback"),
}

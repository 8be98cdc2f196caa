package app.analytics

import events.AnalyticsEventType
import events.AnalyticsParam

/** Page and user events run in the app (page view) session: each starts it or extends it. */
fun AnalyticsEventType.requiresAppStartSession(): Boolean = this in APP_SESSION_EVENTS

/** The events of a playback carry the ids of its media session. */
fun AnalyticsEventType.requiresSessionIds(): Boolean = this in MEDIA_SESSION_EVENTS

/**
 * The event's own properties first, then [properties], which are applied later and so win: a
 * subscription makes the user premium before the tier source knows it.
 */
fun AnalyticsEventType.withDefaults(vararg properties: AnalyticsParam): Array<AnalyticsParam> = when (this) {
    AnalyticsEventType.SUBSCRIBED ->
        arrayOf(AnalyticsParam(AnalyticsParam.Key.USER_TIER, GemAppAnalyticsPlugin.UserTier.PREMIUM.apiValue), *properties)
    else -> arrayOf(*properties)
}

private val APP_SESSION_EVENTS = setOf(
    AnalyticsEventType.LOADED,
    AnalyticsEventType.SIGNED_IN,
    AnalyticsEventType.SIGNED_OUT,
    AnalyticsEventType.SUBSCRIBED,
)

private val MEDIA_SESSION_EVENTS = setOf(
    AnalyticsEventType.BUFFERED,
    AnalyticsEventType.COMPLETED,
    AnalyticsEventType.PAUSED,
    AnalyticsEventType.PINGED,
    AnalyticsEventType.PLAYED,
    AnalyticsEventType.SKIPPED,
    AnalyticsEventType.STARTED,
    AnalyticsEventType.STREAMED,
    AnalyticsEventType.WATCHED,
)

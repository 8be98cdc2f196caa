package app.analytics

import com.syvetro.gemanalyticslibrary.gem.analytics.api.models.GemAppAnalyticsRequest
import events.AnalyticsEventType

/**
 * Keeps the ids of the current media session: a playback's SESSION_START opens one, and the
 * events of the playback carry its ids until the session's own completion.
 */
class MediaSessionManager {

    @Volatile
    private var sessionIds: List<String> = emptyList()

    fun requiresMediaSession(event: AnalyticsEventType): Boolean = event == AnalyticsEventType.SESSION_START

    fun storeIds(ids: List<String>) {
        sessionIds = ids
    }

    fun currentSessionIds(): List<String> = sessionIds

    /**
     * The completion of the whole media session (component "mediaSession") is its last event: it
     * still carries the ids, and later events carry none until the next session starts.
     */
    fun applyEventFlags(event: AnalyticsEventType, request: GemAppAnalyticsRequest) {
        if (event == AnalyticsEventType.COMPLETED && request.content.media.component == MEDIA_SESSION) {
            storeIds(emptyList())
        }
    }

    private companion object {
        const val MEDIA_SESSION = "mediaSession"
    }
}

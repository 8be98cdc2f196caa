/*
 * Declares two suspend calls for sending analytics: a media event tied to a session id, and a
 * player event with timing and parameter maps.
 */
package app.tracking

import analytics7.MediaEventDTO
import result.ApiResult

interface AnalyticsApi {

    suspend fun sendSessionEvent(
        sessionId: String,
        event: MediaEventDTO
    ): ApiResult<Boolean, Error>

    suspend fun sendPlayerEvent(
        playerTime: Double,
        timestamp: Long,
        eventType: String,
        params: Map<String, Any?>,
        customMetadata: Map<String, Any?>
    ): ApiResult<String, Error>
}

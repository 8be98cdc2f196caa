package adobe.tracking

import analytics7.MediaEventDTO
import analytics7.PlayerTimeDTO
import analytics7.SessionIdRequestDTO
import app.analytics5.AnalyticsEventApi
import app.tracking.AnalyticsApi
import result.ApiResult

/**
 * The Adobe media collection service (AnalyticsModule.provideMediaCollectionService): a session is opened by posting
 * its first event to "sessions", and the service answers the new session's id as the last segment of the Location
 * header; later events are posted under that id.
 */
class MediaCollectionServiceImpl(
    private val service: AnalyticsEventApi
) : AnalyticsApi {

    override suspend fun sendSessionEvent(sessionId: String, event: MediaEventDTO): ApiResult<Boolean, Error> = try {
        val response = service.postEvent(sessionId, event)
        if (response.isSuccessful) {
            ApiResult.Success(true)
        } else {
            ApiResult.Failure(Error(response.errorBody()?.string()?.takeIf { it.isNotBlank() } ?: "Unknown"))
        }
    } catch (e: Exception) {
        ApiResult.Failure(Error(e.message.toString(), e.cause))
    }

    override suspend fun sendPlayerEvent(
        playerTime: Double,
        timestamp: Long,
        eventType: String,
        params: Map<String, Any?>,
        customMetadata: Map<String, Any?>
    ): ApiResult<String, Error> = try {
        val response = service.createSession(
            SessionIdRequestDTO(
                PlayerTimeDTO(playhead = playerTime, ts = timestamp),
                eventType,
                // Entries without a value are left out of the request.
                params.filterValues { it != null }.mapValues { it.value!! },
                customMetadata
            )
        )
        val sessionId = response.headers()["Location"]?.substringAfterLast('/')
        if (response.isSuccessful && !sessionId.isNullOrEmpty()) {
            ApiResult.Success(sessionId)
        } else {
            ApiResult.Failure(Error("No media session (HTTP ${response.code()})"))
        }
    } catch (e: Exception) {
        ApiResult.Failure(Error(e.message.toString(), e.cause))
    }
}

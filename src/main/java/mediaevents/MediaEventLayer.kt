package mediaevents

import com.syvetro.fx.analytics.models.media.MediaQos
import com.syvetro.fx.analytics.models.media.MediaType
import result.ApiResult

/**
 * The media-event service behind the media trackers: it opens a media session on the analytics
 * back end, answering the session's id, and reads the playback's QoS through the provider it is
 * given.
 */
interface MediaEventLayer {
    suspend fun sendMediaEvent(
        bufferRatio: Double,
        timestampMs: Long,
        mediaName: String,
        mediaId: String,
        mediaLengthInSeconds: Double,
        mediaMeta: Map<String, String>,
        mediaType: MediaType,
    ): ApiResult<String, Error>

    fun setQosProvider(provider: () -> MediaQos?)
}

package playback

import tv.tou.android.domain.toutvapi.models.VideoStreamCounterType
import java.time.ZonedDateTime

/**
 * A playback position to send for one media (episodeUrl is the media id the API's path takes).
 */
data class PlaybackStatusUpdate(
    val episodeUrl: String,
    val seekInMilliseconds: Long,
    val seekInSeconds: Int,
    val streamCounterType: VideoStreamCounterType,
    val createdAt: ZonedDateTime?,
) {
    fun mediaId(): String = episodeUrl
}

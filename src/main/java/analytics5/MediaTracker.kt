/*
 * Declares the contract for reporting a media playback session: starting or restarting a session,
 * playback, seek, ad and app-state events, summaries, and flushing. The session calls and flush
 * suspend and return ApiResult<Boolean, Error>, while the event callbacks return nothing.
 */
package analytics5

import com.syvetro.fx.analytics.models.media.MediaQos
import com.syvetro.fx.analytics.models.media.MediaSummary
import com.syvetro.fx.analytics.models.media.MediaType
import result.ApiResult

interface MediaTracker {
    /**
     * QoS comes in as a function that may yield null rather than as a value, so an implementation
     * can call it whenever it needs a reading.
     */
    suspend fun startMediaSession(
        mediaQosProvider: () -> MediaQos?,
        mediaName: String,
        mediaId: String,
        mediaLengthInSeconds: Double,
        mediaMeta: Map<String, String>,
        mediaType: MediaType,
        mediaGlobalId: String
    ): ApiResult<Boolean, Error>

    fun sendMediaSummary(summary: MediaSummary)

    fun onPlay()

    fun onPause()

    fun onResume()

    fun onBuffering()

    fun onSeekStart()

    fun onMediaStart(mediaName: String,
                     mediaId: String,
                     positionMs: Long,
                     mediaLengthInSeconds: Double,
                     mediaGlobalId: String)

    fun onEnd()

    fun onAdStart()

    fun onAdEnd()

    fun onAdPause()

    fun onSeekTo(mediaId: String, positionMs: Long, mediaLengthInSeconds: Double)

    fun onSkip()

    fun onMute()

    suspend fun flush(): ApiResult<Boolean, Error>

    fun onBackground()

    fun onForeground()

    suspend fun restartMediaSession(
        mediaQosProvider: () -> MediaQos?,
        mediaName: String,
        mediaId: String,
        mediaLengthInSeconds: Double,
        mediaMeta: Map<String, String>,
        mediaType: MediaType,
        mediaGlobalId: String
    ): ApiResult<Boolean, Error>
}

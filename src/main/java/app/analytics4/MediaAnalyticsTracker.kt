/*
 * Implements MediaTracker so that its only logged event is contentStart, sent through
 * AnalyticsLogger when the app goes to background. sendMediaSummary stores the latest summary,
 * startMediaSession clears the sent flag, and onBackground logs the stored summary's type, id and
 * itemUrl; flush drops the summary. The other playback callbacks do nothing, and
 * restartMediaSession just reports success.
 */
package app.analytics4

import analytics.events.AnalyticsLogger
import analytics5.MediaTracker
import androidx.core.os.bundleOf
import com.syvetro.fx.analytics.models.media.MediaQos
import com.syvetro.fx.analytics.models.media.MediaSummary
import com.syvetro.fx.analytics.models.media.MediaType
import result.ApiResult

class MediaAnalyticsTracker(private val analyticsService: AnalyticsLogger) : MediaTracker {

    /**
     * Last summary passed to sendMediaSummary; null until one arrives and again after flush.
     */
    private var mediaSummary: MediaSummary? = null
    private var contentStartSent = false

    override suspend fun startMediaSession(
        mediaQosProvider: () -> MediaQos?,
        mediaName: String,
        mediaId: String,
        mediaLengthInSeconds: Double,
        mediaMeta: Map<String, String>,
        mediaType: MediaType,
        mediaGlobalId: String
    ): ApiResult<Boolean, Error> {
        // Re-arms contentStart for the new session; restartMediaSession does not, so a restart
        // keeps the previous flag.
        contentStartSent = false
        return ApiResult.Success(true)
    }

    override fun onPlay() {}
    override suspend fun flush(): ApiResult<Boolean, Error> {
        mediaSummary = null
        return ApiResult.Success(true)
    }

    override fun onPause() {}
    override fun onResume() {}
    override fun onBuffering() {}
    override fun onSeekStart() {}
    override fun onMediaStart(
        adName: String,
        adId: String,
        adPosition: Long,
        adLengthInSeconds: Double,
        breakName: String
    ) {
    }

    override fun onEnd() {}
    override fun onAdStart() {}
    override fun onAdEnd() {}
    override fun onAdPause() {}
    override fun onSeekTo(breakName: String, position: Long, startTimeInSeconds: Double) {}
    override fun onSkip() {}
    override fun onMute() {}

    override suspend fun restartMediaSession(
        mediaQosProvider: () -> MediaQos?,
        mediaName: String,
        mediaId: String,
        mediaLengthInSeconds: Double,
        mediaMeta: Map<String, String>,
        mediaType: MediaType,
        mediaGlobalId: String
    ): ApiResult<Boolean, Error> {
        return ApiResult.Success(true)
    }


    /**
     * Not sent on its own, it is just retained until sent with the contentStart event below
     */
    override fun sendMediaSummary(mediaSummary: MediaSummary) {
        this.mediaSummary = mediaSummary
    }

    override fun onForeground() {
    }

    // contentStart is sent at most once per media session
    override fun onBackground() {
        if (contentStartSent.not()) {
            mediaSummary?.let {
                // itemUrl is sent as an empty string when the metadata map is null or has no
                // itemUrl entry.
                analyticsService.logEvent(
                    "contentStart",
                    bundleOf(
                        "type" to it.mediaInfo.type.name,
                        "mediaId" to it.mediaInfo.id,
                        "itemUrl" to (it.mediaInfo.metadata?.get("itemUrl") ?: "")
                    )
                )
            }
            // The flag is set even when no summary is stored, so a summary that arrives later in
            // the same session is never sent.
            contentStartSent = true

        }
    }
}

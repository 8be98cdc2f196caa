/*
 * Reports player and ad events to Comscore streaming analytics through one StreamingAnalytics
 * instance. The constructor registers the publisher, starts Analytics and sets player identity
 * fields. startMediaSession stores the QoS provider and media type, clears the ad-break and DVR
 * state, gets a ContentMetadata builder from the subclass and opens a playback session. Later
 * callbacks forward to notify calls; onBackground attaches the content metadata and a start
 * position before notifying play. Most event callbacks run under lock and log exceptions instead
 * of throwing them.
 */
package playback.comscore

import android.content.Context
import analytics.comscore.ComScoreMediaTrackerConfig
import analytics5.MediaTracker
import app.logging2.Logger
import com.comscore.Analytics
import com.comscore.PublisherConfiguration
import com.comscore.streaming.AdvertisementMetadata
import com.comscore.streaming.ContentMetadata
import com.comscore.streaming.StreamingAnalytics
import com.syvetro.fx.analytics.models.media.Ad
import com.syvetro.fx.analytics.models.media.MediaQos
import com.syvetro.fx.analytics.models.media.MediaSummary
import com.syvetro.fx.analytics.models.media.MediaType
import com.syvetro.fx.analytics.models.media.isLive
import com.syvetro.fx.analytics.models.media.isPvr
import com.syvetro.fx.analytics.models.media.positionFromSeconds
import com.syvetro.fx.core.models.LogLevel
import java.time.LocalDate
import java.time.LocalTime
import result.ApiResult

/** Shared base for Comscore streaming metadata. Subclasses supply [createContentMetadata]. */
abstract class AbstractComscoreSession(
    context: Context,
    private val config: ComScoreMediaTrackerConfig,
    private val logger: Logger
) : MediaTracker {
    /**
     * Set by both session-start methods and invoked afresh on each read, so the DVR window and
     * start position reflect the player's current QoS; while null, those steps are skipped.
     */
    private var qosProvider: (() -> MediaQos?)? = null
    /**
     * Kept as a builder rather than built metadata, so sendMediaSummary can add the clip URL
     * later; it is built again on each onBackground and for each ad's related content. It is null
     * until the first startMediaSession.
     */
    private var contentMetadata: ContentMetadata.Builder? = null
    /**
     * Chooses the live or on-demand start position and the ad type, and enables DVR window
     * reporting; isPvr and isLive are called on the nullable value.
     */
    private var mediaType: MediaType? = null

    /**
     * Set by onSeekTo and cleared by onAdPause and resetState; while true, onAdEnd sends play and
     * onForeground sends pause.
     */
    private var adBreakActive = false
    /**
     * Last DVR window length sent, so onAdStart repeats setDvrWindowLength only when the value
     * changes; reset to null so the first nonzero value of a new session is always sent.
     */
    private var lastDvrWindowLength: Long? = null

    private val streaming = StreamingAnalytics()
    /**
     * Serialises callbacks that touch streaming, adBreakActive and lastDvrWindowLength; flush and
     * the session-start methods do not take it.
     */
    private val lock = Any()

    init {
        val publisherConfig = PublisherConfiguration.Builder()
            .publisherId(config.publisherId)
            .secureTransmission(true)
            .build()

        // Applies to the global Analytics configuration on every construction; a null auto-update
        // mode or interval falls back to the fixed values here.
        Analytics.getConfiguration().apply {
            addClient(publisherConfig)
            setApplicationName(config.appName)
            setUsagePropertiesAutoUpdateMode(config.usagePropertiesAutoUpdateMode ?: 20500)
            setUsagePropertiesAutoUpdateInterval(config.usagePropertiesAutoUpdateInterval ?: 60)
        }

        // Runs after the configuration block, so the client and application name are in place when
        // Analytics starts.
        Analytics.start(context)

        // Each optional identity value is set only when configured; a null skips that setter.
        config.implementationId?.let { streaming.setImplementationId(it) }
        config.projectId?.let { streaming.setProjectId(it) }
        config.playerName?.let { streaming.setMediaPlayerName(it) }
        config.playerVersion?.let { streaming.setMediaPlayerVersion(it) }
    }

    /**
     * Always returns Success(true). resetState runs before createPlaybackSession, so a new session
     * does not inherit an open ad break or the previous DVR window length. No metadata is set
     * here; that happens in onBackground or onMediaStart.
     */
    override suspend fun startMediaSession(
        mediaQosProvider: () -> MediaQos?,
        mediaName: String,
        mediaId: String,
        mediaLengthInSeconds: Double,
        mediaMeta: Map<String, String>,
        mediaType: MediaType,
        mediaGlobalId: String
    ): ApiResult<Boolean, Error> {
        logDebug("StartOnDemandMediaSession for mediaId $mediaId")

        qosProvider = mediaQosProvider
        this.mediaType = mediaType
        resetState()

        contentMetadata = createContentMetadata(
            mediaName = mediaName,
            mediaId = mediaId,
            mediaLengthInSeconds = mediaLengthInSeconds,
            mediaMeta = mediaMeta,
        )

        streaming.createPlaybackSession()
        return ApiResult.Success(true)
    }

    /**
     * Only swaps the QoS provider and media type; the stored content metadata, ad-break flag, DVR
     * length and current playback session stay as they were, and no new playback session is
     * created.
     */
    override suspend fun restartMediaSession(
        mediaQosProvider: () -> MediaQos?,
        mediaName: String,
        mediaId: String,
        mediaLengthInSeconds: Double,
        mediaMeta: Map<String, String>,
        mediaType: MediaType,
        mediaGlobalId: String
    ): ApiResult<Boolean, Error> {
        logDebug("ResumeOnDemandMediaSession for mediaId $mediaId")

        qosProvider = mediaQosProvider
        this.mediaType = mediaType
        return ApiResult.Success(true)
    }

    /**
     * Ends the current streaming session with notifyEnd. An exception without a message is logged
     * with an empty string.
     */
    override fun onSeekStart() = synchronized(lock) {
        try {
            logDebug("EndMediaSession")
            streaming.notifyEnd()
        } catch (e: Exception) {
            logger.logError(e.localizedMessage ?: "", e)
        }
    }

    /**
     * Sends a seek start to Comscore.
     */
    override fun onSkip() = synchronized(lock) {
        try {
            logDebug("TrackSeekStart")
            streaming.notifySeekStart()
        } catch (e: Exception) {
            logger.logError(e.localizedMessage ?: "", e)
        }
    }

    /**
     * Sends notifyEnd, as onSeekStart and onPlay do.
     */
    override fun onMute() = synchronized(lock) {
        try {
            logDebug("TrackAdComplete")
            streaming.notifyEnd()
        } catch (e: Exception) {
            logger.logError(e.localizedMessage ?: "", e)
        }
    }

    /**
     * Sends no notification; only a debug log entry is written.
     */
    override fun onEnd() = synchronized(lock) {
        try {
            logDebug("TrackSeekComplete")
        } catch (e: Exception) {
            logger.logError(e.localizedMessage ?: "", e)
        }
    }

    /**
     * For PVR media only, reads bufferTimeMs as the DVR window length. For example, reads of
     * 7200000 and then 7200000 again send one call; a later 0 or null is not sent and leaves
     * lastDvrWindowLength unchanged.
     */
    override fun onAdStart() = synchronized(lock) {
        try {
            if (mediaType.isPvr()) {
                val windowMs = qosProvider?.invoke()?.bufferTimeMs?.toLong()
                if (windowMs != null && windowMs != lastDvrWindowLength && windowMs != 0L) {
                    lastDvrWindowLength = windowMs
                    logDebug("setDvrWindowLength=$windowMs")
                    streaming.setDvrWindowLength(windowMs)
                }
            }
        } catch (e: Exception) {
            logger.logError(e.localizedMessage ?: "", e)
        }
    }

    /**
     * Sends play only while an ad break is active, that is after onSeekTo and before onAdPause or
     * a new session.
     */
    override fun onAdEnd() = synchronized(lock) {
        try {
            if (adBreakActive) {
                logDebug("TrackAdPlay")
                streaming.notifyPlay()
            }
        } catch (e: Exception) {
            logger.logError(e.localizedMessage ?: "", e)
        }
    }

    /**
     * Logs outside the lock and takes it only to clear the flag; no streaming call is made, so
     * later onAdEnd and onForeground send nothing.
     */
    override fun onAdPause() {
        logDebug("TrackAdBreakComplete")
        synchronized(lock) { adBreakActive = false }
    }

    /**
     * Sends a buffer stop to Comscore.
     */
    override fun onBuffering() = synchronized(lock) {
        try {
            logDebug("TrackBufferStop")
            streaming.notifyBufferStop()
        } catch (e: Exception) {
            logger.logError(e.localizedMessage ?: "", e)
        }
    }

    /**
     * Ends the session without taking lock and without catching, so an exception from notifyEnd
     * reaches the suspend caller.
     */
    override suspend fun flush(): ApiResult<Boolean, Error> {
        logDebug("EndMediaSession")
        streaming.notifyEnd()
        return ApiResult.Success(true)
    }

    /**
     * Sends pause only during an active ad break.
     */
    override fun onForeground() = synchronized(lock) {
        try {
            if (adBreakActive) {
                logDebug("TrackAdPause")
                streaming.notifyPause()
            }
        } catch (e: Exception) {
            logger.logError(e.localizedMessage ?: "", e)
        }
    }

    /**
     * Order matters: metadata and start position are set before notifyPlay so the play event
     * carries them. The builder is built at this point, so a clip URL added earlier by
     * sendMediaSummary is included.
     */
    override fun onBackground() = synchronized(lock) {
        try {
            logDebug("TrackPlay")
            streaming.setMetadata(contentMetadata?.build())
            applyStartPosition()
            streaming.notifyPlay()
        } catch (e: Exception) {
            logger.logError(e.localizedMessage ?: "", e)
        }
    }

    /**
     * Marks an ad break active, then ends the current segment with notifyEnd; from here, onAdEnd
     * and onForeground report play and pause.
     */
    override fun onSeekTo(breakName: String, positionMs: Long, positionInSeconds: Double) = synchronized(lock) {
        try {
            logDebug("TrackAdBreakStart")
            adBreakActive = true
            streaming.notifyEnd()
        } catch (e: Exception) {
            logger.logError(e.localizedMessage ?: "", e)
        }
    }

    /**
     * Replaces the content metadata with ad metadata built from these arguments, then notifies
     * play. For example, on non-live media with the preroll break name and 15.5 seconds, the ad
     * type is 211 and the length is 15500 ms.
     */
    override fun onMediaStart(adName: String, adId: String, adLength: Long, adLengthInSeconds: Double, breakName: String) = synchronized(lock) {
        try {
            logDebug("TrackAdStart")
            streaming.setMetadata(buildAdMetadata(adId, adLengthInSeconds, breakName).build())
            streaming.notifyPlay()
        } catch (e: Exception) {
            logger.logError(e.localizedMessage ?: "", e)
        }
    }

    /**
     * Sends notifyEnd to Comscore.
     */
    override fun onPlay() = synchronized(lock) {
        try {
            logDebug("TrackComplete")
            streaming.notifyEnd()
        } catch (e: Exception) {
            logger.logError(e.localizedMessage ?: "", e)
        }
    }

    /**
     * Sends a pause to Comscore.
     */
    override fun onPause() = synchronized(lock) {
        try {
            logDebug("TrackPause")
            streaming.notifyPause()
        } catch (e: Exception) {
            logger.logError(e.localizedMessage ?: "", e)
        }
    }

    /**
     * Sends a buffer start to Comscore.
     */
    override fun onResume() = synchronized(lock) {
        try {
            logDebug("TrackBufferStart")
            streaming.notifyBufferStart()
        } catch (e: Exception) {
            logger.logError(e.localizedMessage ?: "", e)
        }
    }

    /**
     * Adds the clip URL to the stored builder, so it appears at the next build; before
     * startMediaSession the builder is null and nothing happens.
     */
    override fun sendMediaSummary(mediaSummary: MediaSummary): Unit = synchronized(lock) {
        try {
            contentMetadata?.clipUrl(mediaSummary.mediaUri)
        } catch (e: Exception) {
            logger.logError(e.localizedMessage ?: "", e)
        }
    }

    private fun logDebug(message: String) {
        logger.log(LogLevel.DEBUG, TAG, message)
    }

    /**
     * Clears only the per-session ad and DVR state; qosProvider, mediaType and contentMetadata are
     * replaced by the caller.
     */
    private fun resetState() {
        adBreakActive = false
        lastDvrWindowLength = null
    }

    /**
     * Live media uses playedTimeMs as a DVR window offset. Otherwise bufferRatio is converted with
     * positionFromSeconds and passed as the start position. A null provider, QoS object or field
     * skips the call.
     */
    private fun applyStartPosition() {
        if (mediaType.isLive()) {
            qosProvider?.invoke()?.playedTimeMs?.toLong()?.let {
                logDebug("startFromDvrWindowOffset=$it")
                streaming.startFromDvrWindowOffset(it)
            }
        } else {
            qosProvider?.invoke()?.bufferRatio?.toDouble()?.let {
                logDebug("startFromPosition=${it.positionFromSeconds()}")
                streaming.startFromPosition(it.positionFromSeconds())
            }
        }
    }

    /**
     * Called once per startMediaSession; the returned builder is stored and later receives clipUrl
     * from sendMediaSummary.
     */
    abstract fun createContentMetadata(mediaName: String, mediaId: String, mediaLengthInSeconds: Double, mediaMeta: Map<String, String>): ContentMetadata.Builder

    /**
     * Links the ad to the content builder as it is at call time; before any session,
     * relatedContentMetadata receives null.
     */
    private fun buildAdMetadata(adId: String, adLengthInSeconds: Double, breakName: String): AdvertisementMetadata.Builder {
        return AdvertisementMetadata.Builder()
            .mediaType(resolveAdType(breakName))
            .uniqueId(idOrZero(adId))
            .length(secondsToMillis(adLengthInSeconds))
            .relatedContentMetadata(contentMetadata?.build())
    }

    // Comscore advertisement type codes
    private fun resolveAdType(breakName: String): Int = when {
        // The live check comes first, so live media gets 221 whatever the break name; an unmatched
        // break name on other media gets 200.
        mediaType.isLive()           -> 221
        breakName == Ad.PREROLL.breakName  -> 211
        breakName == Ad.MIDROLL.breakName  -> 212
        breakName == Ad.ENDROLL.breakName  -> 213
        else                              -> 200
    }

    /**
     * A null value becomes the literal placeholder "*null"; an empty string is returned unchanged.
     */
    protected fun String?.nullToPlaceholder(): String = this ?: "*null"

    /**
     * Parses ISO local-date text; null or malformed input yields null instead of an exception.
     */
    protected fun parseDate(value: String?): LocalDate? = try { LocalDate.parse(value) } catch (_: Exception) { null }

    /**
     * Parses ISO local-time text; null or malformed input yields null.
     */
    protected fun parseTime(value: String?): LocalTime? = try { LocalTime.parse(value) } catch (_: Exception) { null }

    // Comscore content type codes
    protected fun mapMediaTypeCode(mediaTypeCode: String?): Int =
        when (mediaTypeCode) {
            "LONG_FORM_ON_DEMAND" -> 112
            "LIVE"                -> 113
            else                  -> 111
        }

    /**
     * Zero or negative lengths give 0; other values are truncated, for example 12.3456 s gives
     * 12345 ms.
     */
    protected fun secondsToMillis(mediaLengthInSeconds: Double): Long =
        if (mediaLengthInSeconds <= 0.0) 0L else (mediaLengthInSeconds * 1000).toLong()

    /**
     * Blank ids, including whitespace-only ones, become "0"; other ids pass through untrimmed.
     */
    protected fun idOrZero(id: String): String = if (id.isBlank()) "0" else id

    companion object {
        /**
         * Log tag used by logDebug.
         */
        private val TAG: String = AbstractComscoreSession::class.java.simpleName
    }
}

/*
 * Translates player and Media3 playback callbacks into calls on a PlaybackEventListener,
 * converting the player's media, playback and page models into analytics models along the way.
 * Media request and readiness events go through toMediaInfo and toPlaybackContext. An event is
 * sent only when both conversions succeed; a null input is logged and dropped.
 * onPlayerStateChanged is the only place that stores the CurrentMediaCallback and starts or stops
 * the progress timer, so reportProgress, whether called by timer ticks or by loading and timeline
 * events, does nothing until that method has run once. The first rendered frame also launches a
 * Floodlight track call on a coroutine scope.
 */
package player.analytics

import androidx.media3.common.Format
import androidx.media3.exoplayer.DecoderCounters
import androidx.media3.exoplayer.DecoderReuseEvaluation
import androidx.media3.exoplayer.analytics.AnalyticsListener
import app.logging2.Logger
import app.media.analytics.PlaybackEventListener
import app.player.events.PlayerListener
import app.timer.CallbackCountDownTimer
import tracking.ActivityComponent
import com.syvetro.fx.analytics.models.media.MediaInfo
import com.syvetro.fx.analytics.models.media.MediaSummary
import com.syvetro.fx.analytics.models.media.MediaType
import com.syvetro.fx.analytics.models.media.PageContext
import com.syvetro.fx.analytics.models.media.PlaybackContext
import com.syvetro.fx.analytics.models.player.Player
import com.syvetro.fx.analytics.models.player.PlayerState
import com.syvetro.fx.core.models.DefaultLogServiceTag
import com.syvetro.fx.player.analytics.models.AnalyticsMediaInfo
import com.syvetro.fx.player.analytics.models.AnalyticsMediaType
import com.syvetro.fx.player.analytics.models.AnalyticsPageContext
import com.syvetro.fx.player.analytics.models.AnalyticsPlaybackContext
import com.syvetro.fx.player.controller.models.PlayerControllerState
import com.syvetro.fx.player.media.models.MediaInfo as PlayerMediaInfo
import com.syvetro.fx.player.media.models.PlayableMedia
import controller.playback.CurrentMediaCallback
import dispatch.DefaultDispatcherProvider
import dispatch.DispatcherProvider
import floodlight.FloodLightTracker
import kotlin.math.abs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import player.core.OttMediaInfo

/**
 * The default applicationScope runs on the IO dispatcher under a SupervisorJob, so a failed child
 * job does not cancel the scope for later launches. A caller can pass its own scope or dispatchers
 * to control where the Floodlight call runs.
 */
class PlayerEventsToAnalyticsAdapter(
    private val analyticsListener: PlaybackEventListener,
    private val logger: Logger,

    mediaViewTracker: ActivityComponent? = null,
    private val floodlightService: FloodLightTracker? = null,

    private val dispatchers: DispatcherProvider = DefaultDispatcherProvider(),
    private val applicationScope: CoroutineScope = CoroutineScope(SupervisorJob() + dispatchers.ioDispatcher)
): PlayerListener {

    /**
     * This is null until the first onPlayerStateChanged. After that it always holds the callback
     * from the most recent state change, and every progress snapshot is read from it.
     */
    private var currentMediaCallback: CurrentMediaCallback? = null
    /**
     * This is non-null only while the last reported state was PLAYING_CONTENT or PLAYING_AD.
     */
    private var progressTimer: CallbackCountDownTimer? = null // Timer that reports the progress every [TIMER_INTERVAL_IN_MS]

    /**
     * Returns null and logs an error when there is no analytics info, and callers then skip their
     * event.
     */
    private fun toMediaInfo(analyticsMediaInfo: AnalyticsMediaInfo?): MediaInfo? {
        return if(analyticsMediaInfo == null) {
            logger.logError(LOG_TAG, NullPointerException("AnalyticsInfo is null, cannot build AnalyticsMediaInfo"))
            null
        } else {
            MediaInfo(
                type = when (analyticsMediaInfo.type) {
                    AnalyticsMediaType.AUDIOBOOK -> MediaType.AUDIOBOOK
                    AnalyticsMediaType.PROGRAMME_EPISODE_AUDIO -> MediaType.PROGRAMME_EPISODE_AUDIO
                    AnalyticsMediaType.LIVE_AUDIO -> MediaType.LIVE_AUDIO
                    AnalyticsMediaType.VIDEO_TOU_TV -> MediaType.VIDEO_TOU_TV
                    AnalyticsMediaType.LIVE_TOU_TV -> MediaType.LIVE_TOU_TV
                    AnalyticsMediaType.WEBRADIO -> MediaType.WEBRADIO
                    AnalyticsMediaType.PODCAST -> MediaType.PODCAST
                    AnalyticsMediaType.ALBUM -> MediaType.ALBUM
                    AnalyticsMediaType.WEBRADIO_ANNOUNCEMENT -> MediaType.WEBRADIO_ANNOUNCEMENT
                    AnalyticsMediaType.PROGRAMME_CLIP_AUDIO -> MediaType.PROGRAMME_CLIP_AUDIO
                    AnalyticsMediaType.RC_VIDEO -> MediaType.RC_VIDEO
                    AnalyticsMediaType.RC_VIDEO_LIVE -> MediaType.RC_VIDEO_LIVE
                    AnalyticsMediaType.RC_AUDIO -> MediaType.RC_AUDIO
                    AnalyticsMediaType.RC_AUDIO_LIVE -> MediaType.RC_AUDIO_LIVE
                    AnalyticsMediaType.RC_VIDEO_PVR_LIVE -> MediaType.RC_VIDEO_PVR_LIVE
                    AnalyticsMediaType.RC_VIDEO_PVR_TRANSITION -> MediaType.RC_VIDEO_PVR_TRANSITION
                    AnalyticsMediaType.RC_VIDEO_PVR_VOD -> MediaType.RC_VIDEO_PVR_VOD
                },
                id = analyticsMediaInfo.id,
                name = analyticsMediaInfo.title,
                description = analyticsMediaInfo.description,
                source = analyticsMediaInfo.source,
                category = analyticsMediaInfo.category,
                genre = analyticsMediaInfo.genre,
                tags = analyticsMediaInfo.tags,
                metadata = analyticsMediaInfo.extraInfo?.mapNotNull { (key, value) -> value?.let { key to it } }?.toMap()
            )
        }
    }

    /**
     * Like toMediaInfo, this returns null after logging when the context is missing, which
     * suppresses the caller's event.
     */
    private fun toPlaybackContext(playbackContext: AnalyticsPlaybackContext?, mediaInfo: PlayerMediaInfo): PlaybackContext? {
        return if(playbackContext == null) {
            logger.logError(LOG_TAG, NullPointerException("AnalyticsPlaybackContext is null, cannot build PlaybackContext"))
            null
        } else {
            PlaybackContext(
                isSeekable = !playbackContext.isLive,
                isPlaybackCompleted = playbackContext.isCompleted,
                isVideo = ((mediaInfo as? OttMediaInfo)?.durationInMs ?: 0L) > 0L,
                pageContext = toPageContext(playbackContext.pageContext)
            )
        }
    }

    /**
     * Each getter returns a function that is invoked to read the current value. All values are
     * clamped to be non-negative, so a position of -200 is reported as 0.
     */
    private fun reportProgress() {
        currentMediaCallback?.let {
            analyticsListener.onPlaybackProgress(
                it.getPositionInMs()().coerceIn(0L, Long.MAX_VALUE),
                it.getDurationInMs()().coerceIn(0L, Long.MAX_VALUE),
                it.getWindowDurationInMs()().coerceIn(0L, Long.MAX_VALUE),
                abs(it.getLiveOffsetInMs()()).coerceIn(0L, Long.MAX_VALUE),
                it.getSegmentCount()().coerceIn(0, Int.MAX_VALUE)
            )
        }
    }

    private fun startProgressTimer() {
        // Cancelling first keeps a single timer running when consecutive playing states arrive,
        // for example PLAYING_AD followed by PLAYING_CONTENT.
        progressTimer?.cancel()
        progressTimer = CallbackCountDownTimer.Builder()
            .setTotalCountDownTime(TIMER_TOTAL_DURATION_IN_MS)
            .setCountDownInterval(TIMER_INTERVAL_IN_MS)
            .setOnTick { reportProgress() }
            .build()
        progressTimer?.start()
    }

    private fun stopProgressTimer() {
        progressTimer?.cancel()
        progressTimer = null
    }

    /**
     * The result is always non-null. A null page context yields a PageContext whose fields are all
     * null.
     */
    private fun toPageContext(pageContext: AnalyticsPageContext?): PageContext {
        return PageContext(
            pageNomPage = pageContext?.name,
            pageSection = pageContext?.type,
            pageIdMedia = pageContext?.id,
            additionalMetadata = pageContext?.let {
                // Keys whose value is null are removed, so the map can be empty but is never null
                // when a page context exists.
                mapOf("url" to it.url, "path" to it.path, "title" to it.title, "language" to it.language, "station" to it.station)
                    .mapNotNull { (key, value) -> value?.let { key to it } }.toMap()
            }
        )
    }

    override fun onAdBreakCompleted(breakIndex: Int, adCount: Int, startTime: Double, duration: Double) {
        analyticsListener.onMediaStarted()
    }

    override fun onAdBreakStarted(breakIndex: Int, adCount: Int, startTime: Double, duration: Double) {
        analyticsListener.onAdProgress(breakIndex.toLong(), startTime)
    }

    override fun onAdCompleted(adId: String, adIndex: Int, adCount: Int, startTime: Double, position: Int, duration: Double) {
        analyticsListener.onMediaStopped()
    }

    override fun onAdStarted(adId: String, adIndex: Int, adCount: Int, startTime: Double, position: Int, duration: Double) {
        analyticsListener.onSegmentLoaded(adId, adIndex.toLong(), startTime, duration)
    }

    override fun onAudioDisabled(eventTime: AnalyticsListener.EventTime, decoderCounters: DecoderCounters) {
        analyticsListener.onFullscreenChanged(false)
    }

    override fun onAudioEnabled(eventTime: AnalyticsListener.EventTime, decoderCounters: DecoderCounters) {
        analyticsListener.onFullscreenChanged(true)
    }

    override fun onAudioUnderrun(eventTime: AnalyticsListener.EventTime, index: Int, bufferSizeMs: Long, elapsedSinceLastFeedMs: Long) {
        analyticsListener.onQualityChanged(index, bufferSizeMs, elapsedSinceLastFeedMs)
    }

    override fun onBandwidthEstimate(
        eventTime: AnalyticsListener.EventTime,
        index: Int,
        totalBytesLoaded: Long,
        bitrate: Long
    ) {
        analyticsListener.onSeekPositionChanged(bitrate)
    }

    override fun onDroppedVideoFrames(eventTime: AnalyticsListener.EventTime, count: Int, elapsedMs: Long) {
        analyticsListener.onAudioTrackChanged(count)
    }

    override fun onForwardTapped() {
        analyticsListener.onForwardTapped()
    }

    override fun onLoadingChanged(eventTime: AnalyticsListener.EventTime, isLoading: Boolean) {
        reportProgress()
        analyticsListener.onBufferingChanged(isLoading)
    }

    /**
     * Both conversions must succeed for a summary to be sent. hasDuration reuses the isVideo flag
     * computed from the media's duration.
     */
    override fun onMediaReady(mediaInfo: PlayerMediaInfo, playableMedia: PlayableMedia, context: AnalyticsPlaybackContext?) {
        toMediaInfo(mediaInfo.analyticsLiveMediaInfo)?.let { analyticsMediaInfo ->
            toPlaybackContext(context, mediaInfo)?.let { context ->
                analyticsListener.onMediaSummary(
                    MediaSummary(
                        mediaInfo = analyticsMediaInfo,
                        mediaUri = playableMedia.mediaUri.toString(),
                        hasDuration = context.isVideo)
                )
            }
        }
    }

    override fun onMediaRequested(mediaInfo: PlayerMediaInfo, context: AnalyticsPlaybackContext?) {
        // The completed state is sent before onMediaLoaded and independently of the conversions
        // below, so it is reported even when the media info or playback context is missing.
        context?.let {
            if(it.isCompleted) {
                analyticsListener.onPlayerStateChanged(PlayerState.PLAYBACK_COMPLETED)
            }
        }
        toMediaInfo(mediaInfo.analyticsLiveMediaInfo)?.let { analyticsMediaInfo ->
            toPlaybackContext(context, mediaInfo)?.let { playbackContext ->
                analyticsListener.onMediaLoaded(analyticsMediaInfo, playbackContext)
            }
        }
    }

    override fun onNextTrackTapped() {
        analyticsListener.onNextTrackTapped()
    }

    override fun onPauseTapped() {
        analyticsListener.onPauseTapped()
    }

    override fun onPlayTapped() {
        analyticsListener.onPlayTapped()
    }

    override fun onPlayerStateChanged(playerState: PlayerControllerState, currentMediaCallback: CurrentMediaCallback) {
        // Stored first so that the immediate reportProgress below, and later timer ticks, read
        // from this callback.
        this.currentMediaCallback = currentMediaCallback

        // States without a branch, including any added to PlayerControllerState later, map to
        // OTHERS.
        val newState = when(playerState) {
            PlayerControllerState.IDLE -> PlayerState.NO_SOURCE
            PlayerControllerState.MEDIA_PLAYABLE -> PlayerState.READY_TO_PLAY
            PlayerControllerState.BUFFERING -> PlayerState.BUFFERING
            PlayerControllerState.PLAYING_CONTENT -> PlayerState.PLAYING_CONTENT
            PlayerControllerState.PLAYING_AD -> PlayerState.PLAYING_AD
            PlayerControllerState.PAUSED -> PlayerState.PAUSED
            PlayerControllerState.END_OF_MEDIA -> PlayerState.PLAYBACK_COMPLETED
            PlayerControllerState.END_OF_PLAYLIST -> PlayerState.PLAYLIST_PLAYBACK_COMPLETED
            else -> PlayerState.OTHERS
        }

        // Example: BUFFERING maps to BUFFERING, which cancels the timer. One snapshot is still
        // sent immediately below, and then the state is sent.
        if (newState == PlayerState.PLAYING_CONTENT || newState == PlayerState.PLAYING_AD) {
            startProgressTimer()
        } else {
            stopProgressTimer()
        }

        // The snapshot goes out before the new state, so the listener receives the position as it
        // was at the transition.
        reportProgress()
        analyticsListener.onPlayerStateChanged(newState)
    }

    override fun onPlayerStopping() {
        analyticsListener.onAdBreakEnded()
    }

    override fun onPlayerTypeChanged(type: Int) {
        // Player type 4 is the advertisement player
        analyticsListener.onPlayerAttached(when(type) {
            // Any other value, including an unknown one, is reported as CONTENT.
            4 -> Player.ADVERTISEMENT
            else -> Player.CONTENT
        })
    }

    override fun onPreviousTrackTapped() {
        analyticsListener.onPreviousTrackTapped()
    }

    override fun onRenderedFirstFrame(eventTime: AnalyticsListener.EventTime, output: Any, renderTimeMs: Long) {
        analyticsListener.onSessionEnd()
        // The launch is not awaited, so this callback returns before tracking runs. A null
        // floodlightService makes the job do nothing.
        applicationScope.launch(dispatchers.ioDispatcher) {
            floodlightService?.track()
        }
    }

    override fun onRewindTapped() {
        analyticsListener.onRewindTapped()
    }

    override fun onSeekPressed() {
        analyticsListener.onSeekPressed()
    }

    override fun onSeekReleased() {
        analyticsListener.onSeekReleased()
    }

    override fun onTimelineChanged(eventTime: AnalyticsListener.EventTime, reason: Int) {
        // A snapshot is taken from the last stored callback, if one exists, before the listener
        // call.
        reportProgress()
        analyticsListener.onAdBreakStarted()
    }

    override fun onVideoDisabled(eventTime: AnalyticsListener.EventTime, decoderCounters: DecoderCounters) {
        analyticsListener.onMutedChanged(false)
    }

    override fun onVideoEnabled(eventTime: AnalyticsListener.EventTime, decoderCounters: DecoderCounters) {
        analyticsListener.onMutedChanged(true)
    }

    override fun onVideoInputFormatChanged(eventTime: AnalyticsListener.EventTime, format: Format, decoderReuseEvaluation: DecoderReuseEvaluation?) {
        analyticsListener.onVolumeChanged(format.bitrate.toDouble())
    }

    companion object {
        /**
         * Built once when the class loads and shared by the two null-input error logs.
         */
        private val LOG_TAG: String = DefaultLogServiceTag.create("Service", PlayerEventsToAnalyticsAdapter::class.java.simpleName)

        // Report progress every second
        private const val TIMER_INTERVAL_IN_MS = 1000L

        // Max playback duration for tracking purposes: 24h
        private const val TIMER_TOTAL_DURATION_IN_MS = 3600L * 24L * 1000L
    }

}

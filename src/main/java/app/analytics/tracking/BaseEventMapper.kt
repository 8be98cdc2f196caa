/*
 * Turns player callbacks into Logstash player events, for one playback session at a time.
 * onMediaRequested opens a session and resets its counters. onPlayerStateChanged tracks content
 * time, rebuffering and the first frame. The error, seek, bandwidth and ad callbacks update the
 * shared state that later infos read. onPlayerStopping reports the stop and clears the media, so
 * send drops further events until the next request. Subclasses supply only the twelve map
 * functions from info to PlayerEvent.
 */
package app.analytics.tracking

import activity.AppStateService
import android.os.SystemClock
import androidx.media3.common.C
import androidx.media3.exoplayer.ExoPlaybackException
import androidx.media3.exoplayer.analytics.AnalyticsListener
import app.logging2.Logger
import app.player.events.PlayerListener
import com.syvetro.fx.analytics.player.models.AdBreakCompletedInfo
import com.syvetro.fx.analytics.player.models.AdBreakStartedInfo
import com.syvetro.fx.analytics.player.models.AdCompletedInfo
import com.syvetro.fx.analytics.player.models.AdStartedInfo
import com.syvetro.fx.analytics.player.models.AdTappedInfo
import com.syvetro.fx.analytics.player.models.BufferUnderRunInfo
import com.syvetro.fx.analytics.player.models.CurrentMedia
import com.syvetro.fx.analytics.player.models.DrmSessionExpiredInfo
import com.syvetro.fx.analytics.player.models.MediaErrorOccurredInfo
import com.syvetro.fx.analytics.player.models.MediaPreparedInfo
import com.syvetro.fx.analytics.player.models.MediaRequestedInfo
import com.syvetro.fx.analytics.player.models.MediaStartedInfo
import com.syvetro.fx.analytics.player.models.MediaStoppedInfo
import com.syvetro.fx.logstash.player.models.PlayerEvent
import com.syvetro.fx.player.analytics.models.AnalyticsPlaybackContext
import com.syvetro.fx.player.controller.models.PlayerControllerState
import com.syvetro.fx.player.controller.models.PlayerException
import com.syvetro.fx.player.media.models.MediaInfo
import com.syvetro.fx.player.media.models.PlayableMedia
import controller.playback.CurrentMediaCallback
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import logstash.api.LogstashService
import network2.NetworkMonitor

/**
 * The player listener behind a Logstash event mapper. It keeps the state of the playback session in
 * progress (its id, request time, content and seek times, ad and buffering state, the last bandwidth
 * estimate and error), turns the player's callbacks into the session's event infos, and hands each
 * event the subclass maps to the Logstash service, one at a time and in order.
 */
abstract class BaseEventMapper<T : MediaInfo>(
    private val logstashService: LogstashService,
    private val connectivityService: NetworkMonitor,
    private val logger: Logger,
    private val appStateService: AppStateService,
) : PlayerListener {

    /**
     * Each map turns a session info holding the typed media into the subclass's PlayerEvent. send
     * catches and logs anything a map throws, so a failing map loses only that one event.
     */
    abstract fun mapMediaRequested(media: MediaRequestedInfo<T>): PlayerEvent.MediaRequested
    abstract fun mapMediaPrepared(media: MediaPreparedInfo<T>): PlayerEvent.MediaPrepared
    abstract fun mapMediaStarted(media: MediaStartedInfo<T>): PlayerEvent.MediaStarted
    abstract fun mapMediaStopped(eventInfo: MediaStoppedInfo<T>): PlayerEvent.MediaStopped
    abstract fun mapMediaErrorOccurred(eventInfo: MediaErrorOccurredInfo<T>): PlayerEvent.MediaErrorOccurred
    abstract fun mapBufferUnderrunResumed(eventInfo: BufferUnderRunInfo<T>): PlayerEvent.MediaBufferUnderrunResumed
    abstract fun mapDrmSessionExpired(media: DrmSessionExpiredInfo<T>): PlayerEvent.DrmSessionExpired
    abstract fun mapAdStarted(eventInfo: AdStartedInfo<T>): PlayerEvent.AdStarted
    abstract fun mapAdCompleted(eventInfo: AdCompletedInfo<T>): PlayerEvent.AdCompleted
    abstract fun mapAdTapped(eventInfo: AdTappedInfo<T>): PlayerEvent.AdTapped
    abstract fun mapAdBreakStarted(eventInfo: AdBreakStartedInfo<T>): PlayerEvent.AdBreakStarted
    abstract fun mapAdBreakCompleted(eventInfo: AdBreakCompletedInfo<T>): PlayerEvent.AdBreakCompleted

    /**
     * limitedParallelism(1) lets the IO scope run one send at a time, in the order they were
     * launched. The SupervisorJob keeps a failed child from cancelling the scope.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO.limitedParallelism(1))

    /**
     * An empty CurrentMedia means no session is open. send drops events until onMediaRequested
     * fills it, and onPlayerStopping empties it again.
     */
    private var current = CurrentMedia<T>()
    /**
     * A new random UUID for each request, shared by every event of that session.
     */
    private var sessionId = ""
    private var isLive = false
    /**
     * Wall-clock start, used only by MediaStopped. The durations use the monotonic elapsedRealtime
     * from now(), so a change of the device clock cannot skew them.
     */
    private var startTimestamp = 0L
    private var playerState = PlayerControllerState.IDLE
    /**
     * The last callback passed to onPlayerStateChanged; until one arrives, position() reports 0.
     */
    private var mediaCallback: CurrentMediaCallback? = null
    /**
     * contentStartMs marks when the current stretch of content began, and streamingDuration sums
     * the stretches that have finished.
     */
    private var contentStartMs = 0L
    private var streamingDuration = 0L
    private var lastPlaybackPosition = 0L
    /**
     * Zero means no rebuffer is open. Otherwise it holds the time the rebuffer began, and
     * bufferPlayheadMs holds the position at that time.
     */
    private var bufferStartMs = 0L
    private var bufferPlayheadMs = 0L
    private var isSeeking = false
    private var seekStartMs = 0L
    /**
     * Total ms spent seeking in the session, summed over each press and release.
     */
    private var seekTimeMs = 0L
    private var isPlayingAd = false
    /**
     * Counts the breaks started in the session and is sent as the number of each break.
     */
    private var adBreaksStarted = 0
    private var bandwidthKbps = 0L
    private var lastError: Throwable? = null
    private var isReplayAttempted = false
    private var isReplay = false

    private fun now() = SystemClock.elapsedRealtime()

    /**
     * getPositionInMs gives a provider that is invoked here, so each call reads the position as it
     * is now.
     */
    private fun position(): Long = mediaCallback?.getPositionInMs()?.invoke() ?: 0L

    /** Content played so far in the session, in ms, counting the stretch in progress. */
    private fun streamed(): Long =
        streamingDuration + if (playerState == PlayerControllerState.PLAYING_CONTENT) now() - contentStartMs else 0L

    /** Maps on the caller's thread (a failure is logged, not thrown at the player), sends in order off it. */
    private fun send(map: (T) -> PlayerEvent) {
        // With no media there is no open session, either before a request or after a stop, so the
        // event is dropped without being mapped.
        val media = current.mediaInfo ?: return
        val event = try {
            // The map runs now, on the caller's thread, so it reads the session state of this
            // callback, not the state when the coroutine runs.
            map(media)
        } catch (e: Exception) {
            logger.logError("The player event of session $sessionId could not be mapped", e)
            return
        }
        scope.launch {
            try {
                logstashService.send(event)
            } catch (e: Exception) {
                logger.logError("The player event ${event.eventType} could not be queued", e)
            }
        }
    }

    /**
     * The cast cannot be checked at runtime because of type erasure, so current.mediaInfo holds
     * whatever MediaInfo the player passes.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onMediaRequested(mediaInfo: MediaInfo, analyticsPlaybackContext: AnalyticsPlaybackContext?) {
        // The request time set here is the base for the prepare and start latencies and for the
        // stop duration.
        current = CurrentMedia(mediaInfo = mediaInfo as T, onMediaRequestedTimeMs = now())
        sessionId = UUID.randomUUID().toString()
        isLive = analyticsPlaybackContext?.isLive ?: false
        startTimestamp = System.currentTimeMillis()
        playerState = PlayerControllerState.MEDIA_LIST_REQUESTED
        // Each per-session field is reset here. contentStartMs, bufferPlayheadMs and seekStartMs
        // are not, but each is rewritten before it is read. bandwidthKbps is kept, so the last
        // estimate carries into the new session.
        streamingDuration = 0L
        lastPlaybackPosition = 0L
        bufferStartMs = 0L
        isSeeking = false
        seekTimeMs = 0L
        isPlayingAd = false
        adBreaksStarted = 0
        lastError = null
        isReplayAttempted = false
        // A media asked for again after it was played to the end is a replay.
        isReplay = analyticsPlaybackContext?.isCompleted == true
        send { mapMediaRequested(MediaRequestedInfo(sessionId, it, null)) }
    }

    override fun onMediaReady(mediaInfo: MediaInfo, playableMedia: PlayableMedia, playbackContext: AnalyticsPlaybackContext?) {
        // The media is stored so each later info carries it. Prepare latency counts from the
        // request: a request at 10000 ms and ready at 10850 ms gives 850.
        current = current.copy(playableMedia = playableMedia)
        send { mapMediaPrepared(MediaPreparedInfo(sessionId, it, playableMedia, now() - current.onMediaRequestedTimeMs)) }
    }

    override fun onPlayerStateChanged(playerState: PlayerControllerState, currentMediaCallback: CurrentMediaCallback) {
        mediaCallback = currentMediaCallback
        // The order matters: the finished content stretch and the position are recorded while the
        // old state is still known, and only then is the new state stored and events sent.
        val previous = this.playerState
        val time = now()
        // Example: content plays from 5000 to 65000 ms and the state then becomes BUFFERING.
        // streamingDuration grows by 60000, and lastPlaybackPosition keeps the position at that
        // switch.
        if (previous == PlayerControllerState.PLAYING_CONTENT && playerState != previous) {
            streamingDuration += time - contentStartMs
            lastPlaybackPosition = position()
        }
        // This runs only on entering content, so repeated PLAYING_CONTENT reports do not restart
        // the stretch.
        if (playerState == PlayerControllerState.PLAYING_CONTENT && previous != playerState) contentStartMs = time
        // Other states, such as BUFFERING, leave isPlayingAd as it was, so a rebuffer during an ad
        // is reported as one.
        if (playerState == PlayerControllerState.PLAYING_AD) isPlayingAd = true
        if (playerState == PlayerControllerState.PLAYING_CONTENT) isPlayingAd = false
        this.playerState = playerState
        // The state is tracked even without a session, but events need one.
        if (current.mediaInfo == null) return

        // Any state other than these, such as a pause, closes an open rebuffer without reporting
        // it.
        when (playerState) {
            // Only rebuffers after the first content frame count, since startup buffering falls
            // inside the start latency. A second BUFFERING while one is open keeps the first start
            // time.
            PlayerControllerState.BUFFERING -> if (current.isFirstFrameDisplayed && bufferStartMs == 0L) {
                bufferStartMs = time
                bufferPlayheadMs = position()
            }
            PlayerControllerState.PLAYING_CONTENT, PlayerControllerState.PLAYING_AD -> {
                // Starting playback of content or of an ad closes an open rebuffer.
                if (bufferStartMs != 0L) sendBufferUnderrun(time)
                // MediaStarted is sent once per session, with the time since the request: a
                // request at 2000 ms and the first frame at 3400 ms give 1400.
                if (playerState == PlayerControllerState.PLAYING_CONTENT && !current.isFirstFrameDisplayed) {
                    current = current.copy(isFirstFrameDisplayed = true)
                    send { mapMediaStarted(MediaStartedInfo(sessionId, it, current.playableMedia, isReplay, time - current.onMediaRequestedTimeMs)) }
                }
            }
            else -> bufferStartMs = 0L
        }
    }

    private fun sendBufferUnderrun(time: Long) {
        // The duration is taken before bufferStartMs is cleared: buffering from 40000 to 42500 ms
        // gives 2500. With no media, the method returns before clearing it.
        val underrun = BufferUnderRunInfo(
            sessionId, current.mediaInfo ?: return, current.playableMedia, playheadMs = bufferPlayheadMs, positionMs = position(),
            bufferUnderrunDurationMs = time - bufferStartMs, connectionType = connectivityService.getConnectionType(),
            isLive = isLive, isSeeking = isSeeking, streamingDuration = streamed(), bandwidthKbps = bandwidthKbps,
            isPlayingAd = isPlayingAd, seekTimeMs = seekTimeMs,
        )
        bufferStartMs = 0L
        send { mapBufferUnderrunResumed(underrun) }
    }

    override fun onPlayerError(error: PlayerException) {
        // The error is kept so that the MediaStopped of the same session carries it.
        lastError = error
        // The player retries a silent-retry error once more before the user sees it.
        if (error is PlayerException.SilentRetry && error.isRetryEnabled()) isReplayAttempted = true
        // Walks the cause chain for the first renderer ExoPlaybackException. Its format and
        // support level fill the codec fields, which stay empty strings for any other error.
        // codecIsSupported is "true" only when the format is FORMAT_HANDLED.
        val rendererError = generateSequence<Throwable>(error) { it.cause }.filterIsInstance<ExoPlaybackException>()
            .firstOrNull { it.type == ExoPlaybackException.TYPE_RENDERER }
        val format = rendererError?.rendererFormat
        send {
            mapMediaErrorOccurred(
                MediaErrorOccurredInfo(
                    sessionId, it, current.playableMedia, error, positionMs = position(),
                    connectionType = connectivityService.getConnectionType(), streamingDuration = streamed(),
                    isReplayAttempted = isReplayAttempted, isErrorVisible = appStateService.isAppRunningInForeground(),
                    lastPlaybackPosition = lastPlaybackPosition, source = if (isPlayingAd) "ad" else "content",
                    errorRequestId = UUID.randomUUID().toString(), errorOccurredOutsideLoadingScreen = current.isFirstFrameDisplayed,
                    bandwidthKbps = bandwidthKbps, isPlayingAd = isPlayingAd, isSeeking = isSeeking, seekTimeMs = seekTimeMs,
                    codecMimetype = format?.sampleMimeType.orEmpty(), codecIdentifiant = format?.codecs.orEmpty(),
                    codecIsSupported = rendererError?.let { (it.rendererFormatSupport == C.FORMAT_HANDLED).toString() }.orEmpty(),
                )
            )
        }
    }

    override fun onPlayerStopping() {
        // While content plays, the position is read from the player. Otherwise it is the position
        // saved when content last stopped playing.
        val position = if (playerState == PlayerControllerState.PLAYING_CONTENT) position() else lastPlaybackPosition
        send {
            mapMediaStopped(
                MediaStoppedInfo(
                    sessionId, it, current.playableMedia, lastError, connectionType = connectivityService.getConnectionType(),
                    duration = now() - current.onMediaRequestedTimeMs, playerState = playerState,
                    isReplayAttempted = isReplayAttempted, lastPlaybackPosition = position, streamingDuration = streamed(),
                    bandwidthKbps = bandwidthKbps, isPlayingAd = isPlayingAd, seekTimeMs = seekTimeMs, startTimestamp = startTimestamp,
                )
            )
        }
        // This ends the session: send drops everything that follows until the next
        // onMediaRequested, which is where the rest of the state is reset.
        current = CurrentMedia()
    }

    override fun onDrmSessionExpired() {
        send { mapDrmSessionExpired(DrmSessionExpiredInfo(sessionId, it, current.playableMedia)) }
    }

    override fun onSeekPressed() {
        isSeeking = true
        seekStartMs = now()
    }

    override fun onSeekReleased() {
        // A release without a press adds nothing. A press at 7000 ms and a release at 9500 ms add
        // 2500 ms.
        if (isSeeking) seekTimeMs += now() - seekStartMs
        isSeeking = false
    }

    /** The estimate comes in bits per second. */
    override fun onBandwidthEstimate(eventTime: AnalyticsListener.EventTime, totalLoadTimeMs: Int, totalBytesLoaded: Long, bitrateEstimate: Long) {
        // Integer division drops the remainder: 4500999 bps gives 4500 kbps.
        bandwidthKbps = bitrateEstimate / 1000
    }

    // The ad callbacks get what PlayerEventForwarder passes: for a single ad, the ad's duration in the fourth
    // (fifth when tapped) place and its break's position last, both in ms; offsets and ad durations go on in seconds.
    override fun onAdStarted(adId: String, adIndex: Int, adCount: Int, adBreakPositionInMs: Double, adBreakIndex: Int, adPositionInMs: Double) {
        isPlayingAd = true
        // The ms values are divided by 1000 into seconds: adBreakPositionInMs 300000.0 becomes
        // 300.0.
        send { mapAdStarted(AdStartedInfo(sessionId, it, current.playableMedia, adId, adPositionInMs / 1000, adIndex, adBreakIndex, adCount, adBreakPositionInMs / 1000)) }
    }

    override fun onAdCompleted(adId: String, adIndex: Int, adCount: Int, adBreakPositionInMs: Double, adBreakIndex: Int, adPositionInMs: Double) {
        isPlayingAd = false
        send { mapAdCompleted(AdCompletedInfo(sessionId, it, current.playableMedia, adId, adPositionInMs / 1000, adIndex, adBreakIndex, adCount, adBreakPositionInMs / 1000)) }
    }

    /**
     * The parameters come in a different order from onAdStarted, with the break index before the
     * break position.
     */
    override fun onAdTapped(adId: String, adIndex: Int, adCount: Int, adBreakIndex: Int, adBreakPositionInMs: Double, adPositionInMs: Double) {
        send { mapAdTapped(AdTappedInfo(sessionId, it, current.playableMedia, adId, adPositionInMs / 1000, adIndex, adBreakIndex, adCount, adBreakPositionInMs / 1000)) }
    }

    override fun onAdBreakStarted(adBreakIndex: Int, adCount: Int, adBreakPositionInMs: Double, adBreakDurationInMs: Double) {
        // The count goes up before send, so the first break of a session is reported as 1, and its
        // completion reports the same count.
        adBreaksStarted++
        send { mapAdBreakStarted(AdBreakStartedInfo(sessionId, it, current.playableMedia, adBreakPositionInMs / 1000, adBreakIndex, adBreaksStarted, adBreakDurationInMs, adCount)) }
    }

    override fun onAdBreakCompleted(adBreakIndex: Int, adCount: Int, adBreakPositionInMs: Double, adBreakDurationInMs: Double) {
        // The break position is sent in seconds, but adBreakDurationInMs is passed on unchanged in
        // ms.
        send { mapAdBreakCompleted(AdBreakCompletedInfo(sessionId, it, current.playableMedia, adBreakPositionInMs / 1000, adBreakIndex, adBreaksStarted, adBreakDurationInMs, adCount)) }
    }
}

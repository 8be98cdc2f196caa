/*
 * Turns player and ad callbacks into named Firebase analytics events, each carrying the current
 * session id in a Bundle. startMediaSession must run first: it asks MediaEventLayer for a session
 * id and stores it, along with the QoS provider that supplies the buffer ratio. Every later
 * callback re-applies the fixed user properties and logs one event under the stored id. Some
 * callbacks run under a shared lock and log their own exceptions. The other callbacks run without
 * the lock and let exceptions reach the caller. flush emits the closing mediaEnd event.
 */
package app.firebase

import android.os.Bundle
import analytics.events.AnalyticsLogger
import analytics5.MediaTracker
import app.logging2.Logger
import com.syvetro.fx.analytics.models.media.MediaQos
import com.syvetro.fx.analytics.models.media.MediaSummary
import com.syvetro.fx.analytics.models.media.MediaType
import com.syvetro.fx.core.models.LogLevel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import dispatch.DefaultDispatcherProvider
import dispatch.DispatcherProvider
import mediaevents.MediaEventLayer
import result.ApiResult
import kotlin.coroutines.CoroutineContext

class FirebaseMediaTracker(
    private val playerName: String,
    private val userProperties: Map<String, String>,
    private val firebaseService: AnalyticsLogger,
    private val mediaEventService: MediaEventLayer,
    private val logger: Logger,
    private val dispatchers: DispatcherProvider = DefaultDispatcherProvider(),
) : MediaTracker,
    CoroutineScope {
    /**
     * The tracker has its own Job, so it is a coroutine scope separate from its callers, running
     * on the IO dispatcher of the injected provider.
     */
    override val coroutineContext: CoroutineContext = Job() + dispatchers.ioDispatcher

    /**
     * Replaced only by a successful start; until then every event bundle carries this initial
     * value.
     */
    private var sessionId = ""
    /**
     * Guards onPlay, onPause, onSeekTo, onAdPause, onMediaStart, onBackground and onMute, which
     * also catch and log exceptions.
     */
    private val lock = Any()
    /**
     * Reset by startMediaSession but not by restartMediaSession, so contentStart is logged once
     * per started session.
     */
    private var contentStarted = false
    private var qosProvider: (() -> MediaQos?)? = null

    companion object {
        private val TAG = FirebaseMediaTracker::class.java.simpleName
    }

    /**
     * Sends the start event with the current buffer ratio and timestamp. The buffer ratio is 0.0
     * when there is no provider or it returns null. On success the returned value becomes the
     * session id and mediaStart is logged. On failure the error is logged and returned, and the
     * previous session id is kept.
     */
    private suspend fun getSessionId(
        mediaName: String,
        mediaId: String,
        mediaLengthInSeconds: Double,
        mediaMeta: Map<String, String>,
        mediaType: MediaType
    ): ApiResult<Boolean, Error> {

        val bufferRatio = qosProvider?.invoke()?.bufferRatio ?: 0.0

        val apiResult = mediaEventService.sendMediaEvent(
            bufferRatio,
            System.currentTimeMillis(),
            mediaName,
            mediaId,
            mediaLengthInSeconds,
            mediaMeta,
            mediaType,
        )

        when (apiResult) {
            is ApiResult.Failure -> {
                val error = apiResult.error
                logger.log(LogLevel.ERROR, TAG, "Error : $error")
                return ApiResult.Failure(error)
            }

            is ApiResult.Success -> {
                sessionId = apiResult.value
                firebaseService.setUserProperties(userProperties)
                logger.log(LogLevel.WARN, TAG, "New SessionId fetched: $sessionId")

                firebaseService.logEvent(
                    "mediaStart",
                    createSessionBundle()
                )
                return ApiResult.Success(true)
            }
        }
    }

    private fun createSessionBundle(): Bundle {
        val bundle = Bundle()
        bundle.putString("sessionId", sessionId)
        return bundle
    }

    /**
     * Stored locally as well as passed to the event layer, because getSessionId reads the buffer
     * ratio from it.
     */
    private fun setQosProvider(provider: () -> MediaQos?) {
        qosProvider = provider
        mediaEventService.setQosProvider(provider)
    }

    override suspend fun startMediaSession(
        mediaQosProvider: () -> MediaQos?,
        mediaName: String,
        mediaId: String,
        mediaLengthInSeconds: Double,
        mediaMeta: Map<String, String>,
        mediaType: MediaType,
        mediaGlobalId: String,
    ): ApiResult<Boolean, Error> {
        logger.log(LogLevel.WARN, TAG, "StartMediaSession for mediaId $mediaId")
        // Cleared before the new session so that the next onBackground logs contentStart again.
        contentStarted = false
        setQosProvider(mediaQosProvider)
        return getSessionId(
            mediaName,
            mediaId,
            mediaLengthInSeconds,
            mediaMeta,
            mediaType,
        )
    }

    /**
     * Makes no network call and keeps the existing session id and contentStarted flag; only the
     * QoS provider is swapped, and the result is always success.
     */
    override suspend fun restartMediaSession(
        mediaQosProvider: () -> MediaQos?,
        mediaName: String,
        mediaId: String,
        mediaLengthInSeconds: Double,
        mediaMeta: Map<String, String>,
        mediaType: MediaType,
        mediaGlobalId: String,
    ): ApiResult<Boolean, Error> {
        logger.log(LogLevel.WARN, TAG, "ResumeMediaSession for mediaId:$mediaId, sessionId:$sessionId")
        setQosProvider(mediaQosProvider)

        return ApiResult.Success(true)
    }

    override fun sendMediaSummary(mediaSummary: MediaSummary) {
    }

    /**
     * Logs mediaComplete under the lock; the event name sent to analytics is the string passed to
     * logEvent, not the callback name.
     */
    override fun onPlay() {
        synchronized(lock) {
            try {
                logger.log(LogLevel.WARN, TAG, "TrackComplete, sessionId:$sessionId")
                val bundle = createSessionBundle()
                firebaseService.setUserProperties(userProperties)
                firebaseService.logEvent("mediaComplete", bundle)
            } catch (e: Exception) {
                logger.logError(e.localizedMessage ?: "", e)
            }
        }
    }

    override fun onPause() {
        synchronized(lock) {
            try {
                logger.log(LogLevel.WARN, TAG, "TrackPause, sessionId:$sessionId")
                val bundle = createSessionBundle()
                firebaseService.setUserProperties(userProperties)
                firebaseService.logEvent("contentPause", bundle)
            } catch (e: Exception) {
                logger.logError(e.localizedMessage ?: "", e)
            }
        }
    }

    override fun onResume() {
        // Never track resume event
    }

    override fun onAdStart() {
        // Never track adStart event
    }

    override fun onBuffering() {
        // Never track buffering event
    }

    /**
     * Logs seekStart without the lock; any exception from the analytics service propagates.
     */
    override fun onSkip() {
        logger.log(LogLevel.WARN, TAG, "TrackSeekStart, sessionId:$sessionId")
        firebaseService.setUserProperties(userProperties)
        firebaseService.logEvent(
            "seekStart",
            createSessionBundle()
        )
    }

    /**
     * Emits mediaEnd, the same event flush sends.
     */
    override fun onSeekStart() {
        logger.log(LogLevel.WARN, TAG, "EndMediaSession, sessionId:$sessionId")
        firebaseService.setUserProperties(userProperties)
        firebaseService.logEvent(
            "mediaEnd",
            createSessionBundle()
        )
    }

    override fun onEnd() {
        logger.log(LogLevel.WARN, TAG, "TrackSeekComplete, sessionId:$sessionId")
        firebaseService.setUserProperties(userProperties)
        firebaseService.logEvent(
            "seekComplete",
            createSessionBundle()
        )
    }

    /**
     * Pod index and second are narrowed with toInt: a podSecond of 12.9 is stored as 12, and a
     * Long index outside Int range keeps only its low 32 bits.
     */
    override fun onSeekTo(
        breakName: String,
        podIndex: Long,
        podSecond: Double
    ) {
        synchronized(lock) {
            try {
                logger.log(LogLevel.WARN, TAG, "TrackAdBreakStart, sessionId:$sessionId")
                val bundle = createSessionBundle()
                bundle.putString("media_ad_podFriendlyName", breakName)
                bundle.putInt("media_ad_podIndex", podIndex.toInt())
                bundle.putInt("media_ad_podSecond", podSecond.toInt())
                firebaseService.setUserProperties(userProperties)
                firebaseService.logEvent("adBreakStart", bundle)
            } catch (e: Exception) {
                logger.logError(e.localizedMessage ?: "", e)
            }
        }
    }

    /**
     * Emits adPlay without the lock.
     */
    override fun onAdEnd() {
        logger.log(LogLevel.WARN, TAG, "TrackAdPlay, sessionId:$sessionId")
        firebaseService.setUserProperties(userProperties)
        firebaseService.logEvent(
            "adPlay",
            createSessionBundle()
        )
    }

    override fun onAdPause() {
        synchronized(lock) {
            try {
                logger.log(LogLevel.WARN, TAG, "TrackAdBreakComplete, sessionId:$sessionId")
                val bundle = createSessionBundle()
                firebaseService.setUserProperties(userProperties)
                firebaseService.logEvent("adBreakComplete", bundle)
            } catch (e: Exception) {
                logger.logError(e.localizedMessage ?: "", e)
            }
        }
    }

    /**
     * Ad length is truncated the same way, so 30.7 seconds is sent as 30; the player name comes
     * from the constructor.
     */
    override fun onMediaStart(
        adName: String,
        adId: String,
        podPosition: Long,
        adLength: Double,
        breakName: String
    ) {
        synchronized(lock) {
            try {
                logger.log(LogLevel.WARN, TAG, "TrackAdStart, sessionId:$sessionId")
                val bundle = createSessionBundle()
                bundle.putInt("media_ad_podPosition", podPosition.toInt())
                bundle.putString("media_ad_id", adId)
                bundle.putInt("media_ad_length", adLength.toInt())
                bundle.putString("media_ad_playerName", playerName)
                firebaseService.setUserProperties(userProperties)
                firebaseService.logEvent("adStart", bundle)
            } catch (e: Exception) {
                logger.logError(e.localizedMessage ?: "", e)
            }
        }
    }

    /**
     * The first call after a start logs contentStart and then contentPlay. Later calls log only
     * contentPlay, because the flag stays true until the next startMediaSession.
     */
    override fun onBackground() {
        synchronized(lock) {
            try {
                firebaseService.setUserProperties(userProperties)
                if (!contentStarted) {
                    logger.log(LogLevel.WARN, TAG, "ContentStart, sessionId:$sessionId")
                    firebaseService.logEvent(
                        "contentStart",
                        createSessionBundle()
                    )
                    contentStarted = true
                }
                logger.log(LogLevel.WARN, TAG, "TrackPlay, sessionId:$sessionId")
                firebaseService.logEvent(
                    "contentPlay",
                    createSessionBundle()
                )
            } catch (e: Exception) {
                logger.logError(e.localizedMessage ?: "", e)
            }
        }
    }

    /**
     * Emits adPause without the lock.
     */
    override fun onForeground() {
        logger.log(LogLevel.WARN, TAG, "TrackAdPause, sessionId:$sessionId")
        firebaseService.setUserProperties(userProperties)
        firebaseService.logEvent(
            "adPause",
            createSessionBundle()
        )
    }

    /**
     * Emits adComplete under the lock.
     */
    override fun onMute() {
        synchronized(lock) {
            try {
                logger.log(LogLevel.WARN, TAG, "TrackAdComplete, sessionId:$sessionId")
                val bundle = createSessionBundle()
                firebaseService.setUserProperties(userProperties)
                firebaseService.logEvent("adComplete", bundle)
            } catch (e: Exception) {
                logger.logError(e.localizedMessage ?: "", e)
            }
        }
    }

    /**
     * Does not clear the session id, so events logged after flush still carry it; always returns
     * success.
     */
    override suspend fun flush(): ApiResult<Boolean, Error> {
        logger.log(LogLevel.WARN, TAG, "EndMediaSession, sessionId:$sessionId")
        firebaseService.setUserProperties(userProperties)
        val bundle = createSessionBundle()
        firebaseService.logEvent("mediaEnd", bundle)

        return ApiResult.Success(true)
    }
}

/*
 * Plays an IMA dynamic ad insertion stream through the app's player, and falls back to plain
 * content when ads fail. setupDisplayContainer must run before requestAds. requestAds builds a
 * live or VOD stream request and an ads loader; onAdsManagerLoaded then sets up the stream
 * manager, and IMA calls the inner VideoStreamPlayer's loadUrl with the stitched URL, which starts
 * playback. Shared mutable fields link the public methods, the IMA callbacks and the fallback
 * path. Seeking, markers and positions convert between stream time (ads included) and content time
 * through the stream manager.
 */
package app.ads

import android.content.Context
import android.net.Uri
import android.util.Log
import android.view.View
import android.view.ViewGroup

import androidx.core.view.children

import com.google.ads.interactivemedia.v3.api.AdError
import com.google.ads.interactivemedia.v3.api.AdErrorEvent
import com.google.ads.interactivemedia.v3.api.AdErrorEvent.AdErrorListener
import com.google.ads.interactivemedia.v3.api.AdsLoader
import com.google.ads.interactivemedia.v3.api.AdsLoader.AdsLoadedListener
import com.google.ads.interactivemedia.v3.api.AdsManagerLoadedEvent
import com.google.ads.interactivemedia.v3.api.FriendlyObstructionPurpose
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory
import com.google.ads.interactivemedia.v3.api.ImaSdkSettings
import com.google.ads.interactivemedia.v3.api.StreamDisplayContainer
import com.google.ads.interactivemedia.v3.api.StreamManager
import com.google.ads.interactivemedia.v3.api.StreamRequest
import com.google.ads.interactivemedia.v3.api.UiElement
import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate
import com.google.ads.interactivemedia.v3.api.player.VideoStreamPlayer
import com.google.ads.interactivemedia.v3.api.player.VideoStreamPlayer.VideoStreamPlayerCallback
import com.syvetro.fx.player.ads.models.AdsConfiguration
import com.syvetro.fx.player.ads.models.AdsMarker
import com.syvetro.fx.player.ads.models.AdsPlayerState
import com.syvetro.fx.player.ads.models.PlayerInteractionExecutables
import com.syvetro.fx.player.controller.models.PlayerException
import com.syvetro.fx.player.controller.models.PlayerException.DaiAdsException
import com.syvetro.fx.player.controller.models.PlayerException.DaiAdsException.DaiAdsViewException
import com.syvetro.fx.player.controller.models.PlayerException.DaiAdsException.DaiConfigurationException
import com.syvetro.fx.player.controller.models.PlayerException.DaiAdsException.DaiContentTypeException
import com.syvetro.fx.player.controller.models.PlayerException.DaiAdsException.DaiFallbackUnexpectedReasonException
import com.syvetro.fx.player.controller.models.PlayerException.DaiAdsException.DaiFatalContentException
import com.syvetro.fx.player.controller.models.PlayerException.DaiAdsException.DaiFatalFallbackException
import com.syvetro.fx.player.controller.models.PlayerException.DaiAdsException.DaiLoadException
import com.syvetro.fx.player.controller.models.PlayerException.DaiAdsException.DaiPlayingException
import com.syvetro.fx.player.media.models.MediaContentType
import com.syvetro.fx.player.media.models.MediaRequest
import com.syvetro.fx.player.media.models.PlayableMedia
import com.syvetro.fx.player.media.models.isLiveDai

import result.Result

import events.AdsEventCallback

import androidx.media3.common.AdViewProvider

class DaiAdsWrapper(
    private val appContext: Context,
    private val player: PlayerInteractionExecutables,
    private val onAdsError: (PlayerException) -> Unit,
    private val onAdPlayerStateChanged: (state: AdsPlayerState) -> Unit,
    private val adsEventCallback: AdsEventCallback,
    private val imaSdkSettings: ImaSdkSettings,
) : AdErrorListener, AdsLoadedListener {
    /**
     * Creates ad loaders, stream requests, rendering settings and friendly obstructions; the
     * display container itself comes from a static factory call.
     */
    private val imaSdkFactory = ImaSdkFactory.getInstance()
    private var adsLoader: AdsLoader? = null
    private var streamManager: StreamManager? = null
    private var displayContainer: StreamDisplayContainer? = null
    /**
     * Set by requestAds and read by loadUrl and the fallback path; without it neither can start
     * content.
     */
    private var currentMediaRequest: MediaRequest? = null
    private var originalPlayableMedia: PlayableMedia? = null
    /**
     * Stream position to return to after an ad break that handleSeek forced the viewer to watch;
     * onAdBreakEnded consumes it.
     */
    private var resumePositionMs: Long? = null
    /**
     * Set by the ad break and ad period callbacks; isAdPlaying also requires IMA ad progress info.
     */
    private var adPlaying: Boolean = false

    /**
     * Filled by IMA through addCallback and used only to forward user text.
     */
    private val videoStreamPlayerCallbacks = mutableListOf<VideoStreamPlayerCallback>()
    /**
     * The player interface handed to IMA. Play, pause and seek requests from IMA are ignored here;
     * the wrapper drives the real player through `player`.
     */
    private val videoStreamPlayer = object : VideoStreamPlayer {
        override fun loadUrl(url: String, subtitles: List<HashMap<String, String>>) {
            // Keeps every field of the requested media, such as startPositionMs and the ads
            // configuration, and swaps in the stitched stream URI.
            val playable = originalPlayableMedia?.copy(mediaUri = Uri.parse(url))
            if (playable == null) {
                val reason = "originalPlayableMedia is null. Impossible to start content"
                notifyAdsError(DaiFatalContentException(reason))
                return
            }
            val request = currentMediaRequest
            if (request == null) {
                val reason = "currentMediaRequest is null. Impossible to start content"
                notifyAdsError(DaiFatalContentException(reason))
                return
            }
            if (imaSdkSettings.isDebugMode) {
                Log.d(TAG, "loadUrl(), will start content")
            }
            startContent(playable, request)
        }

        override fun addCallback(videoStreamPlayerCallback: VideoStreamPlayerCallback) {
            videoStreamPlayerCallbacks.add(videoStreamPlayerCallback)
        }

        override fun pause() {
            if (imaSdkSettings.isDebugMode) {
                Log.d(TAG, "VideoStreamPlayer.pause(), no-op")
            }
        }

        override fun resume() {
            if (imaSdkSettings.isDebugMode) {
                Log.d(TAG, "VideoStreamPlayer.resume(), no-op")
            }
        }

        override fun seek(timeMs: Long) {
            // No-op
        }

        override fun removeCallback(videoStreamPlayerCallback: VideoStreamPlayerCallback) {
            videoStreamPlayerCallbacks.remove(videoStreamPlayerCallback)
        }

        override fun onAdBreakStarted() {
            if (imaSdkSettings.isDebugMode) {
                Log.d(TAG, "VideoStreamPlayer.onAdBreakStarted()")
            }
            adPlaying = true
        }

        override fun onAdBreakEnded() {
            adPlaying = false
            if (imaSdkSettings.isDebugMode) {
                Log.d(TAG, "VideoStreamPlayer.onAdBreakEnded()")
            }
            // A forced ad break ends here. The viewer then jumps to the position they asked for
            // before the break, and the value is cleared so later breaks don't seek again.
            resumePositionMs?.let {
                player.seekTo(it)
            }
            resumePositionMs = null
        }

        override fun onAdPeriodStarted() {
            if (imaSdkSettings.isDebugMode) {
                Log.d(TAG, "VideoStreamPlayer.onAdPeriodStarted()")
            }
            adPlaying = true
        }

        override fun onAdPeriodEnded() {
            adPlaying = false
            // Reports ENDED to the owner at the end of each ad period. The ad break callbacks do
            // not report it.
            onAdPlayerStateChanged(AdsPlayerState.ENDED)
            if (imaSdkSettings.isDebugMode) {
                Log.d(
                    TAG,
                    "VideoStreamPlayer.onAdPeriodEnded() " +
                            "AdProgressInfo=${getAdProgressInfo()?.adPosition}/${getAdProgressInfo()?.totalAds}",
                )
            }
        }

        // Reports period-based stream time, ads included, which is what IMA tracks against its cue
        // points.
        override fun getContentProgress() =
            VideoProgressUpdate(player.currentPositionPeriodMs(), player.durationMs())

        override fun getVolume(): Int = player.volume()
    }

    /**
     * If the provider has no ad view group, this fails and falls back to content. Each skin view
     * is registered as an obstruction so overlays on the video are not counted against ad
     * viewability.
     */
    fun setupDisplayContainer(adSkinViews: List<ViewGroup>, adViewProvider: AdViewProvider) {
        val adsViewGroup = adViewProvider.adViewGroup ?: run {
            val reason = "adsViewProvider is null, impossible to display ads"
            handleDaiFailure(DaiAdsViewException(reason))
            return
        }
        val container = ImaSdkFactory.createStreamDisplayContainer(adsViewGroup, videoStreamPlayer)
            .also { displayContainer = it }
        adSkinViews.forEach { registerOverlayObstruction(container, it) }
    }

    /**
     * The media and request are stored first, so the fallback path can still start content even
     * when the configuration or container check below fails.
     */
    fun requestAds(playableMedia: PlayableMedia, mediaRequest: MediaRequest) {
        currentMediaRequest = mediaRequest
        originalPlayableMedia = playableMedia

        val adsConfiguration = playableMedia.adsConfiguration ?: run {
            val reason = "playableMedia.adsConfiguration is null, impossible to request DAI"
            handleDaiFailure(DaiAdsException.DaiConfigurationException(reason))
            return
        }
        val displayContainer = displayContainer ?: run {
            val reason = "displayContainer is null, impossible to display ads"
            handleDaiFailure(DaiAdsException.DaiAdsViewException(reason))
            return
        }
        // A configuration error thrown inside createStreamRequest comes back as a Failure and is
        // passed on as a DaiAdsException, so it is not wrapped again.
        when (val result = createStreamRequest(adsConfiguration, playableMedia.contentType)) {
            is Result.Failure -> handleDaiFailure(result.error)
            is Result.Success -> requestStream(result.value, displayContainer)
        }
    }

    /**
     * Seeks in stream time. If the seek skips over an unplayed ad, playback is sent to that ad
     * first. Example: unplayed cue 60000–90000, start stream time 0, seek to 120000:
     * resumePositionMs = max(120000, 90000) = 120000, player goes to 60000, and onAdBreakEnded
     * returns to 120000. A cue whose end is not past the start position's stream time is ignored.
     */
    fun handleSeek(positionMs: Long) {
        val streamPositionMs = streamPositionMs
        val previousCuePoint = streamManager?.getPreviousCuePointForStreamTimeMs(positionMs)
            ?.takeIf { !it.isPlayed && it.endTimeMs > streamPositionMs }

        if (previousCuePoint == null) {
            // Landing inside an ad that was already played jumps to its end. With played cue
            // 60000–90000, seeking to 70000 goes to 90000.
            val playedContentCue = streamManager?.cuePoints.orEmpty().firstOrNull {
                positionMs >= it.startTimeMs &&
                        positionMs < it.endTimeMs &&
                        it.isPlayed
            }
            if (playedContentCue != null) {
                player.seekTo(playedContentCue.endTimeMs)
            } else {
                player.seekTo(positionMs)
            }
        } else {
            // Save resume position when seeking over an un-played cue point
            resumePositionMs = maxOf(positionMs, previousCuePoint.endTimeMs)
            player.seekTo(previousCuePoint.startTimeMs)
        }
    }

    /**
     * Clears friendly obstructions and releases IMA objects while keeping the display container
     * itself; clearDisplayContainer drops that separately.
     */
    fun reset() {
        displayContainer?.unregisterAllFriendlyObstructions()
        releaseAdsLoader()
        releaseStreamManager()
        videoStreamPlayerCallbacks.clear()
        currentMediaRequest = null
        originalPlayableMedia = null
        resumePositionMs = null
    }

    /**
     * Leaves out cue points that start at 0 or end at or after the stream duration. With duration
     * 600000, cues 0–30000 and 590000–600000 give no marker, while 300000–330000 gives one at
     * 300000.
     */
    fun getAdMarkers(): List<AdsMarker> {
        val durationMs = player.durationMs()
        return streamManager?.cuePoints
            ?.filter { it.startTimeMs > 0L && it.endTimeMs < durationMs }
            ?.map { AdsMarker(positionMs = it.startTimeMs, isPlayed = it.isPlayed) }
            .orEmpty()
    }

    /**
     * Both content getters return 0 while no stream manager exists, because the conversion falls
     * back to 0.
     */
    fun getContentPositionMs() = getContentTimeMsForStreamTime(player.currentPositionPeriodMs())

    fun getContentDurationMs() = getContentTimeMsForStreamTime(player.durationMs())

    /**
     * Passes timed metadata text to every callback IMA registered, which IMA needs to track live
     * stream ads.
     */
    fun notifyUserText(userText: String) {
        videoStreamPlayerCallbacks.forEach { it.onUserTextReceived(userText) }
    }

    /**
     * PLAY and LOAD errors become DAI exceptions carrying the IMA error code. Any other type stays
     * a raw AdError, and handleDaiFailure wraps it as an unexpected-reason exception. Every error
     * path ends in fallback playback.
     */
    override fun onAdError(event: AdErrorEvent) {
        val adError = event.error
        var exception: Exception = adError
        when (adError.errorType) {
            AdError.AdErrorType.PLAY -> {
                exception =
                    DaiPlayingException(adError.message, cause = exception, errorCode = adError.errorCodeNumber)
            }

            AdError.AdErrorType.LOAD -> {
                exception = DaiLoadException(adError.message, cause = exception, errorCode = adError.errorCodeNumber)
            }

            else -> {}
        }
        handleDaiFailure(exception)
    }

    override fun onAdsManagerLoaded(event: AdsManagerLoadedEvent) {

        // Ad attribution and countdown are only shown outside of live DAI
        val supportedUiElements = mutableSetOf<UiElement>()
        if (originalPlayableMedia?.isLiveDai != true) {
            supportedUiElements.add(UiElement.AD_ATTRIBUTION)
            supportedUiElements.add(UiElement.COUNTDOWN)
        }
        val adsRenderingSettings = imaSdkFactory.createAdsRenderingSettings().apply {
            setEnablePreloading(true)
            setDisableUi(false)
            setUiElements(supportedUiElements)
        }

        // The previous stream manager is detached and destroyed before the new one is stored, so
        // stale listeners cannot call back into this wrapper.
        adsEventCallback.setDaiMode(true)
        releaseStreamManager()
        streamManager = event.streamManager?.apply {
            addAdErrorListener(this@DaiAdsWrapper)
            addAdEventListener(adsEventCallback)
            init(adsRenderingSettings)
        }
        if (imaSdkSettings.isDebugMode) {
            Log.d(TAG, "streamId=${streamManager?.streamId}")
        }
    }

    /**
     * Null while no ad is in progress or no stream manager exists.
     */
    fun getAdProgressInfo() = streamManager?.adProgressInfo

    /** Moves the focus to the ad's skip button, or to the ad itself. */
    fun focus() {
        streamManager?.focus()
    }

    /**
     * Needs both the flag from the IMA break or period callbacks and live ad progress info. With
     * no stream manager the result is always false.
     */
    fun isAdPlaying() = getAdProgressInfo() != null && adPlaying

    /**
     * Starts content, seeks only when the media has a positive start position, then plays.
     */
    private fun startContent(media: PlayableMedia, request: MediaRequest, seekPositionMs: Long? = null) {
        if (imaSdkSettings.isDebugMode) {
            Log.d(TAG, "DaiAdsWrapper.startContent()")
        }
        player.startContent(media, request)
        // startPositionMs is content time, while the stitched stream also counts ad time before
        // it, so the seek uses the converted stream time. Without a stream manager the converted
        // value is 0. A given seekPositionMs is used as it is.
        if (media.startPositionMs > 0L) {
            player.seekTo(seekPositionMs ?: streamPositionMs)
        }
        player.play()
    }

    /**
     * Both conversions return 0 when there is no stream manager, so callers cannot tell "no
     * manager" apart from the very start.
     */
    private fun getContentTimeMsForStreamTime(streamTimeMs: Long): Long =
        streamManager?.getContentTimeMsForStreamTimeMs(streamTimeMs) ?: 0L

    /**
     * Stream time of the requested start position. It is 0 with no media or no stream manager, and
     * it is computed again on each read, so it follows the current manager.
     */
    private val streamPositionMs: Long
        get() = originalPlayableMedia
            ?.let { getStreamTimeMsForContentTime(it.startPositionMs) }
            ?: 0L

    private fun getStreamTimeMsForContentTime(contentTimeMs: Long): Long =
        streamManager?.getStreamTimeMsForContentTimeMs(contentTimeMs) ?: 0L

    /**
     * A non-blank asset key always gives a live request, even if VOD ids are present. Otherwise
     * both the content source id and the video id must be non-blank. Any exception thrown while
     * building becomes a Failure.
     */
    private fun createStreamRequest(
        adsConfiguration: AdsConfiguration,
        mediaContentType: MediaContentType,
    ): Result<StreamRequest> {
        val liveStreamId = adsConfiguration.assetKey
        val contentSourceId = adsConfiguration.contentSourceId
        val videoId = adsConfiguration.videoId
        val apiKey = adsConfiguration.apiKey
        val authToken = adsConfiguration.authToken
        return try {
            val request = when {
                !liveStreamId.isNullOrBlank() ->
                    imaSdkFactory.createLiveStreamRequest(liveStreamId, apiKey)

                !contentSourceId.isNullOrBlank() && !videoId.isNullOrBlank() ->
                    imaSdkFactory.createVodStreamRequest(
                        contentSourceId,
                        videoId,
                        apiKey,
                    )

                else -> throw DaiConfigurationException(
                    "AdsConfiguration is not complete to play DAI",
                )
            }.apply {
                adsConfiguration.adTagParameters?.let { setAdTagParameters(it) }
                authToken?.let { setAuthToken(it) }
                // An unsupported content type reports an error but does not fail; the request is
                // still returned, with no format set.
                when (mediaContentType) {
                    MediaContentType.HLS -> StreamRequest.StreamFormat.HLS
                    MediaContentType.DASH -> StreamRequest.StreamFormat.DASH
                    else -> {
                        val reason = "MediaContentType need to be DASH or HLS"
                        notifyAdsError(DaiContentTypeException(reason))
                        null
                    }
                }?.let { setFormat(it) }
            }
            Result.Success(request)
        } catch (e: Throwable) {
            Result.Failure(e)
        }
    }

    private fun requestStream(request: StreamRequest, container: StreamDisplayContainer) {
        // Releasing the previous loader keeps the friendly obstructions registered on the display
        // container.
        releaseAdsLoader()
        adsLoader = imaSdkFactory.createAdsLoader(appContext, imaSdkSettings, container).apply {
            addAdErrorListener(this@DaiAdsWrapper)
            addAdsLoadedListener(this@DaiAdsWrapper)
            requestStream(request)
        }
    }

    /**
     * The first error is always reported. If fallback cannot start, a second, fatal error follows.
     * The fallback copy swaps in the fallback ads configuration, which may be null.
     */
    private fun handleDaiFailure(e: Throwable) {
        notifyAdsError(
            (e as? DaiAdsException) ?: DaiFallbackUnexpectedReasonException(
                message = e.message,
                cause = e,
            ),
        )
        val fallbackConfiguration = originalPlayableMedia?.adsConfiguration?.fallbackConfiguration

        val playable = originalPlayableMedia?.copy(adsConfiguration = fallbackConfiguration)
        if (playable == null) {
            val reason = "originalPlayableMedia is null. Impossible to fallback"
            notifyAdsError(DaiFatalFallbackException(reason, e))
            return
        }
        val request = currentMediaRequest
        if (request == null) {
            val reason = "CurrentMediaRequest is null. Impossible to fallback"
            notifyAdsError(DaiFatalFallbackException(reason))
            return
        }
        // The fallback content has no ads, so its start is the content time itself.
        startContent(playable, request, playable.startPositionMs)
    }

    private fun notifyAdsError(e: DaiAdsException) {
        onAdsError(e)
    }

    /**
     * Views that are not groups count as visible player controls. Groups are treated as
     * transparent overlays and walked recursively.
     */
    private fun registerObstructions(container: StreamDisplayContainer, view: View) {
        if (view is ViewGroup) {
            registerOverlayObstruction(container, view)
            return
        }
        val friendlyObstruction =
            imaSdkFactory.createFriendlyObstruction(
                view,
                FriendlyObstructionPurpose.VIDEO_CONTROLS,
                "This is one of the video player controls",
            )
        container.registerFriendlyObstruction(friendlyObstruction)
    }

    /**
     * The group and each direct child group are registered as not visible. The children of each
     * child group go back through registerObstructions, so controls at any depth get the controls
     * purpose.
     */
    private fun registerOverlayObstruction(container: StreamDisplayContainer, group: ViewGroup) {
        imaSdkFactory.createFriendlyObstruction(
            group,
            FriendlyObstructionPurpose.NOT_VISIBLE,
            "Transparent overlay does not impact viewability",
        ).let { container.registerFriendlyObstruction(it) }

        group.children.forEach {
            if (it is ViewGroup) {
                imaSdkFactory.createFriendlyObstruction(
                    it,
                    FriendlyObstructionPurpose.NOT_VISIBLE,
                    "Transparent overlay does not impact viewability",
                ).let { obstruction -> container.registerFriendlyObstruction(obstruction) }
                it.children.forEach { child -> registerObstructions(container, child) }
            } else {
                registerObstructions(container, it)
            }
        }
    }

    /**
     * Listeners are removed before release, so the old loader cannot reach this wrapper after a
     * new request replaces it.
     */
    private fun releaseAdsLoader() {
        adsLoader?.removeAdErrorListener(this)
        adsLoader?.removeAdsLoadedListener(this)
        adsLoader?.release()
        adsLoader = null
    }

    private fun releaseStreamManager() {
        streamManager?.removeAdErrorListener(this)
        streamManager?.removeAdEventListener(adsEventCallback)
        streamManager?.destroy()
        streamManager = null
    }

    /**
     * Only drops the reference, without unregistering obstructions. Until setupDisplayContainer
     * runs again, requestAds falls back with a view exception.
     */
    fun clearDisplayContainer() {
        displayContainer = null
    }

    companion object {
        /**
         * Log tag used only when IMA debug mode is on.
         */
        private val TAG = "SERVICE.${DaiAdsWrapper::class.java.simpleName}"
    }
}

/*
 * Wraps a Media3 player in a controller that loads a playlist, prepares each item, switches
 * between plain content and dynamic ad insertion, and reports state, errors and positions to
 * listeners and analytics. Requests enter through sendRequest, next or restart. These resolve
 * playlist items on a coroutine and then start playback on the main thread. The media source
 * factory calls back once an item is resolved, and prepareMedia rebuilds the ad setup when that
 * item's DAI flag differs from the current one. A single state flow holds the controller state,
 * and notifyPlayerStateChanged is the only path that changes and publishes it. A main-thread
 * poller copies position, durations, live offset and segment count into lastKnownState, which
 * analytics reads through callbacks.
 */
package services

import android.content.Context
import android.media.MediaDrm
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.SurfaceView

import androidx.media3.common.AdViewProvider
import androidx.media3.common.AudioAttributes
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.common.Timeline
import androidx.media3.common.text.CueGroup
import androidx.media3.common.util.Util
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.exoplayer.DefaultLoadControl
import androidx.media3.exoplayer.DefaultRenderersFactory
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.LoadControl
import androidx.media3.exoplayer.RenderersFactory
import androidx.media3.exoplayer.dash.manifest.DashManifest
import androidx.media3.exoplayer.hls.HlsManifest
import androidx.media3.exoplayer.smoothstreaming.manifest.SsManifest
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.trackselection.AdaptiveTrackSelection
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.media3.exoplayer.trackselection.TrackSelector
import androidx.media3.exoplayer.upstream.BandwidthMeter
import androidx.media3.exoplayer.upstream.DefaultBandwidthMeter

import com.syvetro.fx.player.ads.models.AdsMarker
import com.syvetro.fx.player.ads.models.AdsPlayerState
import com.syvetro.fx.player.ads.models.PlayerInteractionExecutables
import com.syvetro.fx.player.analytics.models.AnalyticsPlaybackContext
import com.syvetro.fx.player.controller.models.PlayerConfiguration
import com.syvetro.fx.player.controller.models.PlayerControllerState
import com.syvetro.fx.player.controller.models.PlayerException
import com.syvetro.fx.player.controller.models.PlayerPlaybackParameters
import com.syvetro.fx.player.controller.models.PlayerStreamingState
import com.syvetro.fx.player.controller.models.SeekSteps
import com.syvetro.fx.player.controller.models.toExoWakeMode
import com.syvetro.fx.player.drm.models.DrmInfo
import com.syvetro.fx.player.drm.models.DrmSecurityLevel
import com.syvetro.fx.player.media.models.MediaInfo
import com.syvetro.fx.player.media.models.MediaRequest
import com.syvetro.fx.player.media.models.PlayableMedia
import com.syvetro.fx.player.media.models.PlaylistInfo
import com.syvetro.fx.player.media.models.PlaylistItem
import com.syvetro.fx.player.media.models.isDai
import com.syvetro.fx.player.skins.views.PlayerView
import com.syvetro.fx.player.tracks.models.ClosedCaptionPreference

import java.util.UUID

import kotlin.coroutines.CoroutineContext
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.time.DurationUnit
import kotlin.time.toDuration

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

import app.ads.AdsPlayerController
import app.ads.AdsEventForwarder
import app.playback.events.PlayerEventForwarder
import result.Result
import content.MediaSourceToggle
import content.ContentProviderService
import notifier.EventsNotifierService
import app.playable.PlayerEventNotifier
import app.playable.PlayableMediaSourceFactory
import contracts.PlayerControllerService
import contracts.PlayerExtension
import playlist.PlayerEventListener
import playlist.PlaylistManager
import datasource.EngineDataSourceFactory
import drm.DrmManager
import app.drm.WidevineDrmManager
import drm.DrmSessionProvider
import controller.playback.CurrentMediaCallback
import controller.playback.PlayerStateListener
import app.media.helpers.applyPlayableMedia
import app.player.events.PlayerNotifications
import player.video.CustomRenderersFactory
import app.player.tracks.TrackManager
import app.util2.orFalse

/**
 * Lambdas handed to components, such as { player } and { adsManager.getAdProgressInfo() }, read
 * those fields only when invoked, so they see a value only once construction has assigned it.
 */
class PlayerController<T : MediaInfo>(
    private val appContext: Context,
    private val playerConfig: PlayerConfiguration,
    contentProviderService: ContentProviderService<T>,
    private val eventsNotifierService: EventsNotifierService = PlayerEventNotifier(),
    private val defaultCoroutineDispatcher: CoroutineDispatcher = Dispatchers.Default,
    ioCoroutineDispatcher: CoroutineDispatcher = Dispatchers.IO
) : PlayerControllerService<T>, CoroutineScope {

    companion object {
        private val TAG = "SERVICE." + PlayerController::class.java.simpleName
        private val DEFAULT_CLOSED_CAPTION = ClosedCaptionPreference.DEFAULT
        /**
         * Threshold for hlsStreamingState: a live, seekable HLS playlist longer than two minutes
         * counts as an event.
         */
        private val LIVE_WINDOW_DURATION = 2L.toDuration(DurationUnit.MINUTES)
    }

    /**
     * Coroutine running the latest playlist operation. Each new sendRequest, next or restart
     * cancels it, so an older result cannot start playback after a newer request.
     */
    private var currentJob: Job? = null
    /**
     * Set by sendRequest and cleared by reset. While it is null, next, restart and playAdMedia
     * report InvalidMediaRequestException.
     */
    private var mediaRequest: MediaRequest? = null
    /**
     * Mirrors the flag pushed to the media source factory by setAdInsertionEnabled. prepareMedia
     * compares it with each item's isDai to decide whether to rebuild the ad setup.
     */
    private var adInsertionEnabled = false
    private var extension: PlayerExtension? = null
    override var trackManager: TrackManager? = null
        private set
    private var playerView: PlayerView? = null

    /**
     * Key under which this controller registers its listeners with the playlist service and the
     * events notifier.
     */
    private val sessionId = UUID.randomUUID().toString()

    /**
     * Snapshot of playback values read by the analytics callbacks. C.TIME_UNSET marks values not
     * known yet, and segmentCount is the number of ad markers plus one.
     */
    private data class MediaLastKnownState(
        val mediaPositionInMs: Long = C.TIME_UNSET,
        val mediaDurationInMs: Long = C.TIME_UNSET,
        val windowDurationInMs: Long = C.TIME_UNSET,
        val liveOffsetInMs: Long = C.TIME_UNSET,
        val segmentCount: Int = 0
    )

    // --- Player & Configuration ---
    private val bandwidthMeter = DefaultBandwidthMeter.Builder(appContext).build()

    /**
     * Arguments in order: the minimum buffered duration before switching up in quality (10 s), the
     * maximum before switching down (25 s), the minimum to retain after discarding (25 s), and the
     * fraction of estimated bandwidth that may be used (0.7).
     */
    private val trackSelectionFactory = AdaptiveTrackSelection.Factory(
        10_000,
        25_000,
        25_000,
        0.7f
    )

    private val trackSelector = DefaultTrackSelector(
        appContext,
        trackSelectionFactory
    )

    /**
     * Extension renderers are enabled alongside platform decoders. Decoder fallback lets a
     * lower-priority decoder be tried when the preferred one fails to initialise.
     */
    private val renderersFactory = CustomRenderersFactory(appContext)
        .setExtensionRendererMode(DefaultRenderersFactory.EXTENSION_RENDERER_MODE_ON)
        .setEnableDecoderFallback(true)

    private val loadControl = DefaultLoadControl.Builder().build()

    /**
     * Position polling and snapshot updates are both posted through this main-looper handler, so
     * lastKnownState is written only on the main thread.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Wraps a snapshot in a Runnable so it can be posted to mainHandler and applied in order with
     * the poller.
     */
    private val lastKnownStateUpdater: (MediaLastKnownState) -> Runnable = { state ->
        Runnable { lastKnownState = state }
    }

    // Refreshes the last known state every 500 ms while the media is live or has not reached its end
    private val positionPoller = object : Runnable {
        override fun run() {
            // Each run replaces the whole snapshot. getCurrentPosition is capped at the window
            // duration, so for a finished VOD item it equals windowDurationInMs.
            lastKnownState = MediaLastKnownState(
                mediaPositionInMs = getCurrentPosition(),
                mediaDurationInMs = getContentDuration(),
                windowDurationInMs = getWindowDuration(),
                liveOffsetInMs = computeLiveOffset(),
                segmentCount = getAdMarkers().size + 1
            )
            // For VOD the poller stops once position reaches the window duration, for example
            // 600_000 with a 600_000 window. An empty timeline gives C.TIME_UNSET for both values,
            // which also counts as reached. A live item keeps the poller running until
            // onPlayerStateChanged removes it.
            val hasReachedEnd = !player.isCurrentMediaItemLive &&
                lastKnownState.mediaPositionInMs >= lastKnownState.windowDurationInMs
            if (player.isCurrentMediaItemLive || !hasReachedEnd) {
                mainHandler.postDelayed(this, 500)
            }
        }
    }

    /**
     * Read through the CurrentMediaCallback lambdas. playContentOnMainThread resets it to the
     * start position before polling resumes.
     */
    private var lastKnownState =
        MediaLastKnownState()

    /**
     * Parent of every coroutine launched here. reset cancels it and installs a fresh SupervisorJob
     * so later requests can still launch; being a supervisor, one failed child does not cancel the
     * others.
     */
    private var job: CompletableJob = SupervisorJob()

    /**
     * Prefers the playlist service's current item. Before the service has one, it falls back to
     * the request's start index, or to the first entry when that index is out of range. The result
     * is cast unchecked to T and handed to the DRM manager.
     */
    @Suppress("UNCHECKED_CAST")
    private val currentMediaInfoProvider: () -> T? = {
        (playlistService.getCurrentItem()?.mediaInfo ?: (mediaRequest?.playlistInfo)?.let { playlistInfo ->
            playlistInfo.playlist?.let { items ->
                val index = playlistInfo.startMediaInfoIndex
                if (index in items.indices) {
                    items[index]
                } else {
                    playlistInfo.playlist.first()
                }
            }
        }) as T?
    }

    // --- Components ---
    override val analytics: PlayerNotifications = PlayerEventForwarder(
        eventsNotifierService,
        CurrentMediaCallback(
            { lastKnownState.mediaPositionInMs },
            { lastKnownState.mediaDurationInMs },
            { lastKnownState.windowDurationInMs },
            { lastKnownState.liveOffsetInMs },
            { lastKnownState.segmentCount }
        )
    )

    /**
     * The playlist manager calls back into this controller for state changes and errors. It reads
     * the player through { player }, which is assigned only at the end of init.
     */
    override val playlistService: PlayerEventListener = PlaylistManager<T>(
        { notifyPlayerStateChanged(it) },
        { player },
        { onPlayerError(it) },
        analytics,
        defaultCoroutineDispatcher,
        ioCoroutineDispatcher
    )

    /**
     * Ads are drawn into the attached view's ad view group; with no view attached, the provider
     * yields null.
     */
    private val adViewProvider = AdViewProvider { playerView?.adViewGroup }

    /**
     * Updated by the track manager through updateClosedCaptionPreference and applied again on
     * every tracks change. reset returns it to the default.
     */
    private var closedCaptionPreference = DEFAULT_CLOSED_CAPTION
    /**
     * Built after analytics, because createAdsManager captures analytics and playerConfig
     * directly.
     */
    private val adsManager = createAdsManager()

    private var volume: Float = 1.0f

    /**
     * Starts as IDLE and changes only through notifyPlayerStateChanged.
     */
    private val playerState = MutableStateFlow(PlayerControllerState.IDLE)

    /** The controller's state as it is stored (getState()), for collectors such as the TV player screen. */
    val playbackState: StateFlow<PlayerControllerState> = playerState.asStateFlow()

    /**
     * Shared by media loading (through dataSourceFactory) and the DRM manager, so both use the
     * configured HTTP engine and user agent.
     */
    private val httpDataSourceFactory = EngineDataSourceFactory(
        appContext,
        playerConfig.httpEngine,
        playerConfig.userAgent
    )

    private val dataSourceFactory = DefaultDataSource.Factory(
        appContext,
        httpDataSourceFactory
    )

    /**
     * Reports its errors through onPlayerError and receives the current media through
     * currentMediaInfoProvider. init also registers it as a player listener on the events
     * notifier.
     */
    override val drmManager: WidevineDrmManager<T> = WidevineDrmManager(
        httpDataSourceFactory,
        analytics,
        eventsNotifierService,
        playerConfig,
        contentProviderService,
        { error -> onPlayerError(error) },
        currentMediaInfoProvider
    )

    /**
     * Gives the media source factory DRM sessions backed by drmManager.
     */
    private val drmSessionManagerProvider = DrmSessionProvider(drmManager)

    /**
     * Called by the media source factory once an item is resolved. The resolved media is stored in
     * the playlist entry at that item's index, and any caption preference it carries goes to the
     * current track manager. The rest is posted to the main thread because it touches the player.
     */
    private val onPlayableMediaReady: (MediaInfo, PlayableMedia) -> Unit = { mediaInfo, playableMedia ->
        val index = playlistService.indexOf(mediaInfo)
        playlistService.updateMedia(index, playableMedia)
        playableMedia.closedCaptionPreference?.let { trackManager?.setClosedCaptionPreference(it) }
        val handler = Handler(Looper.getMainLooper())
        handler.post {
            // Switches DAI on or off first if this item needs it; when the flag already matches,
            // this call does nothing.
            prepareMedia(playableMedia)
            // Readiness is reported only for the current item while nothing is playing. A resolved
            // item at a different index, such as a prefetched one, is stored silently.
            if (!isPlaying()) {
                val currentIndex = playlistService.getCurrentIndex()
                if (currentIndex != null && index == currentIndex) {
                    playlistService.getCurrentItem()?.let {
                        analytics.notifyMediaReady(it)
                    }
                    notifyPlayerStateChanged(PlayerControllerState.MEDIA_PLAYABLE)
                }
            }
        }
    }

    /**
     * Resolves MediaItems into playable media using the IO dispatcher and reports them through
     * onPlayableMediaReady. Ads and DRM are attached here, and updateMediaSourceFactory configures
     * ads again whenever DAI or the playing item changes.
     */
    private val mediaSourceFactory: MediaSource.Factory =
        PlayableMediaSourceFactory(
            dataSourceFactory,
            contentProviderService,
            ioCoroutineDispatcher,
            onPlayableMediaReady
        ).apply {
            configureAds(adsManager, adViewProvider)
            setDrmSessionManagerProvider(drmSessionManagerProvider)
        }

    override val eventsService: EventsNotifierService = eventsNotifierService

    private var playerListener: PlayerStateListener? = null

    /**
     * Assigned once in init, after all fields above are built.
     */
    val player: Player

    init {
        // The listener routes player events to the notify and on-callbacks of this class and
        // receives isPlayingAd as a lambda.
        val exoPlayer: Player = createExoPlayer(
            appContext,
            getSeekSteps(),
            renderersFactory,
            trackSelector,
            loadControl,
            bandwidthMeter,
            mediaSourceFactory,
            eventsNotifierService
        )
        playerListener = PlayerStateListener(
            exoPlayer,
            playlistService,
            ::notifyPlaybackParametersChanged,
            ::notifyPlayerStateChanged,
            ::onSeekCompleted,
            ::onTimelineChanged,
            ::onTracksChanged,
            ::onCuesChanged,
            ::onPlayerError,
            { isPlayingAd() }
        )
        exoPlayer.addListener(playerListener!!)
        adsManager.attachPlayer(exoPlayer)
        volume = exoPlayer.volume
        player = exoPlayer
        // Registrations are keyed by sessionId. A change of playing item calls
        // onPlayingItemChanged, and published states drive the position poller through
        // onPlayerStateChanged.
        playlistService.addListener(sessionId, ::onPlayingItemChanged)
        eventsNotifierService.addPlayerListener(sessionId, drmManager)
        eventsService.addPlayerStateListener(sessionId, ::onPlayerStateChanged)
    }

    /**
     * Loads the playlist of the given request and plays its current item.
     *
     * @param request The [MediaRequest] to play.
     */
    override fun sendRequest(request: MediaRequest) {
        // An empty playlist is rejected before any state change, so the previous request and
        // playback stay in place.
        if (request.playlistInfo.playlist.isEmpty()) {
            onPlayerError(
                PlayerException.PlaylistException.EmptyPlaylistException(
                    "MediaRequest playlist cannot be empty"
                )
            )
            return
        }
        // The new request replaces the old one, and the running playlist job is cancelled before a
        // new one starts, so only the latest request can reach playContentOnMainThread.
        notifyPlayerStateChanged(PlayerControllerState.MEDIA_LIST_REQUESTED)
        mediaRequest = request
        currentJob?.cancel()
        // Reset DAI for new request
        setAdInsertionEnabled(false)
        // Runs on the default dispatcher. Failures are reported on the main thread, and successes
        // start playback there.
        currentJob = launch {
            when (val result = playlistService.updatePlaylistInfo(
                request.playlistInfo,
                request.analyticsPlaybackContext
            )) {
                is Result.Failure -> onFatalPlaylistManagerError(result.error)
                is Result.Success -> playContentOnMainThread(result.value)
            }
        }
    }

    /**
     * Every launch in this class uses this context, so a job replaced by reset applies to
     * coroutines started afterwards.
     */
    override val coroutineContext: CoroutineContext
        get() = job + defaultCoroutineDispatcher

    // --- Player Interface ---
    /**
     * Returns the current state of the player controller.
     */
    override fun getState(): PlayerControllerState = playerState.value

    /**
     * Triggers the action of the ad controls while an ad is playing.
     */
    override fun triggerAdAction() {
        // Outside an ad, the call is ignored.
        if (isPlayingAd()) {
            adsManager.adControls.triggerAction()
        }
    }

    /**
     * Returns the player extension when it is enabled in the configuration, creating it on first use.
     */
    override fun getExtension(): PlayerExtension? {
        // The debug flag is read on each call. Once created, the extension is kept but returned
        // only while the flag stays on.
        if (playerConfig.debugConfiguration.isDebugControllerEnabled.invoke()) {
            if (extension == null) {
                extension = DefaultPlayerExtension { onPlayerError(it) }
            }
            return extension
        }
        return null
    }

    /**
     * Whether the current media is played with dynamic ad insertion.
     */
    fun isAdInsertionEnabled(): Boolean = adInsertionEnabled

    override fun getCurrentPosition(): Long = computeCurrentPosition()

    override fun getContentPosition(): Long = computeContentPosition()

    override fun getContentDuration(): Long = computeContentDuration()

    override fun getWindowDuration(): Long = computeWindowDuration()

    override fun getStreamingState(): PlayerStreamingState = computeStreamingState()

    /**
     * Gets the ad markers for the media.
     */
    override fun getAdMarkers(): List<AdsMarker> {
        // The DAI flag is passed with the current timeline. positionPoller uses the count plus one
        // as segmentCount.
        return adsManager.getAdMarkers(player.currentTimeline, isAdInsertionEnabled())
    }

    override fun seekTo(position: Long) {
        // Seeks are dropped while an ad plays, so neither SEEKING nor a position change is
        // reported.
        if (isPlayingAd()) {
            return
        }
        // SEEKING is published before the seek; onSeekCompleted later reports the position
        // reached.
        notifyPlayerStateChanged(PlayerControllerState.SEEKING)
        // With DAI on, any streaming state other than LIVE or EVENT_LIVE, including UNKNOWN, hands
        // the seek to the DAI ads manager. Live DAI streams and non-DAI media seek the player
        // directly.
        if (isAdInsertionEnabled() && getStreamingState() != PlayerStreamingState.LIVE &&
            getStreamingState() != PlayerStreamingState.EVENT_LIVE
        ) {
            adsManager.getDaiAdsManager().handleSeek(position)
        } else {
            // With a current playlist index, the seek targets that item. Negative positions are
            // clamped to 0, so seekTo(-5_000) goes to the item start.
            playlistService.getCurrentIndex()?.let { index ->
                player.seekTo(index, position.coerceAtLeast(0L))
            } ?: run {
                player.seekTo(position.coerceAtLeast(0L))
            }
        }
    }

    override fun seekBy(offset: Long) {
        // For example, at 30_000 ms an offset of -10_000 seeks to 20_000. A sum below zero is
        // clamped by seekTo.
        seekTo(getCurrentPosition().coerceAtLeast(0L) + offset)
    }

    /**
     * Seeks to the end of the current window and prepares the player.
     */
    override fun seekToLiveEdge() {
        // The window duration is used as the live edge position. prepare is then called so a
        // player that was stopped or failed loads again.
        player.seekTo(getWindowDuration())
        player.prepare()
    }

    /**
     * Plays the next item of the playlist.
     */
    override fun next(analyticsPlaybackContext: AnalyticsPlaybackContext?, onCompleted: ((Boolean) -> Unit)?) {
        // Without a request nothing moves, and the callback gets false at once.
        if (mediaRequest == null) {
            onPlayerError(
                PlayerException.PlaylistException.InvalidMediaRequestException(
                    "MediaRequest cannot be null"
                )
            )
            onCompleted?.invoke(false)
            return
        }
        currentJob?.cancel()
        // onCompleted runs on this coroutine, after playback has been started on the main thread.
        // It gets true on success and false after the error has been reported.
        currentJob = launch {
            when (val result = playlistService.moveToNextPlaylistItem(analyticsPlaybackContext)) {
                is Result.Failure -> {
                    onFatalPlaylistManagerError(result.error)
                    onCompleted?.invoke(false)
                }
                is Result.Success -> {
                    playContentOnMainThread(result.value)
                    onCompleted?.invoke(true)
                }
            }
        }
    }

    /**
     * Restarts the current media.
     */
    override fun restart(
        startPosition: Long?,
        analyticsPlaybackContext: AnalyticsPlaybackContext?,
        startWhenReady: Boolean?
    ) {
        val request = mediaRequest ?: run {
            onPlayerError(
                PlayerException.PlaylistException.InvalidMediaRequestException(
                    "MediaRequest cannot be null"
                )
            )
            return
        }
        // Only a non-null startWhenReady overrides the stored request; startPlayback reads it when
        // the restarted item begins.
        if (startWhenReady != null) {
            mediaRequest = request.copy(startWhenReady = startWhenReady)
        }
        currentJob?.cancel()
        currentJob = launch {
            when (val result = playlistService.restartCurrentPlaylistItem(startPosition, analyticsPlaybackContext)) {
                is Result.Failure -> onFatalPlaylistManagerError(result.error)
                is Result.Success -> playContentOnMainThread(result.value)
            }
        }
    }

    /**
     * Stops playback and clears the playlist, the ads and the current request.
     */
    override fun reset() {
        // The stopping notice uses the state from before the teardown. Cancelling and replacing
        // job keeps pending playlist coroutines from starting playback after the reset.
        notifyPlayerStopping(getState())
        job.cancel()
        job = SupervisorJob()

        // Playlist, player items and ads are cleared before DAI is disabled. Captions, track
        // manager, view and request then return to their initial values.
        playlistService.reset()
        player.stop()
        player.clearMediaItems()
        adsManager.release()

        // Reset DAI
        setAdInsertionEnabled(false)
        closedCaptionPreference = DEFAULT_CLOSED_CAPTION
        releaseTrackManager()
        playerView = null
        trackManager = null
        mediaRequest = null
    }

    /**
     * Stops the player, resetting everything when [reset] is true.
     */
    override fun stop(reset: Boolean) {
        if (reset) {
            reset()
        } else {
            stopAndNotify()
        }
    }

    /**
     * Attaches the player to a view.
     */
    override fun attachView(view: PlayerView) {
        // The view receives the player, ads are attached to it, and the view gets a reference back
        // to this controller.
        playerListener?.let { player.addListener(it) }
        view.player = player
        adsManager.attachToView(view)
        view.setController(this)
        val surfaceView = view.videoSurfaceView as? SurfaceView
        // The surface is marked secure unless the debug flag explicitly returns false; a null flag
        // counts as secure.
        surfaceView?.setSecure(playerConfig.debugConfiguration.isVideoSecured.invoke() ?: true)
        playerView = view
    }

    /**
     * Detaches the player from a view.
     */
    override fun detachView(view: PlayerView) {
        view.player = null
        view.detachAllSkins()
        // Only the remembered view is forgotten; detaching another view leaves playerView, and so
        // the ad views, unchanged.
        if (playerView == view) {
            playerView = null
        }
    }

    /**
     * Sets the DRM security level.
     * @see DrmSecurityLevel
     */
    override fun setDrmSecurityLevel(drmSecurityLevel: DrmSecurityLevel) {
        // Also called by onTracksChanged to drop to L3.
        drmManager.setSecurityLevel(drmSecurityLevel)
    }

    /**
     * Returns whether the current media is an ongoing event whose position is within 10 seconds of the window end.
     */
    override fun isAtLiveEdge(): Boolean {
        // Only EVENT_LIVE can be at the edge. Both values are truncated to whole seconds: position
        // 110_500 and window 120_900 give 110 >= 120 - 10, so the result is true.
        if (computeStreamingState() == PlayerStreamingState.EVENT_LIVE) {
            val position = getCurrentPosition()
            val millisPerSecond = 1000L
            if (position / millisPerSecond >= getWindowDuration() / millisPerSecond - 10L) {
                return true
            }
        }
        return false
    }

    /**
     * Returns the 1-based number of the current playlist item.
     */
    override fun getCurrentItemNumber(): Int? = playlistService.getCurrentIndex()?.plus(1)

    override fun isPlaying(): Boolean = player.isPlaying

    /**
     * Returns whether an ad is currently playing.
     */
    override fun isPlayingAd(): Boolean = player.isPlayingAd || adsManager.isAdsActive()

    override fun play() {
        player.play()
    }

    override fun pause() {
        player.pause()
    }

    /**
     * Read while building the player in init, so the seek increments are fixed at construction.
     */
    fun getSeekSteps(): SeekSteps = playerConfig.seekSteps

    // --- Private Implementation ---

    // Transitions caused by toggling DAI are not reported
    private fun isIgnoredTransition(previousState: PlayerControllerState, newState: PlayerControllerState): Boolean {
        // The new state is still stored for these pairs; only the notifications are skipped.
        return (
            previousState == PlayerControllerState.BUFFERING &&
                newState == PlayerControllerState.TOGGLING_DAI
            ) ||
            (
                previousState == PlayerControllerState.TOGGLING_DAI &&
                    newState == PlayerControllerState.STOPPED
                )
    }

    /**
     * Prepares the player for the given media.
     * If the DAI configuration changes, rebinds the media source factory and restarts playback.
     */
    private fun prepareMedia(media: PlayableMedia) {
        // Only reinitialize if DAI configuration actually changes
        if (media.isDai == isAdInsertionEnabled()) return
        // TOGGLING_DAI is published first. The player is then stopped and the factory flag
        // switched before ads are reconfigured, so the next source the factory builds uses the new
        // mode.
        notifyPlayerStateChanged(PlayerControllerState.TOGGLING_DAI)
        player.stop()
        setAdInsertionEnabled(media.isDai)
        updateMediaSourceFactory()
        // A DAI item asks the ads manager for its stream instead of starting playback itself. A
        // plain item starts from its own start position and caption preference.
        if (media.isDai) {
            adsManager.setupAdViews(playerView?.getAdSkinViews() ?: emptyList(), adViewProvider)
            playAdMedia(media)
        } else {
            playContentMedia(media)
        }
    }

    /**
     * Forwards playback parameters change events.
     */
    private fun notifyPlaybackParametersChanged(parameters: PlayerPlaybackParameters) {
        eventsNotifierService.notifyPlaybackParametersChanged(parameters)
    }

    /**
     * Updates the player state and notifies listeners if changed.
     */
    private fun notifyPlayerStateChanged(state: PlayerControllerState) {
        // The value is stored even when it equals the old one or the transition is ignored, so
        // getState reflects the last call.
        val previousState = getState()
        playerState.value = state
        if (previousState == state) return
        if (isIgnoredTransition(previousState, state)) return
        // Ad state changes are reported only on entering PLAYING_AD or PLAYING_CONTENT; other
        // states leave the ad flag as it was.
        when (getState()) {
            PlayerControllerState.PLAYING_AD -> analytics.notifyAdStateChanged(true)
            PlayerControllerState.PLAYING_CONTENT -> analytics.notifyAdStateChanged(false)
            else -> {}
        }
        eventsNotifierService.notifyPlayerStateChanged(getState())
        analytics.notifyPlayerStateChanged(getState())
    }

    /**
     * Maps ad playback states to controller states. ENDED returns the controller to
     * PLAYING_CONTENT, and any other state is ignored.
     */
    private fun onAdsStateChanged(state: AdsPlayerState) {
        when (state) {
            AdsPlayerState.PLAYING -> {
                // Ad controls are shown only when the state first becomes PLAYING_AD; repeated
                // PLAYING events just republish the state.
                if (getState() != PlayerControllerState.PLAYING_AD) {
                    adsManager.adControls.show(playerView?.getAdSkinViews() ?: emptyList())
                }
                notifyPlayerStateChanged(PlayerControllerState.PLAYING_AD)
            }
            AdsPlayerState.PAUSED -> notifyPlayerStateChanged(PlayerControllerState.PAUSED)
            AdsPlayerState.BUFFERING -> notifyPlayerStateChanged(PlayerControllerState.BUFFERING)
            AdsPlayerState.ENDED -> notifyPlayerStateChanged(PlayerControllerState.PLAYING_CONTENT)
            else -> {}
        }
    }

    private fun updateClosedCaptionPreference(preference: ClosedCaptionPreference) {
        closedCaptionPreference = preference
    }

    private fun onCuesChanged(cueGroup: CueGroup) {
        eventsNotifierService.notifyCuesChanged(cueGroup)
    }

    private suspend fun onFatalPlaylistManagerError(exception: Throwable) {
        // Runs on the main thread. Exceptions that are not already a PlayerException are wrapped,
        // keeping the original as the cause.
        withContext(Dispatchers.Main) {
            val playerException = exception as? PlayerException
                ?: PlayerException.PlaylistException.UnexpectedPlaylistException(
                    exception.message,
                    exception
                )
            onPlayerError(playerException)
        }
    }

    /**
     * Common error sink for playlist, DRM, ads, track and extension errors. It only reports and
     * does not change player or controller state.
     */
    private fun onPlayerError(exception: PlayerException) {
        eventsNotifierService.notifyErrorThrown(exception)
        analytics.notifyErrorThrown(exception)
    }

    /**
     * Starts or stops polling the playback position depending on the state.
     */
    private fun onPlayerStateChanged(state: PlayerControllerState) {
        // Playing states restart the poller. Removing it first keeps a single pending run, so
        // repeated playing events do not stack pollers.
        when (state) {
            PlayerControllerState.PLAYING_AD,
            PlayerControllerState.PLAYING_CONTENT -> {
                mainHandler.removeCallbacks(
                    positionPoller
                )
                mainHandler.post(positionPoller)
            }
            PlayerControllerState.PAUSED -> {
                // A paused live item keeps polling so its snapshot stays current; a paused VOD
                // item stops.
                if (!player.isCurrentMediaItemLive) {
                    mainHandler.removeCallbacks(
                        positionPoller
                    )
                }
            }
            // Ended, idle and stopped states stop polling. Any other state, such as BUFFERING or
            // SEEKING, leaves the poller as it is.
            PlayerControllerState.END_OF_MEDIA,
            PlayerControllerState.END_OF_PLAYLIST,
            PlayerControllerState.IDLE,
            PlayerControllerState.STOPPED -> mainHandler.removeCallbacks(
                positionPoller
            )
            else -> {}
        }
    }

    /**
     * The selection change is reported even for null. With an item, ads are configured again, and
     * an already resolved DAI item requests its ad stream at once.
     */
    private fun onPlayingItemChanged(item: PlaylistItem?) {
        eventsNotifierService.notifySelectedPlaylistItemChanged(item)
        val playingItem = item ?: return
        updateMediaSourceFactory()
        val media = playingItem.playableMedia ?: return
        if (media.isDai) {
            adsManager.setupAdViews(playerView?.getAdSkinViews() ?: emptyList(), adViewProvider)
            playAdMedia(media)
        }
    }

    private fun onSeekCompleted(position: Long) {
        eventsNotifierService.notifyPositionChanged(position)
    }

    private fun onTimelineChanged() {
        eventsNotifierService.notifyTimelineChanged()
    }

    /**
     * Applies the closed caption preference and falls back to the L3 security level
     * when the DRM protected media cannot be played with the connected HDCP level.
     */
    private fun onTracksChanged() {
        // During an ad, captions are applied only when the current item is a DAI stream; outside
        // ads, they always are.
        val appliesCaptions = if (isPlayingAd()) {
            playlistService.getCurrentItem()?.playableMedia.isDai
        } else {
            true
        }
        val captionsApplied = if (appliesCaptions) {
            trackManager?.selectTracks(closedCaptionPreference) ?: false
        } else {
            false
        }
        // DRM media on an output link below HDCP_V1 is switched to L3, and the track overrides are
        // cleared.
        val drmInfo: DrmInfo? = playlistService.getCurrentItem()?.playableMedia?.drmInfo
        if (drmInfo != null && !isHdcpLevelSufficient()) {
            setDrmSecurityLevel(DrmSecurityLevel.L3)
            trackManager?.clearTrackOverrides()
        }
        // Track info is announced only when the track manager reports that it applied the
        // preference.
        if (captionsApplied) {
            eventsNotifierService.notifyTrackInfoParsed()
        }
    }

    private fun startPlayback(startPosition: Long, closedCaptionPreference: ClosedCaptionPreference?) {
        // startWhenReady comes from the stored request. A missing request or a null flag leaves
        // the player paused after prepare.
        prepareAndSeek(startPosition, closedCaptionPreference)

        if (mediaRequest?.startWhenReady.orFalse()) {
            play()
        } else {
            pause()
        }
    }

    private suspend fun playContentOnMainThread(playlistItem: PlaylistItem): Boolean {
        return withContext(Dispatchers.Main) {
            // The resolved media's start position takes precedence over the media info's
            // startSeekTime.
            val startPosition = playlistItem.playableMedia?.startPositionMs
                ?: playlistItem.mediaInfo.startSeekTime
            // The poller is removed and the snapshot reset to the start position before playback
            // starts. Because this block already runs on the main thread, both posts run after it,
            // with the snapshot applied before the next poll.
            mainHandler.removeCallbacks(positionPoller)
            mainHandler.post(lastKnownStateUpdater(MediaLastKnownState(mediaPositionInMs = startPosition)))
            startPlayback(startPosition, null)
            mainHandler.post(positionPoller)
        }
    }

    private fun prepareAndSeek(startPosition: Long, closedCaptionPreference: ClosedCaptionPreference?) {
        // Every prepare gets a new track manager, and creating it releases the previous one.
        trackManager = createTrackManager(closedCaptionPreference)
        // A start of 0 means the item's default position, which Media3 places near the live edge
        // for live streams. Any other value goes through seekTo, which publishes SEEKING and is
        // skipped while an ad plays.
        if (startPosition == 0L) {
            playlistService.getCurrentIndex()?.let { player.seekToDefaultPosition(it) }
                ?: player.seekToDefaultPosition()
        } else {
            seekTo(startPosition)
        }
        player.prepare()
    }

    /**
     * Releases the current TrackManager and unregisters it.
     */
    private fun releaseTrackManager() {
        // Also unregisters the manager's session from the events notifier, matching the
        // registration in createTrackManager.
        trackManager?.let { manager ->
            manager.release()
            eventsNotifierService.removePlayerListener(manager.getSessionId())
        }
    }

    /**
     * Forwards stopping notification only when appropriate to avoid noise.
     */
    private fun notifyPlayerStopping(state: PlayerControllerState) {
        // Playing, paused, ended and seeking states always report stopping. Buffering reports it
        // only when playWhenReady is false, and every other state reports nothing.
        when (state) {
            PlayerControllerState.PLAYING_AD,
            PlayerControllerState.PLAYING_CONTENT,
            PlayerControllerState.PAUSED,
            PlayerControllerState.END_OF_MEDIA,
            PlayerControllerState.SEEKING -> analytics.notifyPlayerStopping()
            PlayerControllerState.BUFFERING -> if (!player.playWhenReady) analytics.notifyPlayerStopping()
            else -> {}
        }
    }

    /**
     * Sets the Ad Insertion state (DAI).
     * @param enabled True if DAI is active.
     */
    private fun setAdInsertionEnabled(enabled: Boolean) {
        // The factory must implement MediaSourceToggle, or the cast throws.
        adInsertionEnabled = enabled
        (mediaSourceFactory as MediaSourceToggle).setEnabled(enabled)
    }

    /**
     * Stops the player and notifies analytics.
     */
    private fun stopAndNotify() {
        // Unlike reset, this keeps the playlist, ads, request and DAI flag.
        player.stop()
        analytics.notifyPlayerStopping()
    }

    /**
     * Plays a media with dynamic ad insertion.
     */
    private fun playAdMedia(media: PlayableMedia) {
        // Without a request, no ads are requested and the error is reported.
        val request = mediaRequest ?: run {
            onPlayerError(
                PlayerException.PlaylistException.InvalidMediaRequestException(
                    "MediaRequest cannot be null"
                )
            )
            return
        }
        // The ads manager listens to the player while DAI plays; playContentMedia removes that
        // listener.
        adsManager.addPlayerListener(player)
        adsManager.getDaiAdsManager().requestAds(media, request)
    }

    /**
     * Plays a media as regular content.
     */
    private fun playContentMedia(media: PlayableMedia) {
        adsManager.removePlayerListener(player)
        startPlayback(media.startPositionMs, media.closedCaptionPreference)
    }

    /**
     * Inserts the media after the current playlist item and removes the current one.
     */
    private fun insertIntoPlaylist(media: PlayableMedia) {
        // Adds the new item right after the current one and then removes the current one, so the
        // new item takes its index. At index 2, it is added at 3, index 2 is removed, and it
        // shifts to 2.
        val inserted = mediaRequest?.playlistInfo?.let { playlistInfo ->
            playlistService.getCurrentIndex()?.let { currentPosition ->
                val insertPosition = currentPosition + 1
                val mediaItem = createMediaItem(media, playlistInfo)
                player.addMediaItem(insertPosition, mediaItem)
                player.removeMediaItem(currentPosition)
            }
        }
        // A null result means there was no request or no current index, and nothing was changed.
        if (inserted == null) {
            onPlayerError(PlayerException.PlaylistException.EmptyPlaylistException("MediaRequest playlist cannot be empty"))
        }
    }

    /**
     * Called whenever DAI is toggled or the playing item changes; the cast relies on the factory
     * built above.
     */
    private fun updateMediaSourceFactory() {
        (mediaSourceFactory as PlayableMediaSourceFactory<*>).configureAds(adsManager, adViewProvider)
    }

    private fun createAdsManager(): AdsPlayerController {
        // Both providers are lambdas, so the forwarder and the executables are built when the ads
        // manager invokes them, and they read the player at that time.
        val adsPlayerProvider = {
            AdsEventForwarder(
                analytics,
                { state: AdsPlayerState -> onAdsStateChanged(state) },
                { error: PlayerException -> onPlayerError(error) },
                { adsManager.getAdProgressInfo() },
                playerConfig
            )
        }
        val interactionsProvider = {
            PlayerInteractionExecutables(
                {
                    // For live items, this reports the position within the live window: a period
                    // offset of -5_000 ms and a player position of 12_000 give 17_000. An unset
                    // offset returns the position clamped to zero. Empty timelines and VOD use the
                    // player position unchanged.
                    val timeline = player.currentTimeline
                    if (timeline.isEmpty) {
                        player.currentPosition
                    } else {
                        val window = Timeline.Window()
                        timeline.getWindow(player.currentMediaItemIndex, window)
                        val period = Timeline.Period()
                        timeline.getPeriod(player.currentPeriodIndex, period)
                        if (window.isLive) {
                            if (period.positionInWindowMs == C.TIME_UNSET) {
                                max(player.currentPosition, 0L)
                            } else {
                                abs(period.positionInWindowMs) + player.currentPosition
                            }
                        } else {
                            player.currentPosition
                        }
                    }
                },
                { player.duration },
                { player.deviceVolume },
                { playableMedia: PlayableMedia, _: MediaRequest ->
                    insertIntoPlaylist(playableMedia)
                    // Called when the ads side supplies resolved media. It replaces the current
                    // playlist entry, then prepares from that media's start position and captions.
                    prepareAndSeek(playableMedia.startPositionMs, playableMedia.closedCaptionPreference)
                },
                { position: Long -> player.seekTo(position) },
                { play() }
            )
        }
        // Ad errors and ad state changes come back through the same handlers the forwarder uses.
        return AdsPlayerController(
            appContext,
            playerConfig,
            interactionsProvider,
            adsPlayerProvider,
            { error: PlayerException -> onPlayerError(error) },
            { state: AdsPlayerState -> onAdsStateChanged(state) }
        )
    }

    /**
     * Creates a MediaItem for the current playlist entry with the given playable media.
     */
    private fun createMediaItem(playableMedia: PlayableMedia, playlistInfo: PlaylistInfo): MediaItem {
        val items = playlistInfo.playlist
        val index = playlistInfo.startMediaInfoIndex
        // The current entry comes from the playlist service, whose list grows with prefetched items.
        // Without one, an out-of-range index falls back to the first item; items must not be empty
        // or first() throws.
        val mediaInfo = playlistService.getCurrentItem()?.mediaInfo ?: if (index >= 0 && index <= items.lastIndex) {
            items[index]
        } else {
            playlistInfo.playlist.first()
        }
        // The media ID comes from the chosen media info, and applyPlayableMedia fills the rest of
        // the builder from the resolved media.
        return MediaItem.Builder()
            .setMediaId(mediaInfo.id)
            .applyPlayableMedia(playableMedia)
            .build()
    }

    /**
     * connectedHdcpLevel needs API 28, so older devices use the feature-flag check instead.
     * Anything below HDCP_V1, including HDCP_NONE and HDCP_LEVEL_UNKNOWN, counts as insufficient.
     */
    private fun isHdcpLevelSufficient() = (
        if (Util.SDK_INT >= Build.VERSION_CODES.P) {
            getHdcpLevelFromDrm()
        } else {
            getFireTvHdcpLevel()
        }
        ) >= MediaDrm.HDCP_V1

    private fun hdcpWorkaround(): Boolean {
        Log.d(TAG, "HDCP detection workaround: detected Amazon Fire TV device")
        val device = Util.DEVICE
        // Support counts as known only for the listed device names; any other device is treated as
        // having no HDCP.
        val deviceSupportsHdcp = listOf("blanche", "keira", "mantis").contains(device)
        Log.d(
            TAG,
            "Amazon Fire TV device ($device) HDCP support known: $deviceSupportsHdcp"
        )
        return deviceSupportsHdcp
    }

    private fun createExoPlayer(
        appContext: Context,
        seekSteps: SeekSteps,
        renderersFactory: RenderersFactory,
        trackSelector: TrackSelector,
        loadControl: LoadControl,
        bandwidthMeter: BandwidthMeter,
        mediaSourceFactory: MediaSource.Factory,
        eventsNotifierService: EventsNotifierService
    ): ExoPlayer {
        // Only an explicit false allows capture by all apps; true or null limits capture to the
        // system.
        val restrictAudioCapture = playerConfig.debugConfiguration.isAudioSecured.invoke()
        val capturePolicy = if (restrictAudioCapture != null && !restrictAudioCapture) {
            C.ALLOW_CAPTURE_BY_ALL
        } else {
            C.ALLOW_CAPTURE_BY_SYSTEM
        }
        val audioAttributes = AudioAttributes.Builder()
            .setAllowedCapturePolicy(capturePolicy)
            .setContentType(C.AUDIO_CONTENT_TYPE_UNKNOWN)
            .setUsage(C.USAGE_MEDIA)
            .build()
        // Passing true with the audio attributes lets the player manage audio focus.
        // Becoming-noisy handling pauses playback when the audio output is disconnected.
        val exoPlayer = ExoPlayer.Builder(appContext, renderersFactory)
            .setSeekBackIncrementMs(seekSteps.backward)
            .setSeekForwardIncrementMs(seekSteps.forward)
            .setTrackSelector(trackSelector)
            .setLoadControl(loadControl)
            .setBandwidthMeter(bandwidthMeter)
            .setMediaSourceFactory(mediaSourceFactory)
            .setAudioAttributes(audioAttributes, true)
            .setHandleAudioBecomingNoisy(true)
            .setWakeMode(playerConfig.wakeMode.toExoWakeMode())
            .build()
        // Listeners learn of the new player before it is returned.
        eventsNotifierService.notifyPlayerChanged(exoPlayer)
        playerView?.let { attachView(it) }
        return exoPlayer
    }

    /**
     * Releases the current TrackManager, then creates and registers a new one.
     */
    private fun createTrackManager(closedCaptionPreference: ClosedCaptionPreference?): TrackManager {
        // The previous manager is released before the new one is registered, so only one is
        // subscribed to the events notifier at a time.
        releaseTrackManager()
        val trackManagerNew = TrackManager(
            trackSelector,
            { preference -> updateClosedCaptionPreference(preference) },
            { error: PlayerException.TrackManagerException -> onPlayerError(error) },
            analytics
        )
        // A null preference leaves the new manager's own default; onTracksChanged later applies
        // closedCaptionPreference.
        closedCaptionPreference?.let { trackManagerNew.setClosedCaptionPreference(it) }
        eventsNotifierService.addPlayerListener(trackManagerNew.getSessionId(), trackManagerNew)
        return trackManagerNew
    }

    private fun getFireTvHdcpLevel(): Int {
        // Requires both the platform feature flag and a listed device; otherwise the level is 0,
        // which is below HDCP_V1.
        val hasHdcp = appContext.packageManager.hasSystemFeature("amazon.hardware.fire_tv") &&
            hdcpWorkaround()
        return if (hasHdcp) {
            MediaDrm.HDCP_V1
        } else {
            0
        }
    }

    private fun getHdcpLevelFromDrm(): Int {
        // Opens a Widevine MediaDrm only to read the connected level, and `use` closes it right
        // after.
        return MediaDrm(C.WIDEVINE_UUID).use { drm ->
            drm.connectedHdcpLevel
        }
    }

    private fun computeContentDuration(): Long {
        // The DAI manager's content value is used only when it is non-negative; a negative value
        // falls back to the player's contentDuration.
        val adsDuration = if (isAdInsertionEnabled()) {
            adsManager.getDaiAdsManager().getContentDurationMs().takeIf { it >= 0L }
        } else {
            null
        }
        return adsDuration ?: player.contentDuration
    }

    private fun computeContentPosition(): Long {
        // Same fallback rule as computeContentDuration, applied to the position.
        val adsPosition = if (isAdInsertionEnabled()) {
            adsManager.getDaiAdsManager().getContentPositionMs().takeIf { it >= 0L }
        } else {
            null
        }
        return adsPosition ?: player.contentPosition
    }

    private fun computeLiveOffset(): Long {
        // The offset is negative when behind the edge: position 90_000 with a window of 120_000
        // gives -30_000. Pure live streams and events at the edge report 0.
        val offset = getCurrentPosition() - getWindowDuration()
        return if (computeStreamingState() == PlayerStreamingState.LIVE || isAtLiveEdge()) 0L else offset
    }

    /**
     * Capped at the window duration: a content position of 125_000 with a 120_000 window gives
     * 120_000. With an empty timeline the window is C.TIME_UNSET, which then becomes the result.
     */
    private fun computeCurrentPosition(): Long = min(player.contentPosition, getWindowDuration())

    private fun computeStreamingState(): PlayerStreamingState {
        // The manifest type picks the rule; a source without one of these manifests reports
        // UNKNOWN.
        return when (val manifest = player.currentManifest) {
            is HlsManifest -> hlsStreamingState(player, manifest)
            is DashManifest -> dashStreamingState(player, manifest)
            is SsManifest -> smoothStreamingState(player, manifest)
            else -> PlayerStreamingState.UNKNOWN
        }
    }

    private fun computeWindowDuration(): Long {
        // An empty timeline has no window to read.
        if (player.currentTimeline.isEmpty) {
            return C.TIME_UNSET
        }
        // A new Window is filled on each call; its duration is C.TIME_UNSET when the source does
        // not know it.
        return player.currentTimeline.getWindow(player.currentMediaItemIndex, Timeline.Window()).durationMs
    }

    // An HLS stream is an event when its playlist spans more than LIVE_WINDOW_DURATION
    private fun hlsStreamingState(player: Player, manifest: HlsManifest): PlayerStreamingState {
        val mediaPlaylist = manifest.mediaPlaylist
        // A live, seekable playlist lasting three minutes exceeds two minutes and is an event; a
        // 90-second playlist is not.
        val isEvent = player.isCurrentMediaItemLive && player.isCurrentMediaItemSeekable &&
            mediaPlaylist.durationUs.toDuration(DurationUnit.MICROSECONDS) > LIVE_WINDOW_DURATION
        return resolveStreamingState(player, isEvent)
    }

    private fun smoothStreamingState(player: Player, manifest: SsManifest): PlayerStreamingState {
        // Any positive DVR window on a live stream marks an event.
        val isEvent = player.isCurrentMediaItemLive && manifest.dvrWindowLengthUs != C.TIME_UNSET && manifest.dvrWindowLengthUs > 0L
        return resolveStreamingState(player, isEvent)
    }

    private fun dashStreamingState(player: Player, manifest: DashManifest): PlayerStreamingState {
        // Any live DASH stream with an availability start time counts as an event.
        return resolveStreamingState(player, player.isCurrentMediaItemLive && manifest.availabilityStartTimeMs != C.TIME_UNSET)
    }

    private fun resolveStreamingState(player: Player, isEvent: Boolean): PlayerStreamingState {
        // Events still updating are EVENT_LIVE and finished ones are EVENT_COMPLETED. Non-events
        // split on isCurrentMediaItemLive into LIVE and VOD.
        return when {
            isEvent && player.isCurrentMediaItemDynamic -> PlayerStreamingState.EVENT_LIVE
            isEvent && !player.isCurrentMediaItemDynamic -> PlayerStreamingState.EVENT_COMPLETED
            player.isCurrentMediaItemLive -> PlayerStreamingState.LIVE
            !player.isCurrentMediaItemLive -> PlayerStreamingState.VOD
            else -> PlayerStreamingState.UNKNOWN
        }
    }
}

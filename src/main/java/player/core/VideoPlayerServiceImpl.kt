/*
 * Tracks the media a player session is playing and relays its progress to a VideoEventDispatcher.
 * At construction it registers with the controller's events service for state changes and player
 * callbacks. A PLAYING_CONTENT state starts a CountdownClock whose ticks refresh position and
 * duration, publish the time, check the completion point and republish unplayed ad markers.
 * setMediaId has to run first, because most handlers return early while playingMedia is null.
 * release cancels the clock and its scope and unregisters every listener that setMediaId and init
 * added under this instance's uniqueId.
 */
package player.core

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.media3.exoplayer.analytics.AnalyticsListener
import app.player.events.PlayerListener
import com.syvetro.fx.player.ads.models.AdsMarker
import com.syvetro.fx.player.controller.models.PlayerControllerState
import com.syvetro.fx.player.media.models.PlaylistItem
import kotlin.math.max
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import services.PlayerController
import viewutils.uniqueId

class VideoPlayerServiceImpl(
    private val videoMetadataService: MetaMediaStore,
    private val playerController: PlayerController<*>,
    private val eventsRegisterService: VideoEventDispatcher,
    private val videoPlayerTrackManager: PlaybackController,
    private val defaultDispatcher: CoroutineDispatcher,
) : PlayerSession,
    PlayerListener {
    /**
     * Holds the describedVideo flag of the last applied metadata, which isAdPlaying returns.
     */
    private var isMetadataLoaded: Boolean = false

    /**
     * Scope the tick flow is launched in; each reset cancels and replaces it.
     */
    private var progressTimerJob: CoroutineScope? = null
    private var progressTimer: CountdownClock? = null

    override var playingMedia: PlayingMedia? = null
        private set

    /**
     * Becomes true once notifyStarted has fired after passing the completion point, and is cleared
     * whenever the position is back before that point, so a seek backwards allows another
     * notification.
     */
    private var completionPromptShown: Boolean = false

    private var hasRenderedFirstFrame = false

    override var adsMarkers: List<AdsMarker> = emptyList()
        private set

    /**
     * A non-positive or Long.MAX_VALUE completion time falls back to the duration minus a margin.
     * Examples: duration 600000 gives 590000, duration 8000 gives 7000, and duration 500 clamps to
     * 0.
     */
    private fun resolveCompletionTime(
        completionTimeInMs: Long,
        durationMs: Long,
    ): Long {
        // Without a usable completion time, fall back to a point shortly before the end of the media
        return completionTimeInMs
            .takeIf { it > 0L && it != Long.MAX_VALUE }
            ?: max(durationMs - (if (durationMs < 10000L) 1000L else 10000L), 0L)
    }

    /**
     * Runs on each clock tick and once at END_OF_MEDIA, and does nothing before setMediaId.
     */
    private fun refreshPlayingState() {
        val media = playingMedia ?: return

        val positionMs = playerController.getCurrentPosition()
        val durationMs = playerController.getContentDuration()

        playingMedia =
            media.copy(
                currentPositionMs = positionMs,
                durationMs = durationMs,
            )

        eventsRegisterService.notifyTime(positionMs)
        // Receives the pre-copy snapshot, but it only reads completionTimeInMs, which the copy
        // leaves unchanged.
        checkCompletion(media, positionMs, durationMs)
        updateAdMarkers()
    }

    private fun handleState(state: PlayerControllerState) {
        when (state) {
            PlayerControllerState.MEDIA_LIST_REQUESTED,
            PlayerControllerState.IDLE,
            PlayerControllerState.MEDIA_PLAYABLE,
            PlayerControllerState.END_OF_PLAYLIST,
            PlayerControllerState.STOPPED,
            PlayerControllerState.PAUSED,
            -> {
                // Stops the ticks but leaves the scope in place; resetProgressTimer cancels and
                // replaces both.
                progressTimer?.cancel()
            }

            PlayerControllerState.PLAYING_CONTENT -> resetProgressTimer()

            PlayerControllerState.END_OF_MEDIA -> {
                // One last refresh, so the final position and completion check are recorded before
                // ticking stops.
                refreshPlayingState()
                progressTimer?.cancel()
            }

            else -> Unit
        }
    }

    /**
     * Metadata that arrives before any media id is set is dropped.
     */
    private fun applyMetadata(metadata: VideoMetadata) {
        val media = playingMedia ?: return

        videoPlayerTrackManager.setBitrates(metadata.bitrates)
        isMetadataLoaded = metadata.describedVideo

        eventsRegisterService.notifyPlayingMedia(media)
    }

    /**
     * An item whose mediaInfo is not OttMediaInfo clears the titles and sets completion to
     * Long.MAX_VALUE, which resolveCompletionTime treats as unset.
     */
    private fun applyPlaylistItem(item: PlaylistItem) {
        val media = playingMedia ?: return

        val info = item.mediaInfo
        val ottInfo = info as? OttMediaInfo

        val title = ottInfo?.title
        val subtitle = ottInfo?.subTitle
        val completion = ottInfo?.completionTime?.toLong() ?: Long.MAX_VALUE

        playingMedia =
            media.copy(
                completionTimeInMs = completion,
                mediaTitle = title,
                mediaSubtitle = subtitle,
            )

        playingMedia?.let { eventsRegisterService.notifyPlayingMedia(it) }
    }

    private fun updateAdMarkers() {
        val filteredMarkers =
            playerController.getAdMarkers()
                .filterNot { it.isPlayed }

        // Only a change in the number of unplayed markers replaces the list and sends a
        // notification.
        if (adsMarkers.size == filteredMarkers.size) return
        adsMarkers = filteredMarkers

        eventsRegisterService.notifyAdsMarkers(adsMarkers)
    }

    private fun checkCompletion(
        media: PlayingMedia,
        currentPositionMs: Long,
        durationMs: Long,
    ) {
        // While an ad break or media list request is in progress, the check is skipped and the
        // prompt flag keeps its value.
        val onAdBreak = playerController.getState() == PlayerControllerState.MEDIA_LIST_REQUESTED ||
            playerController.getState() == PlayerControllerState.PLAYING_AD
        if (onAdBreak) return

        val completionTimeInMs =
            resolveCompletionTime(
                completionTimeInMs = media.completionTimeInMs,
                durationMs = durationMs,
            )
        if (completionTimeInMs > currentPositionMs) {
            completionPromptShown = false
            return
        }

        // Fires once per crossing. With completion 590000, ticks at 590000 and 590500 notify only
        // on the first one.
        if (!isCompletionPromptShown()) {
            eventsRegisterService.notifyStarted()
            completionPromptShown = true
        }
    }

    /**
     * Only records the position in playingMedia; the controller is not called here.
     */
    override fun seekTo(positionMs: Long) {
        playingMedia = playingMedia?.copy(currentPositionMs = positionMs)
    }

    override fun resetProgressTimer() {
        playingMedia ?: return

        // Without media or a positive content duration, any running clock is left untouched.
        val durationMs =
            playerController.getContentDuration()
                .takeIf { it > 0 }
                ?: return

        // Cancels the previous clock and scope first, so only one tick flow runs at a time.
        progressTimer?.cancel()
        progressTimerJob?.cancel()
        progressTimerJob = null

        val scope = CoroutineScope(defaultDispatcher)
        val timer = CountdownClock().also { progressTimer = it }

        // If start returns null, nothing is launched, but the new clock and scope are still stored
        // so later cancels reach them.
        timer
            .start(durationMs, 500L)
            ?.onEach { refreshPlayingState() }
            ?.launchIn(scope = scope)

        progressTimerJob = scope
    }

    override val adsManager: ValidationMediaMeta? get() = videoMetadataService.listener

    override val playerTracker: PlaybackController get() = videoPlayerTrackManager

    override val isAdPlaying: Boolean get() = isMetadataLoaded

    /**
     * Starts from a fresh PlayingMedia with defaults. Cached metadata is applied at once if its id
     * matches; otherwise this instance observes under its uniqueId, which release removes.
     */
    override fun setMediaId(mediaId: String) {
        playingMedia = PlayingMedia(mediaId = mediaId)

        val md = videoMetadataService.metadata
        if (md != null && md.mediaId == mediaId) {
            applyMetadata(md)
        } else {
            videoMetadataService.observe(uniqueId()) { m -> applyMetadata(m) }
        }

        // The current playlist item supplies the titles and completion time for the new media.
        playerController.playlistService.getCurrentItem()
            ?.let(::applyPlaylistItem)
    }

    /**
     * Stays true for the rest of this instance's life once the first frame renders; nothing here
     * resets it.
     */
    override val isPlaying: Boolean get() = hasRenderedFirstFrame

    // Minimized while the app is in the background (no activity started).
    override val isMinimized: Boolean
        get() = !ProcessLifecycleOwner.get().lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)

    override fun pause() = playerController.pause()

    override val listeners: VideoEventDispatcher get() = eventsRegisterService

    override fun onRenderedFirstFrame(
        eventTime: AnalyticsListener.EventTime,
        output: Any,
        renderTimeUs: Long,
    ) {
        hasRenderedFirstFrame = true
        eventsRegisterService.notifyPlayerReady()
    }

    fun isCompletionPromptShown(): Boolean = completionPromptShown

    override fun release() {
        progressTimer?.cancel()
        progressTimer = null

        // Clearing the media makes any late tick or metadata callback return early.
        playingMedia = null

        videoMetadataService.removeObserver(uniqueId())
        videoPlayerTrackManager.release()
        progressTimerJob?.cancel()
        progressTimerJob = null

        val registry = playerController.eventsService
        registry.removePlayerStateListener(uniqueId())
        registry.removePlayerListener(uniqueId())

        eventsRegisterService.clearListeners()
    }

    /**
     * Registers at construction under the same uniqueId that release removes, so state changes are
     * handled even before setMediaId.
     */
    init {
        playerController
            .eventsService
            .apply {
                addPlayerStateListener(this@VideoPlayerServiceImpl.uniqueId()) { handleState(it) }
                addPlayerListener(this@VideoPlayerServiceImpl.uniqueId(), this@VideoPlayerServiceImpl)
            }
    }
}

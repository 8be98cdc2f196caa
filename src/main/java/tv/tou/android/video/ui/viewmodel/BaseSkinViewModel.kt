/*
 * Keeps a video player skin's UI state (title, subtitle, live flag, loading, first frame, control
 * visibility, media restriction) as state flows and drives them from player events. A subclass
 * calls initialize to bind a player session, applyServiceId to create the accessibility
 * controller, and attachController to start receiving player events. Player state changes come in
 * through onPlayerStateChanged2 and update loading, announcements and the shared restriction set.
 * The restriction set and the loading flag decide whether the auto-hide timer hides the controls
 * or keeps postponing.
 */
package tv.tou.android.video.ui.viewmodel

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.player.events.PlayerListener
import app.player.events.TransportControlNotifier
import app.util2.orFalse
import com.syvetro.fx.player.analytics.models.AnalyticsPlaybackContext
import com.syvetro.fx.player.controller.models.PlayerControllerState
import com.syvetro.fx.player.controller.models.PlayerStreamingState
import com.syvetro.fx.player.media.models.MediaInfo
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.MutableStateFlow
import player.accessibility.PlayerA11yController
import player.core.OttMediaInfo
import player.core.PlayerSession
import player.core.PlayingMedia
import player.core.VideoPlayerProvider
import services.PlayerController
import androidx.media3.exoplayer.analytics.AnalyticsListener
import viewutils.uniqueId

/**
 * Base for skin view models; subclasses supply createSession and may override the open hooks, and
 * every listener they register uses this instance's uniqueId as its key.
 */
abstract class BaseSkinViewModel(
    private val videoPlayerServiceProvider: VideoPlayerProvider
) : ViewModel() {

    protected open val isPlaybackStarted: Boolean = false
    /**
     * Named reasons to keep controls on screen; while any entry remains, refreshControlsVisibility
     * only reschedules the hide.
     */
    private val restrictions: MutableSet<String> = mutableSetOf()
    private val isLoading = MutableStateFlow(false)
    private val isLoadingFlow = isLoading.asStateFlow()
    private val backButtonVisible = MutableStateFlow(false)

    protected var serviceId: String? = null
        private set

    private val skinLocked = MutableStateFlow(isPlaybackStarted)
    private val skinLockedFlow = skinLocked.asStateFlow()
    protected val live: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val liveFlow = live.asStateFlow()
    private val seekEnabled: MutableStateFlow<Boolean> = MutableStateFlow(false)
    private val seekEnabledFlow = seekEnabled.asStateFlow()
    private val subtitlesEnabled = MutableStateFlow(false)
    val subtitlesEnabledFlow = subtitlesEnabled.asStateFlow()
    protected val streamingState = MutableStateFlow(PlayerStreamingState.UNKNOWN)
    val streamingStateFlow = streamingState.asStateFlow()
    protected val renderedFirstFrame = MutableStateFlow(false)
    val renderedFirstFrameFlow = renderedFirstFrame.asStateFlow()
    protected open val isEnabled: Boolean = true
    protected val controlsVisible = MutableStateFlow(true)
    val controlsVisibleFlow = controlsVisible.asStateFlow()
    /**
     * Example: rendered true, live true, streaming state LIVE gives true; a VOD streaming state
     * gives false even when live is true. WhileSubscribed(5000) keeps collecting for 5 s after the
     * last subscriber leaves, and the value starts as false.
     */
    private val liveLabelVisibleFlow = combine(
        renderedFirstFrameFlow,
        liveFlow,
        streamingStateFlow
    ) { rendered, isLive, streamingState ->
        rendered && isLive && streamingState != PlayerStreamingState.VOD
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), false)

    private var accessibilityController: PlayerA11yController? = null
    protected var playerController: PlayerController<*>? = null
        private set
    private val title = MutableStateFlow<String?>(null)
    val titleFlow = title.asStateFlow()
    private val subtitle = MutableStateFlow<String?>(null)
    val subtitleFlow = subtitle.asStateFlow()
    private val mediaRestricted = MutableStateFlow(!playerController?.isPlaying().orFalse())
    private val mediaRestrictedFlow = mediaRestricted.asStateFlow()
    val backButtonVisibleFlow = backButtonVisible.asStateFlow()
    /**
     * Enabled only when the subclass's isEnabled is true and the skin is not locked.
     */
    private val backButtonEnabledFlow = skinLockedFlow
        .mapLatest {
            isEnabled && !it
        }.stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(5000),
            false
        )
    val playPauseVisible = MutableStateFlow(true)
    /**
     * Example: isLoading false, first frame rendered, playPauseVisible true gives visible; any
     * loading state such as BUFFERING hides the button at once.
     */
    private val playPauseButtonVisibleFlow = combine(
        isLoading,
        renderedFirstFrame,
        playPauseVisible
    ) { isLoading, firstFrameRendered, immediatePlayPauseState ->
        !isLoading && firstFrameRendered && immediatePlayPauseState
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), false)
    protected var mediaService: PlayerSession? = null
        private set
    
    private var contextServiceId: String? = null
    /**
     * When true, the next play/pause tap restarts playback instead of toggling it, and the flag is
     * cleared.
     */
    private var awaitingPlayback = false
    /**
     * Read through playerController on every access, so it is null after detachController.
     */
    protected val analyticsTracker: TransportControlNotifier?
        get() = playerController?.analytics

    /**
     * Bound to the main looper, so the delayed hide runs on the UI thread.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    private fun hideSkinAfterDelay(delay: Long = 5000) {
        // Clears every pending message on this handler, so only the latest hide survives and each
        // call restarts the countdown.
        mainHandler.removeCallbacksAndMessages(null)
        mainHandler.postDelayed({
            refreshControlsVisibility()
        }, delay)
    }

    /**
     * Registered in attachListener and removed in detachListeners, both keyed by this view model's
     * uniqueId.
     */
    private val playerListener = object : PlayerListener {
        override fun onMediaRequested(mediaInfo: MediaInfo, context: AnalyticsPlaybackContext?) {
            // Cleared before the type check so that non-Ott media also hides first-frame-dependent
            // UI until a new frame renders.
            renderedFirstFrame.value = false
            if (mediaInfo !is OttMediaInfo) return
            live.value = mediaInfo.isLive
        }

        override fun onRenderedFirstFrame(
            eventTime: AnalyticsListener.EventTime,
            output: Any,
            drawingTimeMs: Long
        ) {
            renderedFirstFrame.value = true
            // Streaming state is only refreshed here, once per first frame; it falls back to
            // UNKNOWN when no controller is attached.
            streamingState.value = playerController?.getStreamingState()
                ?: PlayerStreamingState.UNKNOWN
        }
    }

    open fun onPlaybackReset() {}

    /**
     * Removes the session listeners added in initialize under the same key, then the player
     * listener, then any pending hide, so no callback reaches a cleared view model.
     */
    override fun onCleared() {
        mediaService?.listeners?.let {
            it.removePlayingMediaListener(this.uniqueId())
            it.removeStartedListener(this.uniqueId())
        }
        detachListeners()
        mainHandler.removeCallbacksAndMessages(null)
        super.onCleared()
    }

    // Keyed on the declaration order of PlayerControllerState
    private fun updateMediaRestriction(state: PlayerControllerState) {
        // Branches on ordinal, so reordering PlayerControllerState changes behaviour. The first
        // group clears the restriction but marks media restricted, the second clears both and
        // calls onPlaybackReset, and ordinal 7 adds the restriction. Any other ordinal leaves both
        // unchanged.
        when (state.ordinal) {
            0, 1, 2, 8, 9, 10 -> {
                removeRestriction(MEDIA_STATE_RESTRICTION)
                mediaRestricted.value = true
            }

            5, 6 -> {
                removeRestriction(MEDIA_STATE_RESTRICTION)
                mediaRestricted.value = false
                onPlaybackReset()
            }

            7 -> {
                addRestriction(MEDIA_STATE_RESTRICTION)
                mediaRestricted.value = true
            }

            else -> Unit
        }
    }

    private fun updateLoadingState(state: PlayerControllerState) {
        // A when expression over the enum with no else branch, so a new PlayerControllerState
        // constant fails compilation here until it is given a loading value.
        isLoading.value = when (state) {
            PlayerControllerState.MEDIA_LIST_REQUESTED,
            PlayerControllerState.MEDIA_PLAYABLE,
            PlayerControllerState.TOGGLING_DAI,
            PlayerControllerState.SEEKING,
            PlayerControllerState.BUFFERING -> true

            PlayerControllerState.IDLE,
            PlayerControllerState.PLAYING_AD,
            PlayerControllerState.PLAYING_CONTENT,
            PlayerControllerState.PAUSED,
            PlayerControllerState.END_OF_MEDIA,
            PlayerControllerState.END_OF_PLAYLIST,
            PlayerControllerState.STOPPED -> false
        }
    }

    private fun applyMetadata(playingMedia: PlayingMedia) {
        title.value = playingMedia.mediaTitle
        subtitle.value = playingMedia.mediaSubtitle
    }

    /**
     * Keeps the restriction set and the mediaRestricted flow in step; unlockMediaRestriction is
     * the reverse.
     */
    private fun lockMediaRestriction() {
        addRestriction(MEDIA_STATE_RESTRICTION)
        mediaRestricted.value = true
    }

    private fun unlockMediaRestriction() {
        removeRestriction(MEDIA_STATE_RESTRICTION)
        mediaRestricted.value = false
    }

    fun clearMetadata() {
        title.value = null
        subtitle.value = null
    }
    
    fun setSeekEnabled(enabled: Boolean) {
        seekEnabled.value = enabled
    }

    fun setSubtitlesEnabled(enabled: Boolean) {
        subtitlesEnabled.value = enabled
    }

    fun setVodMode(isVod: Boolean) {
        live.value = !isVod
    }
    
    protected fun addRestriction(restriction: String) {
        restrictions.add(restriction)
    }

    protected fun removeRestriction(restriction: String) {
        restrictions.remove(restriction)
    }

    /**
     * With no controller attached the tap does nothing; otherwise isPlaying picks pause or play
     * and the matching analytics event.
     */
    private fun togglePlayPause() {
        val controller = playerController ?: return

        if (controller.isPlaying()) {
                controller.pause()
                analyticsTracker?.notifyPauseTapped()
            } else {
                controller.play()
                analyticsTracker?.notifyPlayTapped()
                val accessibility = accessibilityController
                // When an accessibility controller exists but is not available, the skin hides
                // after 500 ms instead of the default 5 s; with no controller, no hide is
                // scheduled.
                if (accessibility != null && !accessibility.isAvailable) hideSkinAfterDelay(500)
            }
    }

    /**
     * Example: no restrictions and not loading hides the controls now; one restriction left makes
     * it retry every 5 s until the set empties and loading ends.
     */
    fun refreshControlsVisibility() {
        val isLoading = isLoadingFlow.value
        if (restrictions.isEmpty() && !isLoading) {
            controlsVisible.value = false
        } else {
            hideSkinAfterDelay()
        }
    }

    /**
     * The id must resolve to a session, or the !! below throws. Pauses the session, copies its
     * current metadata, then listens for later metadata changes and start events.
     */
    open fun initialize(serviceId: String, context: Context) {
        contextServiceId = serviceId
        mediaService = videoPlayerServiceProvider.findByUniqueId(serviceId)
        mediaService!!.pause()
        mediaService!!.playingMedia?.let { applyMetadata(it) }
        val listeners = mediaService!!.listeners
        listeners.addPlayingMediaListener(this.uniqueId()) {
            applyMetadata(it)
        }
        listeners.addStartedListener(this.uniqueId()) {
            onRefreshRequested()
        }
    }

    open fun onRefreshRequested() {
        refreshControlsVisibility()
    }

    /**
     * Replaces the accessibility controller with a fresh one from the subclass's createSession.
     */
    open fun applyServiceId(serviceId: String) {
        this.serviceId = serviceId
        accessibilityController = createSession(serviceId)
    }

    abstract fun createSession(serviceId: String): PlayerA11yController
    
    /**
     * Loading is updated first so that the restriction step and any later visibility refresh see
     * the new value; announcements happen only when accessibility is available.
     */
    fun onPlayerStateChanged2(state: PlayerControllerState) {
        updateLoadingState(state)

        if (accessibilityController?.isAvailable.orFalse()) {
            dispatchTransportControl(state)
        }

        updateMediaRestriction(state)
    }

    // Keyed on the declaration order of PlayerControllerState
    private fun dispatchTransportControl(state: PlayerControllerState) {
        // Also keyed on ordinals: ordinal 3 and any ordinal above 7 produce no announcement.
        val controller = accessibilityController ?: return

        when (state.ordinal) {
            0, 1, 2, 4 -> controller.announcePlayback()
            6 -> controller.announcePaused()
            5 -> controller.announceEndOfMedia()
            7 -> controller.announceBuffering()
            else -> Unit
        }
    }

    open val playPauseClickListener = View.OnClickListener { view ->
        onPlayPauseClick(view)
    }

    private fun onPlayPauseClick(view: View) {
        if (awaitingPlayback) {
            playerController?.restart(null, AnalyticsPlaybackContext(true), true)
            awaitingPlayback = false
            return
        }
        togglePlayPause()
    }

    open val resetClickListener = View.OnClickListener { view ->
        onResetClick(view)
    }

    private fun onResetClick(view: View) {
        // Drops every restriction, including the media state one, so the refresh hides the
        // controls at once unless loading.
        restrictions.clear()
        refreshControlsVisibility()
    }

    val showControlsClickListener = View.OnClickListener { view ->
        onShowControlsClick(view)
    }

    private fun onShowControlsClick(view: View) {
        // Only shows the back button; nothing in this class hides it again.
        backButtonVisible.value = true
    }

    /**
     * Locks the restriction when the controller is neither playing nor in PLAYING_AD or
     * PLAYING_CONTENT, and unlocks it otherwise. The controls are forced visible at the end either
     * way.
     */
    open fun onPlaybackStarted() {
        val controller = playerController ?: return
        if (!controller.isPlaying() &&
            controller.getState() != PlayerControllerState.PLAYING_AD &&
            controller.getState() != PlayerControllerState.PLAYING_CONTENT
        ) {
            lockMediaRestriction()
        } else {
            unlockMediaRestriction()
        }

        val isAccessibilityEnabled = accessibilityController?.isAvailable.orFalse()
        if (isAccessibilityEnabled) {
            accessibilityController!!.announceUpdate()
            // Read before the assignment below, so focus moves only when the controls were hidden
            // before this call.
            if (!controlsVisible.value) {
                resumePlaybackTimer()
            }
        } else hideSkinAfterDelay()
        controlsVisible.value = true
    }

    /**
     * Moves focus to the play/pause button, with a 1000 ms argument while playing and the default
     * otherwise; does nothing if either controller is missing.
     */
    fun resumePlaybackTimer() {
        val controller = accessibilityController ?: return
        val playerController = this.playerController ?: return
        if (playerController.isPlaying()) {
            controller.focusPlayPauseButton(1000)

        } else {
            controller.focusPlayPauseButton()
        }
    }

    /**
     * Also used by onCleared and detachController; besides removing the player listener, it
     * announces the screen through the accessibility controller.
     */
    open fun detachListeners() {
        playerController?.eventsService?.removePlayerListener(this.uniqueId())
        accessibilityController?.announceScreen()
    }

    open fun attachListener() {
        // Does nothing while no controller is attached, so attachController sets the controller
        // before calling this.
        playerController?.eventsService?.addPlayerListener(this.uniqueId(), playerListener)
    }

    open fun attachController(controller: PlayerController<*>) {
        playerController = controller
        attachListener()
    }

    open fun detachController() {
        // Must run before playerController is nulled, because detachListeners reads it to remove
        // the listener.
        detachListeners()
        controlsVisible.value = false
        playerController = null
    }

    /**
     * Read-only views that also expose flows declared private above.
     */
    val renderedFirstFrameFlowPublic get() = renderedFirstFrameFlow
    val streamingStateFlowPublic get() = streamingStateFlow
    val liveLabelVisibleFlowPublic get() = liveLabelVisibleFlow
    val playPauseButtonVisibleFlowPublic get() = playPauseButtonVisibleFlow
    val backButtonVisibleFlowPublic get() = backButtonVisibleFlow
    val controlsVisibleFlowPublic get() = controlsVisibleFlow
    val subtitlesEnabledFlowPublic get() = subtitlesEnabledFlow
    val liveFlowPublic get() = liveFlow
    val mediaRestrictedFlowPublic get() = mediaRestrictedFlow
    val titleFlowPublic get() = titleFlow
    val subtitleFlowPublic get() = subtitleFlow
    
    companion object {
        /**
         * Key used in the restrictions set for the media-state lock.
         */
        private const val MEDIA_STATE_RESTRICTION = "mediaStateRestriction"
    }
}

/*
 * Turns the state of an attached PlayerController and its media service into StateFlows and click
 * or slider listeners that a media player skin binds to. Callbacks for position, time, ads markers
 * and player state feed private MutableStateFlows through the update methods. Derived flows
 * combine these with the base class's renderedFirstFrameFlow and stay shared for five seconds
 * after the last collector leaves. User actions such as seeking, skipping, playing next and volume
 * changes go back to the controller or to the VolumeController. Listeners are added in init,
 * initialize, attachController and attachListener, and removed in detachController,
 * detachListeners and onCleared.
 */
package tv.tou.android.video.ui.viewmodel

import player.accessibility.PlayerA11yController
import player.accessibility.SecondaryPlayerA11yProvider
import player.accessibility.TertiaryPlayerA11yProvider
import android.content.Context
import android.graphics.Bitmap
import android.view.View
import androidx.lifecycle.viewModelScope
import app.audio.VolumeController
import app.audio.VolumeListener
import auth.ShowAuthentication
import com.google.android.material.slider.Slider
import com.syvetro.fx.player.ads.models.AdsMarker
import com.syvetro.fx.player.analytics.models.AnalyticsPlaybackContext
import com.syvetro.fx.player.controller.models.PlayerControllerState
import config.DeviceFormFactorConfiguration
import services.PlayerController
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.stateIn
import player.core.VideoPlayerProvider
import app.playback2.hasMorePages
import app.playback2.isMultiPage
import app.error.message.UniqueIdStore
import video.thumbnails.SeekThumbnailsProvider
import tv.tou.android.video.VideoIcons
import tv.tou.android.video.VideoResources
import viewutils.uniqueId
import kotlin.math.roundToInt

/**
 * Of its two accessibility providers, one is used for live streams and the other for on-demand
 * playback, chosen by liveFlow when a session is created.
 */
class MediaSkinViewModel(
    private val videoSeekThumbnailsProviderService: SeekThumbnailsProvider,
    private val a11yVodServiceProvider: TertiaryPlayerA11yProvider,
    private val a11yVideoLiveServiceProvider: SecondaryPlayerA11yProvider,
    private val showAuthentication: ShowAuthentication,
    private val volumeService: VolumeController,
    videoPlayerServiceProvider: VideoPlayerProvider,
    deviceFormFactorConfiguration: DeviceFormFactorConfiguration
) : BaseSkinViewModel(videoPlayerServiceProvider) {

    /**
     * True between onUserSeekPressed and onUserSeekReleased; while set, incoming ads-marker lists
     * are dropped, not queued, so the next list after release is the one applied.
     */
    private var seeking = false
    private var serviceId2: String? = null
    /**
     * The provider that produced the current accessibility session, kept so onCleared removes the
     * session from that same store even if liveFlow has changed since.
     */
    private var a11yService: UniqueIdStore<PlayerA11yController>? = null

    private val seekBitmap : Bitmap by lazy {
        videoSeekThumbnailsProviderService.placeholderThumbnail()
    }

    private val playbackPosition = MutableStateFlow(0L)
    val playbackPositionFlow = playbackPosition.asStateFlow()

    private val seekPosition = MutableStateFlow(0L)
    val seekPositionFlow = seekPosition.asStateFlow()

    private val seekPreviewOffset = MutableStateFlow(0L)
    val seekPreviewOffsetFlow = seekPreviewOffset.asStateFlow()

    private val playing = MutableStateFlow(true)
    val playingFlow = playing.asStateFlow()

    private val duration = MutableStateFlow(0L)
    val durationFlow = duration.asStateFlow()

    /**
     * Always replaced with a new list and never changed in place, so every update is a new value
     * that reaches collectors.
     */
    private val adsMarkers = MutableStateFlow(arrayListOf<AdsMarker>())
    val adsMarkersFlow = adsMarkers.asStateFlow()

    private val previousButtonVisible = MutableStateFlow(true)
    private val previousButtonVisibleFlow = previousButtonVisible.asStateFlow()

    private val multiPage = MutableStateFlow(false)
    /**
     * Each page flow is gated on the first rendered frame, so page buttons stay hidden until video
     * shows, even when the controller reports pages earlier.
     */
    private val previousVisible = multiPage.asStateFlow().combine(renderedFirstFrameFlow) { a, b -> a && b }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), false)

    private val nextAvailable = MutableStateFlow(true)
    val nextAvailableFlow = nextAvailable.asStateFlow()

    private val hasMorePages = MutableStateFlow(false)
    val nextVisible = hasMorePages.asStateFlow().combine(renderedFirstFrameFlow) { a, b -> a && b }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), false)

    private val pagesAvailable = MutableStateFlow(false)
    val episodesVisible = pagesAvailable.asStateFlow().combine(renderedFirstFrameFlow) { a, b -> a && b }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), false)

    /**
     * True only while the first frame has rendered and subtitlesEnabledFlow is true.
     */
    val isLivePvrControlsVisible = renderedFirstFrameFlow.combine(subtitlesEnabledFlow) { a, b ->
        a && b
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), false)

    /**
     * This flow and forwardToLiveVisible both split isLivePvrControlsVisible by playing state, so
     * at most one of the two is true at a time.
     */
    val replayEarliestVisible = isLivePvrControlsVisible.combine(playingFlow) { a, b ->
        a && b
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), false)

    val forwardToLiveVisible = isLivePvrControlsVisible.combine(playingFlow) { a, b ->
        a && !b
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), false)

    // hidden within one second of an unplayed ad marker
    val timelineVisible = combine(
        renderedFirstFrameFlow,
        playbackPositionFlow,
        adsMarkersFlow
    ) { mediaStarted, position, markers ->
        mediaStarted && position >= 0L &&
            markers.filterNot { it.isPlayed }
                .none { marker -> position <= marker.positionMs + 1000 && marker.positionMs - 1000 <= position } &&
            playerController?.getState() in setOf(
                PlayerControllerState.PLAYING_CONTENT,
                PlayerControllerState.PAUSED
            )
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), false)

    private val thumbnailBitmap = MutableStateFlow<Bitmap?>(null)
    val thumbnailFlow = thumbnailBitmap.asStateFlow()

    /**
     * False when the thumbnail provider has no image for the seek position; thumbnailHiddenFlow is
     * its inverse.
     */
    private val seekBitmapAvailable = MutableStateFlow(false)
    val seekBitmapAvailableFlow = seekBitmapAvailable.asStateFlow()

    private val isSeekPreviewVisible = MutableStateFlow(false)
    val seekPreviewFlow = isSeekPreviewVisible.asStateFlow()

    /**
     * The form-factor check is read once at construction and wrapped in flowOf, so only
     * renderedFirstFrameFlow can change this value later.
     */
    val isVolumeControlDisplayed = renderedFirstFrameFlow.combine(flowOf(deviceFormFactorConfiguration.isVolumeControlSupported())) { a, b ->
        a && b
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), false)

    private val volumeLevel = MutableStateFlow(volumeService.volume)
    val volumeLevelFlow = volumeLevel.asStateFlow()

    /**
     * With a maximum of 15, level 0 gives the mute icon, levels 1 to 7 the low icon and 8 to 15
     * the high icon (15 / 2 rounds down to 7).
     */
    private val volumeIconLevel = MutableStateFlow(getVolumeIconResource(volumeService.volume, volumeService.maxVolume))
    val volumeLevelFlowInt = volumeIconLevel.asStateFlow()

    private val volumeIcon = MutableStateFlow(getVolumeTintResource(volumeService.volume, volumeService.maxVolume))
    val volumeIconFlow = volumeIcon.asStateFlow()

    val volumeMaxLevel = volumeService.maxVolume

    /**
     * The fromUser check keeps slider moves caused by bound volumeLevelFlow updates from being
     * sent back into setVolume.
     */
    val volumeSliderChangeListener = Slider.OnChangeListener { _, value, fromUser ->
        if (fromUser) {
            // The slider value is a Float; roundToInt sends 7.5 as 8 and 7.4 as 7.
            volumeService.setVolume(value.roundToInt())
        }
    }

    /**
     * Holds a named restriction for exactly the length of a drag; add and remove must use the same
     * key string.
     */
    val volumeSliderListener = object : Slider.OnSliderTouchListener {
        override fun onStartTrackingTouch(slider: Slider) {
            addRestriction("volumeSliderRestriction")
        }
        override fun onStopTrackingTouch(slider: Slider) {
            removeRestriction("volumeSliderRestriction")
        }
    }

    /**
     * Registered in init and removed in onCleared, so level, icon and tint follow changes made
     * outside the slider for the whole life of the view model.
     */
    private val volumeChangedListener = VolumeListener { value ->
        this.volumeLevel.value = value
        volumeIconLevel.value = getVolumeIconResource(value, volumeService.maxVolume)
        volumeIcon.value = getVolumeTintResource(value, volumeService.maxVolume)
    }

    /** The skins' "hidden" and description states, read by the bindings, from the flows above. */
    val skipHidden = replayEarliestVisible.inverted()
    /**
     * Each of these starts as the negation of its source's value at construction and then follows
     * it while collected.
     */
    val forwardHidden = forwardToLiveVisible.inverted()
    val playPauseHidden = playPauseButtonVisibleFlowPublic.inverted()
    val liveLabelHidden = liveLabelVisibleFlowPublic.inverted()
    val thumbnailHiddenFlow = seekBitmapAvailableFlow.inverted()
    val seekTimeHiddenFlow = seekPreviewFlow.inverted()
    /**
     * Gives the mute announcement resource only at level 0; 0 stands for no announcement at any
     * other level.
     */
    val volumeDescriptionFlow = volumeLevelFlow.map { if (it == 0) VideoResources.muteAnnouncement else 0 }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), 0)

    /** The cast button opens its own route chooser: the skins give it no listener of their own. */
    val castClickListener: View.OnClickListener? = null

    /**
     * The initial value is taken from the source's value when this is called, so a source must be
     * set up above the property that inverts it.
     */
    private fun StateFlow<Boolean>.inverted() =
        map { !it }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), !value)

    init {
        volumeService.addListener(volumeChangedListener)
    }

    val pauseClickListener = View.OnClickListener {
        playerController?.pause()
    }

    /**
     * Stops with no action when no controller is attached.
     */
    private val playClickListener = View.OnClickListener {
        val pc = playerController ?: return@OnClickListener
        // on a live stream, start playback first when the controller isn't live yet
        if(liveFlow.value && !subtitlesEnabledFlow.value && !(pc.isAtLiveEdge())) {
            pc.play()
        }

       super.playPauseClickListener.onClick(it)
    }

    /**
     * Routes every read of the base playPauseClickListener to playClickListener, while
     * playClickListener itself calls the base listener through super.
     */
    override val playPauseClickListener: View.OnClickListener
        get() = playClickListener

    private fun unregisterListeners() {
        mediaService?.listeners?.removeTimeListener(this.uniqueId())
        mediaService?.listeners?.removeAdsMarkersListener(this.uniqueId())
    }

    /**
     * Copies the incoming list, so later changes to the caller's list do not reach adsMarkersFlow.
     */
    private fun setAdsMarkersState(markers: List<AdsMarker>) {
        if(seeking) return
        adsMarkers.value = ArrayList(markers)
    }

    private fun updateDuration() {
        val _playerController: PlayerController<*> = playerController ?: return
        duration.value = _playerController.getContentDuration()
    }

    /**
     * previousButtonVisible holds only when the playlist has several pages and the current item's
     * id is known and needs no authentication. A null id, a null item or requiresAuth returning
     * null all count as unavailable.
     */
    private fun updateControlsVisibility() {
        val _playerController: PlayerController<*> = playerController ?: return
        val multi = _playerController.isMultiPage()
        val more = _playerController.hasMorePages()
        val pages = multi || more
        multiPage.value = multi
        hasMorePages.value = more
        pagesAvailable.value = pages
        previousButtonVisible.value = multi && _playerController.playlistService.getCurrentItem()?.mediaInfo?.id?.let {
            showAuthentication.requiresAuth(
                it
            ) == false
        } == true
        // The next media's authentication is checked only when more pages exist; otherwise next
        // stays unavailable.
        var nextAvail = false
        if (more) {
            nextAvail = _playerController.playlistService.getNextMediaInfo()?.id?.let {
                showAuthentication.requiresAuth(
                    it
                ) == false
            } == true
        }
        nextAvailable.value = nextAvail
    }

    private fun updatePlaybackStatus() {
        val _playerController: PlayerController<*> = playerController ?: return
        playbackPosition.value = _playerController.getCurrentPosition()
        playing.value = _playerController.isPlaying()
    }

    private fun updateStreamingState() {
        val _playerController: PlayerController<*> = playerController ?: return
        streamingState.value = _playerController.getStreamingState()
    }

    /**
     * Without a media service, no time or ads-marker listeners are added and the marker list stays
     * empty.
     */
    override fun initialize(serviceId: String, context: Context) {
        super.initialize(serviceId, context)
        val _mediaService = mediaService ?: return
        registerListeners()
        // Applies the markers already known to the media service, since the listener only reports
        // later changes.
        setAdsMarkersState(_mediaService.adsMarkers)
    }

    private fun selectA11yService(): UniqueIdStore<PlayerA11yController> {
        return if (liveFlow.value) a11yVideoLiveServiceProvider
        else a11yVodServiceProvider
    }

    /**
     * Also stores the chosen provider so onCleared can remove the session by id from it.
     */
    override fun createSession(serviceId: String): PlayerA11yController {
        serviceId2 = serviceId
        return selectA11yService().also { a11yService = it }.findByUniqueId(serviceId)
    }

    override fun onPlaybackReset() {
        super.onPlaybackReset()
        val _playerController: PlayerController<*> = playerController ?: return
        // Only ever hides controls here: if they are visible they stay so only in PLAYING_CONTENT,
        // and hidden controls are left untouched.
        if (controlsVisibleFlow.value) {
            controlsVisible.value = _playerController.getState() ==
                PlayerControllerState.PLAYING_CONTENT
        }
        updateControlsVisibility()
    }

    override fun onCleared() {
        unregisterListeners()
        // When createSession never ran, the provider is chosen by liveFlow at clearing time.
        serviceId?.let { id ->
            (a11yService ?: selectA11yService()).removeByUniqueId(id)
        }
        // Stops thumbnail work started by load() in attachController.
        videoSeekThumbnailsProviderService.cancel()
        volumeService.removeListener(volumeChangedListener)
        super.onCleared()
    }

    override fun attachListener() {
        super.attachListener()

        val events = playerController?.eventsService ?: return

        // Position events only refresh position and playing state, not duration or streaming
        // state.
        events.addPositionListener(events.uniqueId()) {
            refreshPosition()
        }

        // On END_OF_MEDIA or END_OF_PLAYLIST, refreshAll pauses the media service and rereads
        // streaming state, duration and position.
        events.addPlayerStateListener(events.uniqueId()) {
            if (it == PlayerControllerState.END_OF_MEDIA || it == PlayerControllerState.END_OF_PLAYLIST) refreshAll()
        }
    }

    /**
     * Duration is read from the given controller directly, while updateControlsVisibility reads
     * playerController and returns early when it is null.
     */
    override fun attachController(controller: PlayerController<*>) {
        super.attachController(controller)
        videoSeekThumbnailsProviderService.load()
        updateControlsVisibility()
        duration.value = controller.getContentDuration()
        registerListeners()
        // Passes the controller's current state at attach time to onPlayerStateChanged2.
        onPlayerStateChanged2(controller.getState())
    }

    override fun detachController() {
        playerController?.eventsService?.removePositionListener(this.uniqueId())
        mediaService?.listeners?.removeTimeListener(this.uniqueId())
        mediaService?.listeners?.removeAdsMarkersListener(this.uniqueId())

        super.detachController()
    }

    override fun detachListeners() {
        super.detachListeners()

        val events = playerController?.eventsService ?: return

        events.removePositionListener(events.uniqueId())
        events.removePlayerStateListener(events.uniqueId())
    }

    /**
     * Playback starting while an ad plays is not passed to the base class.
     */
    override fun onPlaybackStarted() {
       val _playerController: PlayerController<*> = playerController ?: return
        if(!_playerController.isPlayingAd()) {
            super.onPlaybackStarted()
        }
    }

    /**
     * Seeks 15,000 ms, that is 15 seconds, ahead; ignored while an ad plays, like skipBackward and
     * playNext.
     */
    fun skipForward() {
        if (playerController?.isPlayingAd() == true) {
            return
        }
        playerController?.seekBy(15_000L)
    }

    fun resumePlayback() {
        playerController?.play()
    }

    fun playNext() {
        if (playerController?.isPlayingAd() == true) {
            return
        }
        // Disables the next button at once so repeated taps do nothing until the completion
        // callback recomputes availability for the new item.
        nextAvailable.value = false
        playerController?.next(
            AnalyticsPlaybackContext(true)
        ) {
            updateControlsVisibility()
        }
    }

    fun seekToStart() {
        playerController?.seekTo(0)
    }

    fun skipBackward() {
        if (playerController?.isPlayingAd() == true) {
            return
        }
        playerController?.seekBy(-15_000L)
    }

    private fun refreshPosition() {
        updatePlaybackStatus()
    }

    /**
     * The media service is paused before the state is read, so playing reads false unless the
     * controller reports otherwise.
     */
    private fun refreshAll() {
        mediaService?.pause()
        updateStreamingState()
        updateDuration()
        updatePlaybackStatus()
    }

    /**
     * Stores how far the seek point lies before the end: with duration 600,000 and position
     * 540,000 the offset is 60,000.
     */
    private fun initSeekPreviewOffset(offset: Long) {
        seekPreviewOffset.value = duration.value - offset
        isSeekPreviewVisible.value = true
    }

    /**
     * Called while the user drags: live streams show an offset from the end, on-demand streams
     * show the position with a thumbnail. The player itself only seeks on release.
     */
    fun seekTo(position: Long) {
        if (liveFlow.value) {
            initSeekPreviewOffset(position)
        } else {
            seekPosition.value = position
            // A null result hides the thumbnail but still shows the seek preview with its time.
            val bitmap = videoSeekThumbnailsProviderService.getThumbnailAt(position)
            seekBitmapAvailable.value = bitmap != null
            isSeekPreviewVisible.value = true
            thumbnailBitmap.value = bitmap
        }
    }

    /**
     * Must be paired with onUserSeekReleased, which removes the same restriction and clears the
     * seeking flag.
     */
    fun onUserSeekPressed() {
        addRestriction("userSeekRestriction")
        seeking = true
        analyticsTracker?.notifySeekPressed()
    }

    fun onUserSeekReleased(position: Long) {
        removeRestriction("userSeekRestriction")
        seeking = false
        seekBitmapAvailable.value = false
        isSeekPreviewVisible.value = false
        // Moves the timeline to the released position before the controller seeks, so it does not
        // jump back until the next time update.
        playbackPosition.value = position
        playerController?.seekTo(position)
        analyticsTracker?.notifySeekReleased()
    }

    /**
     * Both listeners are keyed by this view model's uniqueId, which unregisterListeners and
     * detachController use to remove them.
     */
    private fun registerListeners() {
        val _mediaService = mediaService ?: return

        with (_mediaService.listeners) {
            addTimeListener(this@MediaSkinViewModel.uniqueId()) {
                updatePlaybackStatus()
            }
            addAdsMarkersListener(this@MediaSkinViewModel.uniqueId()) { list: List<AdsMarker> ->
                setAdsMarkersState(list)
            }
        }
    }

    private fun getVolumeIconResource(volumeLevel: Int, volumeMaxLevel: Int): Int {
        return when (volumeLevel) {
            0 -> VideoIcons.volumeMute
            in 1..volumeMaxLevel / 2 -> VideoIcons.volumeLow
            else -> VideoIcons.volumeHigh
        }
    }

    /**
     * The tint depends only on whether the level is zero.
     */
    private fun getVolumeTintResource(
        volumeLevel: Int,
        volumeMaxLevel: Int
    ) = when {
        volumeLevel == 0 -> VideoResources.volumeMuted
        else -> VideoResources.volumeUnmuted
    }

    /**
     * Toggles the mute state of the volume service.
     */
    fun resetVolume() {
        volumeService.toggleMute()
    }

    /** What the skin's settings control opens: the player menu, which the skin view hands in. */
    var settingsMenu: (() -> Unit)? = null

    /**
     * Does nothing when the skin view has set no settingsMenu.
     */
    fun onSettingsClick() {
        settingsMenu?.invoke()
    }

    companion object
}

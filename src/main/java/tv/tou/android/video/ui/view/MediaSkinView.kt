/*
 * Main playback skin view holding two control layouts in one binding: controls, used when live,
 * and timeline, used otherwise. On attach, it puts its view models on the binding and collects
 * position, duration, ad-marker and streaming-state flows while the lifecycle is resumed. It then
 * wires the seek listener and click handlers into whichever layout the live and subtitle flags
 * select. Cast buttons in both layouts are hooked up, and their disposables are gathered.
 * onDetachedFromWindow removes listeners according to the live flag, disposes the gathered
 * disposables and stops autoplay observation.
 */
package tv.tou.android.video.ui.view

import player.accessibility.requestA11yFocus
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import cast.CastRouterUiDelegate
import com.airbnb.lottie.LottieAnimationView
import com.syvetro.fx.player.ads.models.AdsMarker
import com.syvetro.fx.player.controller.models.PlayerStreamingState
import com.syvetro.fx.player.skins.models.SkinConfiguration
import app.binding.AbstractMediaSkinBinding
import app.binding.MediaSkinBaseBinding2
import app.binding.MediaSkinBinding2
import app.jalmero.EpisodePanelViewModel
import gestures.TimeBarListener
import javax.inject.Inject
import lifecycle.Disposable
import app.player.menu.PlayerMenuViewModel
import snackbar2.SnackbarContainer
import ui.toast.OttDisplay
import viewutils.uniqueId
import tv.tou.android.video.R
import tv.tou.android.video.ui.viewmodel.MediaSkinViewModel

class MediaSkinView(context: Context, attrs: AttributeSet) : BaseMediaSkinView<MediaSkinViewModel>(context, attrs) {

    @Inject
    lateinit var episodeListViewModel: EpisodePanelViewModel

    @Inject
    lateinit var videoOptionsViewModel: PlayerMenuViewModel

    @Inject
    lateinit var castRouterUiDelegate: CastRouterUiDelegate

    @Inject
    lateinit var displayMessageService: OttDisplay

    /**
     * Lazy because the view-tree owner is only found once the view is in a hierarchy; reading
     * viewModel earlier hits the !! and throws.
     */
    private val viewModelLazy: Lazy<MediaSkinViewModel> = lazy {
        ViewModelProvider(findViewTreeViewModelStoreOwner()!!)[MediaSkinViewModel::class.java]
    }

    override val viewModel: MediaSkinViewModel
        get() = viewModelLazy.value

    /**
     * Collects what createCastButton returns for each layout until the view is detached.
     */
    private val disposables: MutableList<Disposable> = mutableListOf()

    /**
     * One shared instance, so removeListener on either bar can find it; seek start calls
     * onUserSeekPressed, move calls seekTo, and release calls onUserSeekReleased.
     */
    private val timelineListener = TimeBarListener(
        onSeekStart = { endSeek() },
        onSeekMove = ::seekLiveTo,
        onSeekEnd = ::seekVodTo
    )

    override val skinConfiguration = SkinConfiguration(true, 2)

    private val binding: MediaSkinBaseBinding2 = DataBindingUtil.inflate(
        LayoutInflater.from(context),
        R.layout.video_skin_media,
        this,
        true
    )

    /**
     * Skipped entirely while the live flag is true.
     */
    private fun updateAdMarkers(adMarkers: List<AdsMarker>) {
        if (viewModel.liveFlow.value == true) {
            return
        }

        // Played markers are dropped, so every flag passed on is false; for example, markers at
        // 10000 (played) and 60000 (unplayed) give times [60000], flags [false] and count 1.
        val list = adMarkers.filterNot(AdsMarker::isPlayed)
        val listLong = list.map { it.positionMs }.toTypedArray()
        val listBoolean = list.map { it.isPlayed }.toTypedArray()
        binding.timeline.seekBar.setAdGroupTimesMs(
            listLong.toLongArray(),
            listBoolean.toBooleanArray(),
            listLong.size
        )
    }

    /**
     * Live with subtitles updates controls.timeBar, live without subtitles updates no bar, and any
     * other case updates timeline.seekBar.
     */
    private fun updateDuration(duration: Long) {
        if (viewModel.liveFlow.value == true) {
            if (viewModel.subtitlesEnabledFlow.value == true) {
                binding.controls.timeBar.setDuration(duration)
            }
        } else {
            binding.timeline.seekBar.setDuration(duration)
        }
    }

    /**
     * Routes the position the same way updateDuration routes the duration.
     */
    private fun updatePosition(position: Long) {
        if (viewModel.liveFlow.value == true) {
            if (viewModel.subtitlesEnabledFlow.value == true) {
                binding.controls.timeBar.setPosition(position)
            }
        } else {
            binding.timeline.seekBar.setPosition(position)
        }
    }

    /**
     * The two binding classes name their cast button and container differently; any other binding
     * type yields nulls and nothing is attached. For MediaSkinBinding2, the controls container is
     * passed where the other type passes its debug console.
     */
    private fun setupCastButton(viewBinding: ViewDataBinding) {
        val castButton = when {
            viewBinding is MediaSkinBinding2 -> viewBinding.castButton
            viewBinding is AbstractMediaSkinBinding -> viewBinding.castButton
            else -> null
        }

        val debugConsole = when {
            viewBinding is MediaSkinBinding2 -> viewBinding.controlsContainer
            viewBinding is AbstractMediaSkinBinding -> viewBinding.debugConsole
            else -> null
        }

        if (castButton != null) {
            castRouterUiDelegate.attach(castButton)

            // Kept so onDetachedFromWindow can dispose it.
            castButton.createCastButton(debugConsole, displayMessageService, SnackbarContainer.MAIN_SCREEN).addTo(disposables)
        }
    }

    /**
     * Skips backward, and replays the animation when the clicked view is a Lottie view.
     */
    private fun onClickLive(v: View) {
        viewModel.skipBackward()

        if (v is LottieAnimationView) {
            v.playAnimation()
        }
    }

    /**
     * Skips forward, with the same Lottie replay as onClickLive.
     */
    private fun onClickVod(v: View) {
        viewModel.skipForward()

        if (v is LottieAnimationView) {
            v.playAnimation()
        }
    }

    private fun seekLiveTo(positionMs: Long) {
        viewModel.seekTo(positionMs)
    }

    private fun seekVodTo(positionMs: Long) {
        viewModel.onUserSeekReleased(positionMs)
    }

    private fun endSeek() {
        viewModel.onUserSeekPressed()
    }

    /**
     * Subtitles take priority: when both flags are true, the controls layout gets the listener and
     * click handlers. Live without subtitles removes the listener from controls.timeBar, and the
     * remaining case wires the timeline layout. Runs on attach and again on every streaming-state
     * emission.
     */
    private fun setupControls(isLive: Boolean, subtitlesEnabled: Boolean) {
        when {
            subtitlesEnabled -> {
                with(binding.controls) {
                    timeBar.addListener(timelineListener)
                    loadingAnimation.setOnClickListener(::onClickLive)
                    playPauseAnimation.setOnClickListener(::onClickVod)
                }
            }

            // Live
            isLive -> {
                binding.controls.timeBar.removeListener(timelineListener)
            }

            // Vod
            else -> {
                with(binding.timeline) {
                    loadingAnimation.setOnClickListener(::onClickLive)
                    playPauseAnimation.setOnClickListener(::onClickVod)
                    seekBar.addListener(timelineListener)
                }
            }
        }
    }

    /**
     * A null live value falls through to the timeline button.
     */
    fun requestPlayPauseFocus() {
        when (viewModel.liveFlow.value) {
            true -> {
                binding.controls.playPauseButton.requestFocus()
                binding.controls.playPauseButton.requestA11yFocus()
            }

            else -> {
                binding.timeline.playPauseButton.requestFocus()
                binding.timeline.playPauseButton.requestA11yFocus()
            }
        }
    }

    /**
     * A null flow value counts as not live.
     */
    fun isLive(): Boolean = viewModel.liveFlow.value == true

    override fun attachPlayerA11yService(playerA11yServiceId: String) {
        super.attachPlayerA11yService(playerA11yServiceId)

        // The session created for this service id binds to the whole binding.
        viewModel.createSession(playerA11yServiceId).bind(binding)
    }

    override fun bindVideoPlayer(videoPlayerServiceId: String, context: Context) {
        super.bindVideoPlayer(videoPlayerServiceId, context)
        // The menu is tied to this view through its uniqueId together with the player service id.
        videoOptionsViewModel.bindPlayer(
            uniqueId = uniqueId(),
            serviceId = videoPlayerServiceId
        )
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        binding.setMediaViewModel(viewModel)
        binding.setPlaybackState(episodeListViewModel)
        binding.setPanelViewModel(videoOptionsViewModel)
        // Opening settings from the skin view model shows the options menu's main menu.
        viewModel.settingsMenu = videoOptionsViewModel::showMainMenu
        val lifecycleOwner = findViewTreeLifecycleOwner()
        binding.lifecycleOwner = lifecycleOwner

        // Each collector runs only while the tree's lifecycle owner is resumed.
        viewModel.playbackPositionFlow.collectWhileResumed(lifecycleOwner, ::updatePosition)
        viewModel.durationFlow.collectWhileResumed(lifecycleOwner, ::updateDuration)
        viewModel.adsMarkersFlow.collectWhileResumed(lifecycleOwner, ::updateAdMarkers)
        // VOD mode is set only for the VOD state, and subtitles only for EVENT_LIVE or
        // EVENT_COMPLETED; controls are then rewired. For example, EVENT_LIVE turns subtitles on
        // and wires the controls layout.
        viewModel.streamingStateFlow.collectWhileResumed(lifecycleOwner) { streamingState ->
            viewModel.setVodMode(streamingState == PlayerStreamingState.VOD)
            viewModel.setSubtitlesEnabled(setOf(PlayerStreamingState.EVENT_LIVE, PlayerStreamingState.EVENT_COMPLETED).contains(streamingState))

            setupControls(
                isLive = viewModel.liveFlow.value == true,
                subtitlesEnabled = viewModel.subtitlesEnabledFlow.value == true
            )
        }

        // Wires controls right away from the current flags, without waiting for a streaming-state
        // emission.
        setupControls(
            isLive = viewModel.liveFlow.value == true,
            subtitlesEnabled = viewModel.subtitlesEnabledFlow.value == true
        )

        // Both layouts get a cast button.
        setupCastButton(binding.controls)
        setupCastButton(binding.timeline)

        // Paired with unobserveChainingAutoplay in onDetachedFromWindow.
        videoOptionsViewModel.observeChainingAutoplay()
    }

    /**
     * Cleanup follows the live flag at detach time: live clears only the controls console click,
     * and any other state removes the timeline handlers and seek listener.
     */
    override fun onDetachedFromWindow() {
        when {
            viewModel.liveFlow.value == true -> {
                with(binding) {
                    controls.debugConsole.setOnClickListener(null)
                }
            }

            else -> {
                with(binding.timeline) {
                    controlsContainer.setOnClickListener(null)
                    loadingAnimation.setOnClickListener(null)
                    playPauseAnimation.setOnClickListener(null)
                    seekBar.removeListener(timelineListener)
                }
            }
        }

        // Disposing then clearing leaves the list empty, so a later attach starts fresh without
        // disposing anything twice.
        disposables.forEach(Disposable::dispose)
        disposables.clear()

        videoOptionsViewModel.unobserveChainingAutoplay()

        super.onDetachedFromWindow()
    }

    /**
     * Each layout's forward focus chain runs volume slider, then title image, then title panel,
     * then cast button. Both panels point to the timeline's cast button, including the panel in
     * controls.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()

        binding.timeline.titleArea.imageView.nextFocusForwardId = binding.timeline.titleArea.panelLayout.id
        binding.controls.includedControls.imageView.nextFocusForwardId = binding.controls.includedControls.panelLayout.id

        binding.timeline.titleArea.panelLayout.nextFocusForwardId = binding.timeline.castButton.id
        binding.controls.includedControls.panelLayout.nextFocusForwardId = binding.timeline.castButton.id

        binding.timeline.volumeSlider.nextFocusForwardId = binding.timeline.titleArea.imageView.id
        binding.controls.volumeSlider.nextFocusForwardId = binding.controls.includedControls.imageView.id

        setTitleA11yDelegate(binding.timeline.titleArea.panelLayout)
        setTitleA11yDelegate(binding.controls.includedControls.panelLayout)
    }
}

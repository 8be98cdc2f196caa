package tv.tou.android.video.ui.view

import accessibility.requestA11yFocus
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
import databinding.MediaSkinBaseBinding
import databinding.MediaSkinBinding
import app.jalmero.JalmeRoViewModel
import gestures.TimeBarListener
import javax.inject.Inject
import lifecycle.Disposable
import app.player.menu.PlayerMenuViewModel
import snackbar2.SnackbarContainer
import ui.toast.OttDisplay
import tv.tou.android.video.R
import tv.tou.android.video.ui.viewmodel.MediaSkinViewModel

class MediaSkinView(context: Context, attrs: AttributeSet) : BaseMediaSkinView<MediaSkinViewModel>(context, attrs) {

    @Inject
    lateinit var episodeListViewModel: JalmeRoViewModel

    @Inject
    lateinit var videoOptionsViewModel: PlayerMenuViewModel

    @Inject
    lateinit var castRouterUiDelegate: CastRouterUiDelegate

    @Inject
    lateinit var displayMessageService: OttDisplay

    /**
     * Resolved lazily for the same reason as above. It throws if no ViewModelStoreOwner is found
     * in the view tree.
     */
    private val viewModelLazy: Lazy<MediaSkinViewModel> = lazy {
        ViewModelProvider(findViewTreeViewModelStoreOwner()!!)[MediaSkinViewModel::class.java]
    }

    override val viewModel: MediaSkinViewModel
        get() = viewModelLazy.value

    /**
     * Holds the cast-button subscriptions. They are disposed and cleared on detach, so each attach
     * starts with an empty list.
     */
    private val disposables: MutableList<Disposable> = mutableListOf()

    /**
     * A single listener instance is kept so that removeListener gets the same object that
     * addListener registered.
     */
    private val timelineListener = TimeBarListener(
        onScrubStop = { endSeek() },
        onLiveScrubMove = ::seekLiveTo,
        onVodScrubMove = ::seekVodTo
    )

    override val skinConfiguration = SkinConfiguration(true, 2)

    private val binding: MediaSkinBaseBinding = DataBindingUtil.inflate(
        LayoutInflater.from(context),
        R.layout.media_skin,
        this,
        true
    )

    /**
     * Live streams show no ad markers. Only unplayed markers are passed on, so every played flag
     * is false. For example, markers at 0 ms (played) and 30000 ms (unplayed) give times [30000],
     * flags [false] and a count of 1.
     */
    private fun updateAdMarkers(adMarkers: List<AdsMarker>) {
        if (viewModel.liveFlow.value == true) {
            return
        }

        val list = adMarkers.filterNot(AdsMarker::isPlayed)
        val listLong = list.map { it.positionMs }.toTypedArray()
        val listBoolean = list.map { it.isPlayed }.toTypedArray()
        binding.vod.seekBar.setAdGroupTimesMs(
            listLong.toLongArray(),
            listBoolean.toBooleanArray(),
            listLong.size
        )
    }

    /**
     * While live, the time bar is updated only when subtitlesEnabled is set. Otherwise the VOD
     * seek bar receives the value. A null flag counts as false.
     */
    private fun updateDuration(duration: Long) {
        if (viewModel.liveFlow.value == true) {
            if (viewModel.subtitlesEnabledFlow.value == true) {
                binding.videoLive.timeBar.setDuration(duration)
            }
        } else {
            binding.vod.seekBar.setDuration(duration)
        }
    }

    private fun updatePosition(position: Long) {
        if (viewModel.liveFlow.value == true) {
            if (viewModel.subtitlesEnabledFlow.value == true) {
                binding.videoLive.timeBar.setPosition(position)
            }
        } else {
            binding.vod.seekBar.setPosition(position)
        }
    }

    /**
     * Any other binding type produces no cast button, and nothing is bound for it.
     */
    private fun setupCastButton(viewBinding: ViewDataBinding) {
        val castButton = when {
            viewBinding is MediaSkinBinding -> viewBinding.castButton
            viewBinding is AbstractMediaSkinBinding -> viewBinding.castButton
            else -> null
        }

        val debugConsole = when {
            viewBinding is MediaSkinBinding -> viewBinding.controlsContainer
            viewBinding is AbstractMediaSkinBinding -> viewBinding.debugConsole
            else -> null
        }

        if (castButton != null) {
            castRouterUiDelegate.bind(castButton)

            // Adding the result to disposables ties its lifetime to the next detach.
            createCastButton(castButton, debugConsole, displayMessageService, SnackbarContainer.MAIN_SCREEN).addTo(disposables)
        }
    }

    private fun onClickLive(v: View) {
        viewModel.skipBackward()

        if (v is LottieAnimationView) {
            v.x()
        }
    }

    private fun onClickVod(v: View) {
        viewModel.skipForward()

        if (v is LottieAnimationView) {
            v.x()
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
     * subtitlesEnabled is checked first, so an event stream gets the live time bar listener and
     * click handlers even when isLive is true.
     */
    private fun setupControls(isLive: Boolean, subtitlesEnabled: Boolean) {
        when {
            subtitlesEnabled -> {
                with(binding.videoLive) {
                    timeBar.addListener(timelineListener)
                    loadingAnimation.setOnClickListener(::onClickLive)
                    playPauseAnimation.setOnClickListener(::onClickVod)
                }
            }

            // Live
            isLive -> {
                binding.videoLive.timeBar.removeListener(timelineListener)
            }

            // Vod
            else -> {
                with(binding.vod) {
                    loadingAnimation.setOnClickListener(::onClickLive)
                    playPauseAnimation.setOnClickListener(::onClickVod)
                    seekBar.addListener(timelineListener)
                }
            }
        }
    }

    fun requestPlayPauseFocus() {
        // A null live value falls through to the VOD button.
        when (viewModel.liveFlow.value) {
            true -> {
                binding.videoLive.playPauseButton.requestFocus()
                requestA11yFocus(binding.videoLive.playPauseButton)
            }

            else -> {
                binding.vod.playPauseButton.requestFocus()
                requestA11yFocus(binding.vod.playPauseButton)
            }
        }
    }

    /**
     * A null value counts as not live.
     */
    fun isLive(): Boolean = viewModel.liveFlow.value == true

    override fun attachPlayerA11yService(playerA11yServiceId: String) {
        super.attachPlayerA11yService(playerA11yServiceId)

        viewModel.createSession(playerA11yServiceId).attachBinding(binding)
    }

    override fun bindVideoPlayer(videoPlayerServiceId: String, context: Context) {
        super.bindVideoPlayer(videoPlayerServiceId, context)
        // The menu view model is keyed by this view's uniqueId.
        videoOptionsViewModel.bindPlayer(
            playerUniqueId = uniqueId,
            videoPlayerServiceId = videoPlayerServiceId
        )
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        binding.setMediaViewModel(viewModel)
        binding.setEpisodeListViewModel(episodeListViewModel)
        binding.setVideoOptionsViewModel(videoOptionsViewModel)
        val lifecycleOwner = findViewTreeLifecycleOwner()
        binding.lifecycleOwner = lifecycleOwner

        observe(viewModel.playbackPositionFlow, lifecycleOwner, ::updatePosition)
        observe(viewModel.durationFlow, lifecycleOwner, ::updateDuration)
        observe(viewModel.adsMarkersFlow, lifecycleOwner, ::updateAdMarkers)
        // The controls are reconfigured on every streaming state emission.
        observe(viewModel.streamingStateFlow, lifecycleOwner) { streamingState ->
            viewModel.live = streamingState == PlayerStreamingState.VOD
            viewModel.subtitlesEnabled = setOf(PlayerStreamingState.EVENT_LIVE, PlayerStreamingState.EVENT_COMPLETED).contains(streamingState)

            setupControls(
                isLive = viewModel.liveFlow.value == true,
                subtitlesEnabled = viewModel.subtitlesEnabledFlow.value == true
            )
        }

        // The controls are also configured once immediately from the current flag values, before
        // any emission arrives.
        setupControls(
            isLive = viewModel.liveFlow.value == true,
            subtitlesEnabled = viewModel.subtitlesEnabledFlow.value == true
        )

        // Both layouts get a cast button, and both results go into the same disposables list.
        setupCastButton(binding.videoLive)
        setupCastButton(binding.vod)

        // This is paired with unobserveChainingAutoplay in onDetachedFromWindow.
        videoOptionsViewModel.observeChainingAutoplay()
    }

    override fun onDetachedFromWindow() {
        // The listeners cleared here depend on the live flag at detach time, not on the flag in
        // effect when they were set.
        when {
            viewModel.liveFlow.value == true -> {
                with(binding) {
                    videoLive.debugConsole.setOnClickListener(null)
                }
            }

            else -> {
                with(binding.vod) {
                    controlsContainer.setOnClickListener(null)
                    loadingAnimation.setOnClickListener(null)
                    playPauseAnimation.setOnClickListener(null)
                    seekBar.removeListener(timelineListener)
                }
            }
        }

        disposables.forEach(Disposable::dispose)
        disposables.clear()

        videoOptionsViewModel.unobserveChainingAutoplay()

        // The parent's detach runs last, after this view's own listeners and subscriptions are
        // released.
        super.onDetachedFromWindow()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        // In both layouts, forward focus moves from the title image to the full title.
        binding.vod.videoSkinTitleArea.imageView.nextFocusForwardId = binding.vod.videoSkinTitleArea.videoSkinTitleComplete.id
        binding.videoLive.videoSkinTitleArea.imageView.nextFocusForwardId = binding.videoLive.videoSkinTitleArea.videoSkinTitleComplete.id

        binding.vod.videoSkinTitleArea.videoSkinTitleComplete.nextFocusForwardId = binding.vod.castButton.id
        binding.videoLive.videoSkinTitleArea.videoSkinTitleComplete.nextFocusForwardId = binding.vod.castButton.id

        // The volume slider sends focus back to the title image, which closes the forward-focus
        // loop.
        binding.vod.volumeSlider.nextFocusForwardId = binding.vod.videoSkinTitleArea.imageView.id
        binding.videoLive.volumeSlider.nextFocusForwardId = binding.videoLive.videoSkinTitleArea.imageView.id

        setTitleA11yDelegate(binding.vod.videoSkinTitleArea.videoSkinTitleComplete)
        setTitleA11yDelegate(binding.videoLive.videoSkinTitleArea.videoSkinTitleComplete)
    }
}

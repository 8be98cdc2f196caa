/*
 * Runs TV video playback: it binds injected view models to a data-bound layout, sends the view
 * model's media requests to the player controller, and turns remote-control key events into
 * actions on the playback controls fragment. View state moves from observable fields on
 * VideoViewModel into property-change callbacks. Callbacks tied to the view (media request,
 * playback active, error visibility) are registered while the activity is attached to the window.
 * Callbacks that open dialogs or finish the screen are registered only between onResume and
 * onPause. Two coroutines collect playback state and remote actions only while the activity is at
 * least STARTED, and dispatchKeyEvent hands each key to the dispatcher with a UiState taken from
 * the error, chaining and focus state.
 */
package tv.tou.android.video

import keyevents.KeyEventDispatcherViewModel
import keyevents.RemoteAction
import keyevents.UiState
import android.annotation.SuppressLint
import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.widget.AdapterView
import android.widget.Spinner
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.syvetro.fx.player.media.models.MediaRequest
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import services.PlayerController
import dialogs.RetryDialogHelper
import app.playback2.VideoViewModel
import bindings.VideoActivityBinding
import network2.NetworkMonitor as ConnectionStatusService
import network.ConnectionStatus
import propertycallback.CallbackFactory
import app.messagedialog.VideoPerformanceDialogs

@AndroidEntryPoint
class VideoActivityTv : BaseVideoActivity() {

    @Inject
    lateinit var viewModel: VideoViewModel

    @Inject
    lateinit var playerController: PlayerController<*>

    @Inject
    lateinit var optionsSkinViewModel: OptionsSkinViewModel

    @Inject
    lateinit var subtitlesViewModel: SubtitlesViewModel

    @Inject
    lateinit var connectionStatusService: ConnectionStatusService

    @Inject
    lateinit var keyEventDispatcherViewModel: KeyEventDispatcherViewModel

    private lateinit var binding: VideoActivityBinding
    /**
     * Looked up from the inflated layout in onCreate. Remote actions, back handling and focus
     * changes all go through it, so it must be set before the remote-action collector starts.
     */
    lateinit var videoControlsFragment: VideoPlaybackControlsFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must run before findFragmentById, because the controls fragment lives in the layout
        // that setContentView inflates here.
        initializeBinding()

        videoControlsFragment =
            supportFragmentManager.findFragmentById(R.id.video_playback_controls_fragment) as VideoPlaybackControlsFragment

        // Missing extras become Bundle.EMPTY, so the view model always receives a bundle.
        viewModel.setArguments(intent.extras ?: Bundle.EMPTY)
        viewModel.initializeConnectionStatus(ConnectionStatus.get(this))
        // Saved state wins over intent extras, so a captions type restored after recreation
        // overrides the launch value. With neither, an empty bundle is used.
        optionsSkinViewModel.restoreCaptionsType(savedInstanceState ?: intent.extras ?: Bundle.EMPTY)

        lifecycleScope.launch {
            // repeatOnLifecycle cancels this collection when the activity drops below STARTED and
            // restarts it on return, so no playback-state updates reach the view model while
            // stopped.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                playerController.playbackState.collect { viewModel.onPlaybackStateChanged(it) }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                keyEventDispatcherViewModel.remoteActions.collect { handleRemoteAction(it) }
            }
        }
    }

    /**
     * Each add and subscribe here has a matching remove or unsubscribe in onDetachedFromWindow, so
     * a second attach does not leave callbacks registered twice.
     */
    override fun onAttachedToWindow() {
        viewModel.mediaRequest.addOnPropertyChangedCallback(playbackRequestCallback)
        viewModel.isPlaybackActive.addOnPropertyChangedCallback(keepScreenOnCallback)
        viewModel.isErrorVisible.addOnPropertyChangedCallback(controlsFocusCallback)
        viewModel.subscribeToServices()
        optionsSkinViewModel.registerEventBus()
        subtitlesViewModel.init()
        super.onAttachedToWindow()
    }

    override fun onDetachedFromWindow() {
        viewModel.mediaRequest.removeOnPropertyChangedCallback(playbackRequestCallback)
        viewModel.isPlaybackActive.removeOnPropertyChangedCallback(keepScreenOnCallback)
        viewModel.isErrorVisible.removeOnPropertyChangedCallback(controlsFocusCallback)
        viewModel.unsubscribeFromServices()
        optionsSkinViewModel.unregisterEventBus()
        subtitlesViewModel.destroy()
        super.onDetachedFromWindow()
    }

    override fun onDestroy() {
        viewModel.releaseResources()
        super.onDestroy()
    }

    /**
     * This mirrors onResume. While paused, the back-press, chaining, retry-dialog and
     * performance-dialog callbacks are detached, so none of them can finish the screen or show a
     * dialog.
     */
    override fun onPause() {
        connectionStatusService.stopMonitoring(this)
        viewModel.finishOnNoInternet.removeOnPropertyChangedCallback(backPressCallback)
        viewModel.isChainingActive.removeOnPropertyChangedCallback(automaticChainingCallback)
        viewModel.isRetryButtonVisible.removeOnPropertyChangedCallback(dialogRequestCallback)
        viewModel.alertState.removeOnPropertyChangedCallback(performanceDialogCallback)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Monitoring starts after super.onResume and stops in onPause before super.onPause, so it
        // runs only while the activity is resumed.
        connectionStatusService.startMonitoring(this)
        viewModel.finishOnNoInternet.addOnPropertyChangedCallback(backPressCallback)
        viewModel.isChainingActive.addOnPropertyChangedCallback(automaticChainingCallback)
        viewModel.isRetryButtonVisible.addOnPropertyChangedCallback(dialogRequestCallback)
        viewModel.alertState.addOnPropertyChangedCallback(performanceDialogCallback)
    }

    override fun onUserInteraction() {
        super.onUserInteraction()
        viewModel.onUserInteraction()
    }

    /**
     * The UiState is worked out again for each event. If handleKeyDown returns true the event is
     * consumed and the default dispatch never sees it; otherwise it falls through to super.
     */
    @SuppressLint("RestrictedApi")
    override fun dispatchKeyEvent(event: KeyEvent): Boolean =
        keyEventDispatcherViewModel.handleKeyDown(resolveUiState(), event) ||
            super.dispatchKeyEvent(event)

    private fun initializeBinding() {
        // On a repeat call, the old binding is unbound and loses its lifecycle owner before it is
        // replaced, so its observers stop updating views.
        if (::binding.isInitialized) {
            binding.unbind()
            binding.lifecycleOwner = null
        }
        binding = DataBindingUtil.setContentView(this, R.layout.activity_video)
        binding.viewModel = viewModel
        binding.optionsSkinViewModel = optionsSkinViewModel
        binding.subtitlesViewModel = subtitlesViewModel
        // The lifecycle owner is set from a posted runnable, so it is assigned only when the root
        // view's message queue runs it, after this setup finishes.
        binding.root.post {
            binding.lifecycleOwner = this@VideoActivityTv
        }

        val errorTextView = binding.videoPlayerDebugLayout.layoutPlayerDebugErrorsLogs
        // Lets the debug error log TextView scroll its own text.
        errorTextView.movementMethod = ScrollingMovementMethod()
        bindErrorSpinner(binding.videoPlayerDebugLayout.layoutPlayerDebugErrorDropDown)
    }

    private fun bindErrorSpinner(spinner: Spinner) {
        spinner.onItemSelectedListener = SpinnerNoOpListener()
    }

    private fun startPlayback(request: MediaRequest?) {
        // The media request field can hold null, and a null request is dropped without calling the
        // controller.
        if (request == null) return

        playerController.sendRequest(request)
    }

    private fun setKeepScreenOn(keepOn: Boolean) {
        if (keepOn) {
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
    }

    /**
     * The argument is the error visibility. For example, true turns auto-hide off, hides the
     * controls, shows progress and moves focus after layout. False turns auto-hide on and shows
     * the controls.
     */
    private fun setControlsVisible(visible: Boolean) {
        videoControlsFragment.isControlsOverlayAutoHideEnabled = !visible
        if (visible) {
            videoControlsFragment.setControlsVisible(false)
            videoControlsFragment.setProgressVisible(true)
            requestFocusAfterLayout()
        } else {
            videoControlsFragment.setControlsVisible(true)
        }
    }

    private fun onBackPressed(isResumed: Boolean) {
        // The value comes from finishOnNoInternet, so a change to false never triggers back
        // navigation.
        if (isResumed) onBackPressed()
    }

    private fun onAutomaticChainingChanged(isChainingActive: Boolean) {
        // While chaining, focus goes to the replay button in the chaining layout. When chaining
        // ends, focus is cleared from that layout and the controls come back.
        if (isChainingActive) {
            videoControlsFragment.setControlsVisible(false)
            videoControlsFragment.setProgressVisible(true)
            binding.videoPlayerOverlay.veldaTecLayout.replayButton.requestFocus()
        } else {
            videoControlsFragment.setControlsVisible(true)
            binding.videoPlayerOverlay.veldaTecLayout.root.clearFocus()
        }
    }

    private fun openClosedCaptions() {
        videoControlsFragment.refreshOptions()
        binding.videoPlayerOverlay.videoOptionsLayout.closeCaptionsBtn.requestFocus()
    }

    private fun showRetryDialog() {
        RetryDialogHelper.showDialog(supportFragmentManager) {
            viewModel.onRetryButtonClicked()
        }
    }

    private fun handleDpadDown() {
        videoControlsFragment.showControls()
    }

    private fun requestFocusAfterLayout() {
        // Posting to the live control view delays the focus request until that view has processed
        // its pending layout work.
        binding.videoPlayerOverlay.clLivePlaybackControl.root.post { focusDefaultControl() }
    }

    private fun focusDefaultControl() {
        // Live playback wins over VOD. When neither flag is set, focus is left unchanged.
        if (viewModel.isLivePlayback.get()) {
            binding.videoPlayerOverlay.clLivePlaybackControl.replayButton.requestFocus()
        } else if (viewModel.isVodPlayback.get()) {
            binding.videoPlayerOverlay.clLivePlaybackControl.pauseButton.requestFocus()
        }
    }

    // Null when no view has focus, otherwise whether one of the option controls has it.
    private fun isControlFocused(): Boolean? {
        val focused = currentFocus ?: return null
        return controlViewIds.contains(focused.id)
    }

    /**
     * Order decides the state. With both the error and chaining flags set, the result is
     * PlaybackError. Only when both are false does focus decide, and no focused view gives None.
     */
    private fun resolveUiState(): UiState = when {
        viewModel.isErrorVisible.get() -> UiState.PlaybackError
        viewModel.isChainingActive.get() -> UiState.AutomaticChaining
        else -> when (isControlFocused()) {
            true -> UiState.VideoOptions
            false -> UiState.MediaActions
            null -> UiState.None
        }
    }

    /**
     * Each callback reads the field's current value when it fires, instead of relying on the
     * change notification's payload.
     */
    private val playbackRequestCallback = CallbackFactory.create {
        startPlayback(viewModel.mediaRequest.get())
    }

    private val keepScreenOnCallback = CallbackFactory.create {
        setKeepScreenOn(viewModel.isPlaybackActive.get())
    }

    private val controlsFocusCallback = CallbackFactory.create {
        setControlsVisible(viewModel.isErrorVisible.get())
    }

    private val backPressCallback = CallbackFactory.create {
        onBackPressed(viewModel.finishOnNoInternet.get())
    }

    private val performanceDialogCallback = CallbackFactory.create(PerformanceDialogFunction(this))

    // The view model raises alertState when dropped frames suggest a lower DRM security level.
    fun handleDisplayVideoPerformanceDialog() {
        VideoPerformanceDialogs.showVideoPerformanceDialog(supportFragmentManager) {
            viewModel.onDrmSecurityLevelChangeAccepted()
        }
    }

    private val automaticChainingCallback = CallbackFactory.create {
        onAutomaticChainingChanged(viewModel.isChainingActive.get())
    }

    /**
     * Only a change to true shows the dialog. A change to false is ignored, so this callback never
     * dismisses a dialog already shown.
     */
    private val dialogRequestCallback = CallbackFactory.create {
        if (viewModel.isRetryButtonVisible.get()) showRetryDialog()
    }

    /**
     * IDs checked by isControlFocused. A focused view with any other ID makes resolveUiState
     * return MediaActions.
     */
    private val controlViewIds = listOf(
        R.id.video_options_left_button,
        R.id.video_options_center_button,
        R.id.video_options_right_button,
    )

    /**
     * Called from the remote-action collector started in onCreate, so it runs only while the
     * activity is at least STARTED.
     */
    fun handleRemoteAction(action: RemoteAction) {
        when (action) {
            RemoteAction.Back -> {
                // Back closes the screen when an error or auto-chaining is showing, or when the controls
                // overlay is hidden. Otherwise it goes to the fragment.
                if (viewModel.isErrorVisible.get() ||
                    viewModel.isChainingActive.get() ||
                    !videoControlsFragment.isControlsOverlayVisible
                ) {
                    // The view model is notified before finish() so it can act
                    // while the activity is still alive.
                    viewModel.onCloseButtonClicked()
                    finish()
                } else {
                    videoControlsFragment.handleBackPress()
                }
            }
            RemoteAction.PlayPauseToggle -> videoControlsFragment.togglePlaybackFocus()
            RemoteAction.DpadUp -> videoControlsFragment.focusControlsAndShow()
            RemoteAction.DpadDown -> handleDpadDown()
            RemoteAction.DpadLeft -> videoControlsFragment.playOnSeek()
            RemoteAction.DpadRight -> videoControlsFragment.pauseOnSeek()
            RemoteAction.Rewind -> videoControlsFragment.playPlaybackOnSeek()
            RemoteAction.FastForward -> videoControlsFragment.pausePlaybackOnSeek()
            RemoteAction.ClosedCaptions -> openClosedCaptions()
            else -> { }
        }
        // Every action except Back reaches tickle(), including actions the when above ignores.
        if (action != RemoteAction.Back) {
            videoControlsFragment.tickle()
        }
    }

    /**
     * Assigned to the debug error spinner so a selection is accepted and has no effect.
     */
    private class SpinnerNoOpListener : AdapterView.OnItemSelectedListener {
        override fun onItemSelected(
            parent: AdapterView<*>?,
            view: View?,
            position: Int,
            id: Long,
        ) {
        }

        override fun onNothingSelected(parent: AdapterView<*>?) {
            // No-op
        }
    }
}

/*
 * Runs a leanback TV playback overlay. On attach it reads a live-channel flag from the launching
 * intent and wraps transport controls from the activity's media player adapter in either a live or
 * an on-demand playback object. Public entry points post their work to the fragment's view, then
 * show the overlay, pause, seek or move focus between the seek bar and the controls dock. Showing
 * and hiding the overlay is passed on to the options and subtitle view models. A callback on the
 * view model's playback-active flag switches the leanback overlay. The playback and controls
 * fields stay null until initPlayback succeeds and are cleared in onDestroy, so every entry point
 * that needs them returns early without them.
 */
package tv.tou.android.video

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.leanback.widget.PlaybackTransportRowView
import androidx.leanback.widget.SeekBar
import databinding.TransportRowBinding
import javax.inject.Inject
import androidx.leanback.R as LeanbackR
import playback.LivePlayback
import playback.Playback
import playback.VodPlayback
import player.TransportControls
import provider.ViewGroupProvider
import propertycallback.CallbackFactory
import app.playback2.VideoViewModel

class VideoPlaybackControlsFragment : BaseVideoPlaybackControlsFragment() {

    @Inject lateinit var viewModel: VideoViewModel
    @Inject lateinit var optionsSkinViewModel: OptionsSkinViewModel
    @Inject lateinit var subtitlesViewModel: SubtitlesViewModel
    private var transportControls: TransportControls? = null
    private var playback: Playback? = null
    private var controlBar: ViewGroup? = null
    /**
     * Set once in onAttach. It chooses LivePlayback over VodPlayback, and it turns off seeking and
     * the time labels.
     */
    private var isLiveChannel: Boolean = false

    /**
     * Reads controlBar on each call, so it yields null until onViewCreated assigns the bar, even
     * though the transport controls get this provider earlier, in onAttach.
     */
    private val controlsCallback: ViewGroupProvider = ViewGroupProvider { controlBar }

    /**
     * When the playback-active flag becomes true, the leanback overlay is disabled; when it
     * becomes false, the overlay is enabled again.
     */
    private val propertyChangedCallback = CallbackFactory.create {
        setOverlayHidden(viewModel.isPlaybackActive.get())
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The channel counts as live only when the extras hold a non-blank string under this key;
        // missing extras or a blank value mean on-demand.
        isLiveChannel = !requireActivity().intent.extras?.getString("live_channel_key").isNullOrBlank()
        // Runs before onCreate registers the property callback and before any view exists.
        initPlayback()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Paired with the removal in releasePlayback, which runs from onDestroy.
        viewModel.isPlaybackActive.addOnPropertyChangedCallback(propertyChangedCallback)
    }

    override fun onDestroy() {
        releasePlayback()
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        controlBar = view.findViewById(LeanbackR.id.playback_fragment_background)
        // Makes the background container non-focusable and blocks its descendants, so D-pad focus
        // cannot land inside it.
        configureControlBar(controlBar!!)
        // Posted so the transport row setup runs after onViewCreated returns.
        view.post { setupTransportRow(view) }
    }

    private fun configureControlBar(bar: ViewGroup) {
        bar.isFocusable = false
        bar.descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
    }

    override fun onPause() {
        playback?.takeIf { it.isPlaying }?.pause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Also true when playback is null. A paused or missing player with a hidden overlay brings
        // the overlay back without animation.
        if (playback?.isPlaying != true && !isControlsOverlayVisible) {
            showControlsOverlay(false)
        }
    }

    private fun releasePlayback() {
        viewModel.isPlaybackActive.removeOnPropertyChangedCallback(propertyChangedCallback)
        playback = null
        transportControls = null
    }


    private fun initPlayback() {
        val playerAdapter = (requireActivity() as VideoActivityTv).mediaPlayerAdapter

        // If this returns null, playback stays null and every playback-driven entry point does
        // nothing.
        val controls = playerAdapter.createTransportControls(requireActivity(), viewGroupProvider = controlsCallback)
        transportControls = controls
        if (controls != null) {
            playback = if (isLiveChannel) {
                LivePlayback(requireActivity(), controls, playerAdapter)
            } else {
                VodPlayback(requireActivity(), controls, playerAdapter)
            }
        }
        playback?.setPlaybackListener(androidx.leanback.app.PlaybackSupportFragmentGlueHost(this))
    }

    private fun setOverlayHidden(hidden: Boolean) {
        playback?.also { it.leanbackOverlayEnabled = !hidden }
    }

    private fun focusControlBar() {
        // Focus is requested in a posted task. If the view is gone, the method returns silently.
        val bar = view?.findViewById<ViewGroup>(LeanbackR.id.controls_dock) ?: return
        bar.post { bar.requestFocus() }
    }

    private fun focusSeekBar() {
        val seekBar = view?.findViewById<SeekBar>(LeanbackR.id.playback_progress) ?: return
        seekBar.post { seekBar.requestFocus() }
    }

    private fun clearSeekBarFocus() {
        val seekBar = view?.findViewById<SeekBar>(LeanbackR.id.playback_progress) ?: return
        seekBar.post { seekBar.clearFocus() }
    }

    /**
     * False when there is no view or no seek bar with this id.
     */
    private fun isSeekBarFocused(): Boolean =
        view?.findViewById<SeekBar>(LeanbackR.id.playback_progress)?.hasFocus() == true

    private fun isControlBarFocused(): Boolean =
        view?.findViewById<ViewGroup>(LeanbackR.id.controls_dock)?.hasFocus() == true

    fun setControlsVisible(visible: Boolean) {
        isControlsOverlayVisible = visible
    }

    /**
     * On the first press with the overlay hidden, it only reveals the overlay and focuses the dock
     * (live) or the seek bar (on-demand), without seeking. Later presses on on-demand content
     * pause and then run the action. Live content never seeks here. Nothing happens while media is
     * not playing or an ad is playing.
     */
    private fun seekAndRun(onSeekAction: Playback.() -> Unit) {
        val p = playback ?: return
        if (!p.isMediaPlaying || p.isAdPlaying) return
        view?.post {
            if (!isControlsOverlayVisible) {
                showControlsOverlay(true)
                if (isLiveChannel) focusControlBar() else focusSeekBar()
            } else if (!isLiveChannel) {
                if (p.isPlaying) p.pause()
                p.onSeekAction()
            }
        }
    }

    /**
     * Unlike seekAndRun, the action runs on the first press too, and the seek bar gets focus
     * afterwards. Live content returns at once.
     */
    private fun runPlaybackAction(onAction: Playback.() -> Unit) {
        val p = playback ?: return
        if (!p.isMediaPlaying || p.isAdPlaying) return
        if (isLiveChannel) return
        view?.post {
            if (!isControlsOverlayVisible) showControlsOverlay(true)
            if (p.isPlaying) p.pause()
            p.onAction()
            focusSeekBar()
        }
    }

    fun pausePlaybackOnSeek() = runPlaybackAction { seekForward() }

    fun playPlaybackOnSeek() = runPlaybackAction { seekBackward() }

    /**
     * The focus check runs before posting, so a press is ignored unless the seek bar already has
     * focus.
     */
    fun pauseOnSeek() {
        if (isSeekBarFocused()) {
            seekAndRun { seekForward() }
        }
    }

    fun playOnSeek() {
        if (isSeekBarFocused()) {
            seekAndRun { seekBackward() }
        }
    }

    /**
     * onPlayRequested runs on every call. play and onPlaybackClicked follow only if playback is
     * still not playing after it. Ads skip everything.
     */
    fun playAndShowControls() {
        val p = playback ?: return
        if (!p.isAdPlaying) {
            view?.post {
                p.onPlayRequested()
                if (!p.isPlaying) {
                    p.play()
                    onPlaybackClicked()
                }
            }
        }
    }

    /**
     * Pausing also reveals the overlay; resuming leaves its visibility alone. Afterwards focus
     * moves to the dock unless the seek bar or the dock already holds it.
     */
    fun togglePlaybackFocus() {
        val p = playback ?: return
        if (!p.isMediaPlaying) return
        view?.post {
            if (p.isPlaying) {
                p.pause()
                if (!isControlsOverlayVisible) showControlsOverlay(true)
            } else {
                p.play()
            }
            if (!isSeekBarFocused() && !isControlBarFocused()) focusControlBar()
        }
    }

    /**
     * Focuses the dock only when the overlay was hidden; with the overlay already visible, nothing
     * changes.
     */
    fun focusControlsAndShow() {
        view?.post {
            if (!isControlsOverlayVisible) {
                showControlsOverlay(true)
                focusControlBar()
            }
        }
    }

    fun showControls() {
        view?.post {
            if (!isControlsOverlayVisible) showControlsOverlay(true)
        }
    }

    /**
     * Ignored unless media is playing.
     */
    fun refreshOptions() {
        val p = playback ?: return
        if (p.isMediaPlaying) {
            view?.post {
                if (!isControlsOverlayVisible) showControlsOverlay(true)
                optionsSkinViewModel.onAudioChosen()
            }
        }
    }

    /**
     * With no playback or no media, the overlay hides at once. Otherwise, in a posted task: if the
     * seek bar has focus while progress automation is running and playback is paused, automation
     * stops and play resumes. The seek bar then loses focus and the overlay hides.
     */
    fun handleBackPress() {
        val p = playback
        if (p == null) {
            hideControlsOverlay(true)
            return
        }
        if (!p.isMediaPlaying) {
            hideControlsOverlay(true)
            return
        }
        view?.post {
            if (isSeekBarFocused()) {
                if (playback?.isProgressAutomationStopped == false && !p.isPlaying) {
                    playback?.stopProgressAutomation()
                    p.play()
                }
            }
            clearSeekBarFocus()
            hideControlsOverlay(true)
        }
    }

    /**
     * The options skin is told only when no ad is playing. Subtitles move to CENTER while the
     * overlay shows and return to DEFAULT in hideControlsOverlay.
     */
    override fun showControlsOverlay(runAnimation: Boolean) {
        super.showControlsOverlay(runAnimation)
        playback?.also {
            if (!it.isAdPlaying) {
                optionsSkinViewModel.onShowControlsOverlay()
            }
        }
        subtitlesViewModel.onSubtitlesSkinChoice(SubtitlePosition.CENTER)
    }

    override fun hideControlsOverlay(runAnimation: Boolean) {
        super.hideControlsOverlay(runAnimation)
        // Every hide stops progress automation.
        playback?.also { it.stopProgressAutomation() }
        optionsSkinViewModel.onHideControlsOverlay()
        subtitlesViewModel.onSubtitlesSkinChoice(SubtitlePosition.DEFAULT)
    }

    private fun setupTransportRow(view: View) {
        val transportRow = view.findViewById<PlaybackTransportRowView>(LeanbackR.id.transport_row)
        transportRow?.also {
            // The cast requires the transport row to sit in a LinearLayout.
            val params = it.layoutParams as LinearLayout.LayoutParams
            params.bottomMargin = requireContext().resources.getDimensionPixelSize(R.dimen.playback_transport_bottom_margin)
            it.layoutParams = params
        }

        // Live channels hide the time labels and replace the seek bar with a custom row.
        if (isLiveChannel) {
            // Each label is hidden only if it is found.
            listOf(
                view.findViewById<View>(LeanbackR.id.separate_time),
                view.findViewById<View>(LeanbackR.id.current_time),
                view.findViewById<View>(LeanbackR.id.total_time)
            ).forEach {
                it?.visibility = View.GONE
            }
            val seekBar = view.findViewById<SeekBar>(LeanbackR.id.playback_progress)
            seekBar?.also {
                // The custom row goes in at the seek bar's old index, so the order of the siblings
                // is kept. Inflating with attachToParent false lets addView insert it exactly
                // once.
                val i = transportRow!!.indexOfChild(it)
                val binding = TransportRowBinding.inflate(layoutInflater, transportRow, false)
                transportRow.removeViewAt(i)
                transportRow.addView(binding.root, i)
            }
        }

        // Looked up again after any live replacement, so the listener only attaches to a seek bar
        // still found in the view tree.
        val seekBar = view.findViewById<SeekBar>(LeanbackR.id.playback_progress)
        // Whenever the seek bar loses focus, progress automation stops.
        seekBar?.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) playback?.stopProgressAutomation()
        }
    }
}

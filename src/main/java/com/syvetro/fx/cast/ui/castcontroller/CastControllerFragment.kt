/*
 * Shows a cast mini player that expands, through a bottom sheet, into full player controls, and
 * keeps both controllers in step with a view model's LiveData. onInflate reads layout attributes
 * naming an external sheet view, a padding view and an optional view model class. onCreateView
 * inflates the layout and then defers all setup to a post, after which observers push media, state
 * and progress into both controllers while user actions are sent back to the view model. The
 * shared state is paddingOffset, which lets the padding view's bottom padding be replaced rather
 * than stacked, and the seeking flag, which stops progress updates from fighting a drag on the
 * seek bar.
 */
package com.syvetro.fx.cast.ui.castcontroller

import android.animation.ArgbEvaluator
import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.SeekBar
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.content.ContextCompat
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.syvetro.fx.cast.models.AccessibilityOptionState
import com.syvetro.fx.cast.models.PlayerProgress
import com.syvetro.fx.cast.models.PlayerState
import com.syvetro.fx.cast.models.PlayingMedia
import com.syvetro.fx.cast.ui.views.ReversibleAnimationView
import app.cast.CastDialogFragment
import castresources.R
import cast.CastServiceHolder
import databinding.CastControllerBinding
import app.accessibility3.formatElapsedTime2 as formatElapsedTime
import app.accessibility3.getElapsedOfTotalSpannable
import app.accessibility3.getElapsedTimeSpannable
import app.accessibility3.getLocalizedSpannableFromFragment
import app.accessibility3.getThemeAttributeData
import app.accessibility3.getTotalTimeSpannable
import app.accessibility3.setLottieColor
import app.accessibility3.setLottieViewEnabled
import app.accessibility3.setSeekBarEnabled
import app.accessibility3.suppressContentChangeEvents
import app.accessibility3.suppressSelectionAccessibility
import app.accessibility3.toLocaleSpannable
import ui.CastControls
import ui.CastPlayerController

class CastControllerFragment : Fragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView; the binding getter throws outside that
     * window.
     */
    private var _binding: CastControllerBinding? = null

    private lateinit var bottomSheetBehavior: BottomSheetBehavior<View>

    /**
     * Theme background colours blended by onSlide: the collapsed state uses startColor, the
     * expanded state uses endColor.
     */
    private var startColor: Int = 0

    private var endColor: Int = 0

    /**
     * Resource ids read from layout attributes in onInflate, or 0 when the attribute is absent;
     * they are looked up in the activity, not in this fragment's view.
     */
    private var paddingViewId: Int = 0
    private var sheetViewId: Int = 0

    /**
     * Bottom padding this fragment last added to the padding view; applyBottomPadding subtracts it
     * before adding the new height. Example: existing padding 16, peek 120 gives 136 and offset
     * 120; then a height of 0 gives 136 - 120 + 0 = 16.
     */
    private var paddingOffset = 0

    /**
     * Fully qualified class name from the layout; null selects the default controller.
     */
    private var viewModelClassName: String? = null

    /**
     * Reads the behavior, so it may only be called after onCreateView has initialised it.
     */
    val sheetState: Int
        get() = bottomSheetBehavior.state

    /**
     * Height of the external sheet view, or 0 when it is missing or not visible.
     */
    private val sheetHeight: Int
        get() = findSheetView()?.takeIf { it.isVisible }?.height ?: 0

    /**
     * Created lazily on first access, which happens only inside the posted setup or in listeners.
     */
    private val viewModel: CastControls by viewModels { viewModelFactory }

    /**
     * Read once when the fragment is constructed and used only when no view model class is named.
     */
    private var defaultSession = CastServiceHolder.getCastService()

    private val viewModelFactory: ViewModelProvider.Factory
        get() = object : ViewModelProvider.Factory {

            // Uses the view model class named in the layout attributes, if any
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                // onInflate runs before the view model is first requested, so a class named in XML
                // is already known here.
                val className = viewModelClassName
                val createdViewModel = if (className == null) {
                    CastPlayerController(defaultSession)
                } else {
                    // newInstance needs a public no-argument constructor and throws otherwise;
                    // check throws IllegalStateException if the instance is not CastControls.
                    val instance = Class.forName(className).newInstance()
                    check(instance is CastControls) { "ViewModel must inherit from CastControllerViewModel" }
                    instance
                }
                return createdViewModel as T
            }
        }

    private val argbEvaluator = ArgbEvaluator()

    private val binding
        get() = _binding!!

    /**
     * True while the user drags the seek bar; bindPlayerProgress leaves the expanded controls
     * alone meanwhile so the thumb does not jump back.
     */
    private var seeking = false

    /**
     * Runs on every layout pass of the sheet view, so the peek height and padding follow changes
     * in its height or visibility.
     */
    private val layoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        updateSheetPeekHeight()
        updatePaddingForVisibility()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = CastControllerBinding.inflate(inflater, container, false)

        // The root context carries CastControllerTheme from onGetLayoutInflater, so these
        // attributes resolve against that theme.
        with(binding.root.context.theme) {
            startColor = getThemeAttributeData(R.attr.cast_miniPlayerBackgroundColor)
            endColor = getThemeAttributeData(R.attr.cast_castPlayerBackgroundColor)
        }

        // castController must have a BottomSheetBehavior in its layout params, or from throws.
        bottomSheetBehavior = BottomSheetBehavior.from(binding.castController)

        // Deferred so the activity's sheet and padding views exist and are measured; the guard
        // skips everything if the fragment is no longer attached when the post runs.
        binding.root.post {
            if (!isAdded || isDetached || isRemoving) return@post

            setupBottomSheet()
            applyThemeColors()
            setupSeekBar()
            setupClickListeners()
            setupAccessibility()

            // Registered after the peek height is first set, so later layout passes keep it
            // current.
            findSheetView()?.viewTreeObserver?.addOnGlobalLayoutListener(layoutListener)

            // On recreation the saved state is applied and the visuals are snapped to the matching
            // end of the slide: collapsed means offset 0, and any other saved state is treated as
            // expanded with offset 1.
            savedInstanceState?.let {
                bottomSheetBehavior.state = it.getInt(KEY_EXPANSION_STATE_KEY)

                if (sheetState == BottomSheetBehavior.STATE_COLLAPSED) {
                    onSlide(0f)
                    resetExpandButton()
                } else {
                    onSlide(1f)
                    hideSheetControls()
                }
            }

            // Registered last so the first emitted values reach views that are already configured.
            observeViewModel()
        }

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removes the listener, then replaces the padding this fragment added with the sheet
        // height alone, since the controller no longer occupies space.
        findSheetView()?.viewTreeObserver?.removeOnGlobalLayoutListener(layoutListener)
        applyBottomPadding(sheetHeight)
        _binding = null
    }

    /**
     * Every view this fragment inflates, and the theme attributes read in onCreateView, resolve
     * against CastControllerTheme.
     */
    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val baseInflater = super.onGetLayoutInflater(savedInstanceState)
        val castThemeContext = ContextThemeWrapper(requireContext(), R.style.CastControllerTheme)
        return baseInflater.cloneInContext(castThemeContext)
    }

    /**
     * Runs only when the fragment is declared in XML; if it is added in code the ids stay 0 and
     * the view model class stays null.
     */
    override fun onInflate(context: Context, attrs: AttributeSet, savedInstanceState: Bundle?) {
        super.onInflate(context, attrs, savedInstanceState)

        context.obtainStyledAttributes(attrs, R.styleable.CastControllerFragment).apply {
            paddingViewId = getResourceId(R.styleable.CastControllerFragment_paddingViewId, 0)
            sheetViewId = getResourceId(R.styleable.CastControllerFragment_sheetViewId, 0)
            viewModelClassName = getString(R.styleable.CastControllerFragment_viewModelClass)
        }.recycle()
    }

    /**
     * Only the sheet state is saved; the onCreateView post restores it.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(KEY_EXPANSION_STATE_KEY, bottomSheetBehavior.state)
    }

    /**
     * Expand the cast sheet
     */
    fun expandSheet(): Unit = run { bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED }

    /**
     * Collapse the cast sheet
     */
    fun collapseSheet(): Unit = run { bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED }

    /**
     * Returns null when there is no activity or no view has the id.
     */
    private fun findSheetView() = activity?.findViewById<View>(sheetViewId)

    private fun findPaddingView() = activity?.findViewById<View>(paddingViewId)

    /**
     * Tints the animated views of both controllers with theme and resource colours.
     */
    private fun applyThemeColors() {

        val miniPlayerColorRes: Int = binding.root.context.theme.getThemeAttributeData(
            R.attr.cast_miniPlayerLottieColor,
        )

        val bufferingColorRes: Int = binding.root.context.theme.getThemeAttributeData(
            R.attr.cast_bufferingLottieColor,
        )

        val liveColor: Int = ContextCompat.getColor(
            requireContext(),
            R.color.cast_live_badge_color,
        )

        val mini = binding.miniController
        mini.expandCollapseButton.setLottieColor(miniPlayerColorRes)
        mini.playPauseButton.setLottieColor(miniPlayerColorRes)

        mini.bufferingProgressBar.setLottieColor(bufferingColorRes)
        mini.loadingOnDeviceOverlay.loadingOnDeviceProgressBar.setLottieColor(bufferingColorRes)

        val expanded = binding.expandedController.playerControls
        expanded.playPauseButton.setLottieColor(miniPlayerColorRes)
        expanded.jumpBackwardButton.setLottieColor(miniPlayerColorRes)
        expanded.jumpForwardButton.setLottieColor(miniPlayerColorRes)

        expanded.bufferingProgressBar.setLottieColor(bufferingColorRes)
        expanded.liveBadge.liveBadgeAnimation.setLottieColor(liveColor)
    }

    private fun setupBottomSheet() {
        updateSheetPeekHeight()

        // Prevents a swipe from hiding the sheet, so it moves only between collapsed and expanded.
        bottomSheetBehavior.isHideable = false

        bottomSheetBehavior.addBottomSheetCallback(
            object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                    this@CastControllerFragment.onSlide(slideOffset)
                }

                // Dragging and settling states are ignored; only the end states change labels and
                // mini controls.
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    when (newState) {
                        BottomSheetBehavior.STATE_EXPANDED -> hideSheetControls()
                        BottomSheetBehavior.STATE_COLLAPSED -> resetExpandButton()
                    }
                }
            },
        )
    }

    /**
     * Restores the expand label; the play-pause container becomes visible again through onSlide.
     */
    private fun resetExpandButton() {
        binding.miniController.expandCollapseButton.contentDescription =
            getLocalizedSpannableFromFragment(R.string.cast_expand)
    }

    /**
     * Peek height is the play-pause button size plus the sheet height, e.g. 144 + 200 = 344 px, so
     * the collapsed controller sits above the external sheet view.
     */
    private fun updateSheetPeekHeight() {
        val playPauseButtonHeight: Int = requireContext().resources
            .getDimension(R.dimen.cast_miniController_playPauseButton_size)
            .toInt()

        bottomSheetBehavior.peekHeight = playPauseButtonHeight + sheetHeight
    }

    private fun setupClickListeners() {
        with(binding.miniController) {
            // The whole mini controller and its expand button both toggle the sheet.
            root.setOnClickListener { toggleSheetState() }
            expandCollapseButton.setOnClickListener { toggleSheetState() }
            playPauseButton.setOnClickListener { togglePlayPause() }
        }

        with(binding.expandedController) {
            accessibilityButtons.apply {
                closedCaptionsButton.setOnClickListener { toggleClosedCaptions() }
                descriptiveAudioButton.setOnClickListener { toggleDescriptiveAudio() }
            }

            playerControls.apply {
                playPauseButton.setOnClickListener { togglePlayPause() }
                jumpBackwardButton.setOnClickListener { seekBackward() }
                jumpForwardButton.setOnClickListener { seekForward() }
            }

            connectedDevice.setOnClickListener { showDeviceDialog() }
        }
    }

    /**
     * The timer texts suppress content change events because they change on every progress tick;
     * the seek bar delegate supplies the spoken value instead.
     */
    private fun setupAccessibility() {
        with(binding.miniController) {
            expandCollapseButton.contentDescription = getLocalizedSpannableFromFragment(
                R.string.cast_expand,
            )
            bufferingProgressBar.contentDescription = getLocalizedSpannableFromFragment(
                R.string.cast_loading,
            )
        }

        with(binding.expandedController) {
            accessibilityButtons.apply {
                closedCaptionsButton.suppressSelectionAccessibility()
                descriptiveAudioButton.suppressSelectionAccessibility()
            }

            playerControls.apply {
                jumpBackwardButton.contentDescription = getLocalizedSpannableFromFragment(
                    R.string.cast_jump_backward,
                )
                jumpForwardButton.contentDescription = getLocalizedSpannableFromFragment(
                    R.string.cast_jump_forward,
                )
                liveBadge.root.contentDescription = getLocalizedSpannableFromFragment(
                    R.string.cast_live,
                )
                bufferingProgressBar.contentDescription = getLocalizedSpannableFromFragment(
                    R.string.cast_loading,
                )
                elapsedTime.suppressContentChangeEvents()
                totalTime.suppressContentChangeEvents()
            }
        }
    }

    private fun setupSeekBar() {
        binding.expandedController.playerControls.seekBar.setOnSeekBarChangeListener(
            object : SeekBar.OnSeekBarChangeListener {
                // Only user drags update the timers here; programmatic updates come from
                // bindPlayerProgress, which sets the texts itself.
                override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                    if (!fromUser) return

                    binding.expandedController.playerControls.apply {
                        elapsedTime.text = progress.formatElapsedTime()
                        totalTime.text = seekBar.max.formatElapsedTime()
                    }
                }

                override fun onStartTrackingTouch(seekBar: SeekBar) {
                    seeking = true
                }

                override fun onStopTrackingTouch(seekBar: SeekBar) {
                    // The seek is sent once on release, in the same unit as PlayerProgress
                    // position; the flag is cleared afterwards so progress binding resumes.
                    viewModel.seekTo(seekBar.progress.toLong())
                    seeking = false
                }
            },
        )

        ViewCompat.setAccessibilityDelegate(
            binding.expandedController.playerControls.seekBar,
            object : AccessibilityDelegateCompat() {
                // Replaces the default spoken value with an elapsed-of-total phrase built from the
                // bar's progress and max.
                override fun onInitializeAccessibilityNodeInfo(
                    host: View,
                    info: AccessibilityNodeInfoCompat,
                ) {
                    super.onInitializeAccessibilityNodeInfo(host, info)

                    val spannable = binding.expandedController.playerControls.seekBar.run {
                        getElapsedOfTotalSpannable(requireContext(), progress, max)
                    }

                    info.text = spannable
                    info.contentDescription = spannable
                }

                // After the default action moves the progress, the new position is sent to the
                // view model; the result of super is returned unchanged.
                override fun performAccessibilityAction(
                    host: View,
                    action: Int,
                    args: Bundle?,
                ): Boolean = super.performAccessibilityAction(host, action, args).apply {
                    when (action) {
                        AccessibilityNodeInfoCompat.ACTION_SCROLL_FORWARD,
                        AccessibilityNodeInfoCompat.ACTION_SCROLL_BACKWARD,
                        -> viewModel.seekTo(binding.expandedController.playerControls.seekBar.progress.toLong())
                    }
                }
            },
        )
    }

    /**
     * Observers are tied to viewLifecycleOwner, so they stop at onDestroyView, before the binding
     * is cleared.
     */
    private fun observeViewModel() {
        viewModel.apply {
            deviceName.observe(viewLifecycleOwner, ::bindConnectedDevice)
            playingMedia.observe(viewLifecycleOwner, ::bindPlayingMedia)
            playerState.observe(viewLifecycleOwner, ::bindPlayerState)
            // Null progress values are ignored, leaving the last bound values on screen.
            progress.observe(viewLifecycleOwner) { it?.let(::bindPlayerProgress) }
        }
    }

    /**
     * A null device name is formatted as an empty string in both texts.
     */
    private fun bindConnectedDevice(deviceName: String?) {
        val spanned = getLocalizedSpannableFromFragment(
            R.string.cast_loading_on_device_string_format,
            deviceName.orEmpty(),
        )

        with(binding.miniController.loadingOnDeviceOverlay) {
            this.deviceNameText.text = spanned
            root.contentDescription = spanned
        }

        binding.expandedController.connectedDevice.text = getLocalizedSpannableFromFragment(
            R.string.cast_connected_device,
            deviceName.orEmpty(),
        )
    }

    private fun bindPlayingMedia(playingMedia: PlayingMedia?) {
        // Null media hides the whole controller, which also collapses the sheet, and the fields
        // below are cleared.
        setRootVisible(playingMedia != null)

        val isLive = playingMedia?.isLive ?: false

        with(binding.miniController) {
            title.text = playingMedia?.title.orEmpty().toLocaleSpannable()
            subtitle.text = playingMedia?.subtitle.orEmpty().toLocaleSpannable()
            // The subtitle is shown whenever it is non-null, even if it is empty.
            subtitle.isVisible = playingMedia?.subtitle != null
            playerProgressBar.isVisible = !isLive
        }

        with(binding.expandedController) {
            // Missing accessibility options count as unavailable: the button is disabled,
            // unselected and labelled as unavailable.
            val closedCaptionsState = playingMedia?.accessibilityOptions?.closedCaptions
                ?: AccessibilityOptionState.UNAVAILABLE

            val descriptiveAudioState = playingMedia?.accessibilityOptions?.descriptiveAudio
                ?: AccessibilityOptionState.UNAVAILABLE

            accessibilityButtons.apply {
                closedCaptionsButton.apply {
                    isEnabled = closedCaptionsState != AccessibilityOptionState.UNAVAILABLE
                    isSelected = closedCaptionsState == AccessibilityOptionState.ENABLED
                    contentDescription = when (closedCaptionsState) {
                        AccessibilityOptionState.UNAVAILABLE -> getLocalizedSpannableFromFragment(
                            R.string.cast_closed_captions_unavailable,
                        )
                        AccessibilityOptionState.ENABLED -> getLocalizedSpannableFromFragment(
                            R.string.cast_closed_captions_active,
                        )
                        AccessibilityOptionState.DISABLED -> getLocalizedSpannableFromFragment(
                            R.string.cast_closed_captions_inactive,
                        )
                    }
                }

                descriptiveAudioButton.apply {
                    isEnabled = descriptiveAudioState != AccessibilityOptionState.UNAVAILABLE
                    isSelected = descriptiveAudioState == AccessibilityOptionState.ENABLED
                    contentDescription = when (descriptiveAudioState) {
                        AccessibilityOptionState.UNAVAILABLE -> getLocalizedSpannableFromFragment(
                            R.string.cast_descriptive_audio_unavailable,
                        )
                        AccessibilityOptionState.ENABLED -> getLocalizedSpannableFromFragment(
                            R.string.cast_descriptive_audio_active,
                        )
                        AccessibilityOptionState.DISABLED -> getLocalizedSpannableFromFragment(
                            R.string.cast_descriptive_audio_inactive,
                        )
                    }
                }
            }

            playerControls.apply {
                // For live media the timers are hidden, the live badge is shown, and seeking and
                // jumping are disabled.
                elapsedTime.isVisible = !isLive
                totalTime.isVisible = !isLive
                liveBadge.root.isGone = !isLive

                seekBar.setSeekBarEnabled(!isLive)
                jumpBackwardButton.setLottieViewEnabled(!isLive)
                jumpForwardButton.setLottieViewEnabled(!isLive)
            }

            // With no image URL, the drawable used as the placeholder is loaded directly into the
            // artwork instead.
            playingMedia?.imageUrl
                ?.let {
                    Glide.with(requireContext())
                        .load(it)
                        .placeholder(viewModel.volume)
                        .into(artwork)
                }
                ?: Glide.with(requireContext())
                    .load(viewModel.volume)
                    .into(artwork)
        }
    }

    private fun bindPlayerState(playerState: PlayerState) {
        // The sheet is locked only while loading, the state in which the loading overlay is shown.
        setSheetDraggable(playerState != PlayerState.LOADING)

        bindPlayControls(playerState)

        with(binding.miniController) {
            // The loading overlay shows only in LOADING, and the buffering spinners only in
            // BUFFERING.
            loadingOnDeviceOverlay.root.isGone = playerState != PlayerState.LOADING

            bufferingProgressBar.isGone = playerState != PlayerState.BUFFERING
        }

        binding.expandedController.playerControls.apply {
            bufferingProgressBar.isGone = playerState != PlayerState.BUFFERING
        }
    }

    private fun bindPlayerProgress(progress: PlayerProgress) {
        // toInt keeps only the low 32 bits, so position and duration must fit in an Int.
        val currentPosition = progress.position.toInt()
        val duration = progress.duration.toInt()

        with(binding.miniController) {
            // The mini bar is updated even while seeking, since the user cannot drag it.
            playerProgressBar.max = duration
            playerProgressBar.progress = currentPosition
        }

        if (!seeking) {
            with(binding.expandedController.playerControls) {
                // max is set before progress so the progress is not clamped to an older, smaller
                // max; e.g. with max 1000, progress 5000 set first would become 1000.
                seekBar.max = duration
                seekBar.progress = currentPosition

                elapsedTime.text = currentPosition.formatElapsedTime()
                elapsedTime.contentDescription = getElapsedTimeSpannable(requireContext(), currentPosition)

                totalTime.text = duration.formatElapsedTime()
                totalTime.contentDescription = getTotalTimeSpannable(requireContext(), duration)
            }
        }
    }

    private fun bindPlayControls(playerState: PlayerState) {
        binding.miniController.playPauseButton.bindPlayButton(playerState)
        binding.expandedController.playerControls.playPauseButton.bindPlayButton(playerState)
    }

    /**
     * Visible only while playing or paused; other states hide it and clear its description. The
     * label names what a tap does: pause while playing, play while paused.
     */
    private fun ReversibleAnimationView.bindPlayButton(playerState: PlayerState) {
        isVisible = playerState == PlayerState.PLAYING || playerState == PlayerState.PAUSED

        direction = if (playerState == PlayerState.PLAYING) {
            ReversibleAnimationView.Direction.FORWARD
        } else {
            ReversibleAnimationView.Direction.BACKWARD
        }

        contentDescription = when (playerState) {
            PlayerState.PLAYING -> getLocalizedSpannableFromFragment(
                R.string.cast_pause,
            )
            PlayerState.PAUSED -> getLocalizedSpannableFromFragment(
                R.string.cast_play,
            )
            else -> null
        }
    }

    private fun setSheetDraggable(draggable: Boolean) {
        (bottomSheetBehavior as LockableBottomSheetBehavior).isDraggable = draggable
    }

    private fun setRootVisible(visible: Boolean) {
        binding.root.isVisible = visible
        // Padding is recomputed after the visibility change; hiding also collapses, so the
        // controller reappears collapsed.
        updatePaddingForVisibility()
        if (!visible) collapseSheet()
    }

    /**
     * When visible, the padding equals the peek height, which already includes the sheet height;
     * when hidden, only the sheet height is applied.
     */
    private fun updatePaddingForVisibility() = if (binding.root.isVisible) {
        applyBottomPadding(bottomSheetBehavior.peekHeight)
    } else {
        applyBottomPadding(sheetHeight)
    }

    private fun applyBottomPadding(height: Int) {
        // If the padding view is missing, the method returns before updating paddingOffset, so the
        // offset still matches the padding actually applied.
        findPaddingView()?.apply {
            updatePadding(
                bottom = paddingBottom - paddingOffset + height,
            )
        } ?: return

        paddingOffset = height
    }

    private fun showDeviceDialog() =
        CastDialogFragment().show(childFragmentManager, CastDialogFragment.tag)

    private fun toggleSheetState() {
        // Any state other than collapsed, including dragging or settling, collapses the sheet.
        if (sheetState == BottomSheetBehavior.STATE_COLLAPSED) {
            expandSheet()
        } else {
            collapseSheet()
        }
    }

    /**
     * slideOffset runs from 0 when collapsed to 1 when expanded; at 0.5 the background is the
     * midpoint colour and the mini controls are half transparent.
     */
    private fun onSlide(slideOffset: Float) {
        val backgroundColor: Int = argbEvaluator.evaluate(
            /* fraction = */ slideOffset,
            startColor,
            endColor,
        ) as Int

        binding.castController.setBackgroundColor(backgroundColor)

        with(binding.miniController) {
            expandCollapseButton.progress = slideOffset
            playPauseContainer.apply {
                // Forced back to VISIBLE because hideSheetControls makes it INVISIBLE on expand,
                // and any new slide must show it again.
                visibility = View.VISIBLE
                alpha = 1 - slideOffset
            }

            playerProgressBar.alpha = 1 - slideOffset
        }

        findSheetView()?.apply {
            // This equals height * slideOffset: 0 when collapsed, and a full height (e.g. 200 px)
            // downward when expanded, moving the sheet view out of the way.
            translationY = height - (height * (1 - slideOffset))
        }
    }

    /**
     * The expand label becomes collapse, and the mini play-pause is hidden while the full controls
     * show.
     */
    private fun hideSheetControls() {
        binding.miniController.apply {
            playPauseContainer.visibility = View.INVISIBLE
            expandCollapseButton.contentDescription = getLocalizedSpannableFromFragment(
                R.string.cast_collapse,
            )
        }
    }

    private fun seekForward() {
        with(binding.expandedController.playerControls) {
            jumpForwardButton.playAnimation()
            // The current seek bar position is passed as the base; the view model decides how far
            // to jump.
            viewModel.seekForward(seekBar.progress.toLong())
        }
    }

    private fun seekBackward() {
        with(binding.expandedController.playerControls) {
            jumpBackwardButton.playAnimation()
            viewModel.seekBackward(seekBar.progress.toLong())
        }
    }

    private fun togglePlayPause() = viewModel.togglePlayPause()

    private fun toggleClosedCaptions() = viewModel.stop()

    private fun toggleDescriptiveAudio() = viewModel.skipNext()

    companion object {
        // Bundle key under which onSaveInstanceState stores the sheet state and onCreateView reads
        // it back.
        private const val KEY_EXPANSION_STATE_KEY = "expansion_state"
    }
}

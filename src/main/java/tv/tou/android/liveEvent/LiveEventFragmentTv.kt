package tv.tou.android.liveEvent

import repositories.EmailRepository as ResendConfirmationUseCase
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.viewModelScope
import app.ui.toItemModel
import base.BaseTvFragment
import common.R
import databinding.FragmentLiveEventTvBinding
import state.UiState as LoadState
import errors.ScreenError.Failure as BaseBrowseFragment
import errors.ScreenError
import extensions.collectWithLifecycle as collectOnLifecycle
import javax.inject.Inject
import kotlinx.coroutines.launch
import ui.toast.OttDisplay as DisplayMessageService
import app.navigation.NavigationActions as UriNavigationUseCase
import player.core.AccountResolution as ShowDialogEvent
import app.live.feed.parseFeedId
import player.core.CoordinatorEvent as SubtitlesViewModel
import player.core.MetaEventHub as VideoEventHub
import player.core.VideoEventObserver as VideoEventListener
import tv.tou.android.live.viewmodels.OttLiveEventViewModel
import tv.tou.android.shared.views.widgets.AlertDialogs as ErrorDialogs
import state.LiveEventUIEvent as LiveEventUiEvent
import app.feed2.LiveEventUIState as LiveEventUiState
import config.R as ConfigR
import result.Result

/**
 * TV-specific fragment for displaying live events.
 * This fragment handles the display and interaction with live events on TV devices.
 */
class LiveEventFragmentTv : BaseTvFragment() {
    companion object

    /**
     * Non-null only from createContentView until onDestroyView; every access goes through
     * getBinding().
     */
    private var binding: FragmentLiveEventTvBinding? = null
    
    @Inject
    lateinit var uriNavigationUseCase: UriNavigationUseCase
    
    /**
     * Use case for resending confirmation emails.
     */
    @Inject
    lateinit var resendConfirmationEmail: ResendConfirmationUseCase
    
    /**
     * Hub for handling video player events.
     */
    @Inject
    lateinit var videoEventHub: VideoEventHub
    
    /**
     * Service for displaying messages to the user.
     */
    @Inject
    lateinit var displayMessageService: DisplayMessageService
    
    /**
     * Shared view model for live event data.
     * Provides data and state management for the live event display.
     */
    @get:JvmName("liveEventViewModel")
    private val viewModel: OttLiveEventViewModel by activityViewModels()
    
    /**
     * URL for the live event.
     * Passed from the navigation component.
     */
    private var url: String = ""
    
    /**
     * Event listener for the video player.
     * Handles dialog, live channel and error events coming from the player.
     */
    private val eventListener = object : VideoEventListener {
        /**
         * Handles video player events.
         * 
         * @param event The event to handle
         */
        override fun onEvent(event: SubtitlesViewModel) {
            // Player events of other types are ignored.
            when (event) {
                is SubtitlesViewModel.StartDecision.Vetoed -> handleDialogState(event.reason)
                is SubtitlesViewModel.StartDecision.CanStartLive -> {
                    openLiveChannel(
                        liveChannelKey = event.channelKey, 
                        analyticsFeedUrl = null, 
                        analyticsPageTrackingName = event.pageTrackingName, 
                        analyticsGeneratedId = null
                    )
                }
                is SubtitlesViewModel.OnFatalException -> handleError(event.exception)
                else -> {}
            }
        }
    }
    
    /**
     * Loads the live event.
     * Triggers the view model to load the live event data.
     */
    private fun loadLiveEvent() {
        viewModel.getLiveEvent(parseFeedId(url) ?: 0)
    }
    
    /**
     * Reads arguments from the navigation component.
     * Extracts the URL for the live event.
     */
    private fun readUrlArgument() {
        url = arguments?.getString("url", "") ?: ""
    }
    
    /**
     * Handles errors.
     * Hides the progress indicator and shows the error in its place.
     * 
     * @param e The error
     */
    private fun handleError(e: Throwable) {
        // Progress is hidden first so that the error state is not shown under a spinner.
        showLoading(false)
        showErrorState(BaseBrowseFragment(e))
    }
    
    /**
     * Handles navigation to Wi-Fi settings.
     * Shows a toast message.
     */
    private fun onNavigateToWifiSettingsClicked() {
        Toast.makeText(context, "Should go to wifi settings page", Toast.LENGTH_SHORT).show()
    }
    
    /**
     * Handles resending confirmation email.
     * Shows a progress indicator and displays a message with the result.
     */
    private fun onResendEmailButtonClicked() {
        showLoading(true)
        // The coroutine runs in the activity-scoped view model, so it keeps running after this
        // view is destroyed, and the progress indicator is still hidden.
        viewModel.viewModelScope.launch {
            val resendEmailSuccess = resendConfirmationEmail.resendEmailConfirmation() is Result.Success
            // Progress is hidden before the result message, whether the resend succeeded or
            // failed.
            showLoading(false)
            if (resendEmailSuccess) {
                displayMessageService.displaySuccessRes(R.string.resend_email_success, duration = -1)
            } else {
                displayMessageService.displayErrorRes(R.string.resend_email_error, duration = -1)
            }
        }
    }
    
    /**
     * Handles dialog state changes.
     * Shows different dialogs based on the state.
     * 
     * @param event The dialog state to handle
     */
    private fun handleDialogState(event: ShowDialogEvent) {
        // Dialog events of other types are ignored.
        when (event) {
            is ShowDialogEvent.NeedsConfirmation -> {
                ErrorDialogs.showResendEmailDialog(requireActivity(), childFragmentManager, resources, { onResendEmailButtonClicked() }, null, event.email)
            }
            is ShowDialogEvent.NetworkUnmatched -> {
                ErrorDialogs.showWifiOnlyDialog(childFragmentManager, resources, event.onResolved) { onNavigateToWifiSettingsClicked() }
            }
        }
    }
    
    /**
     * Navigates to the live channel.
     * Only the channel key and the page tracking name are passed on.
     * 
     * @param liveChannelKey The key of the live channel
     * @param analyticsFeedUrl The feed URL for analytics
     * @param analyticsPageTrackingName The page tracking name for analytics
     * @param analyticsGeneratedId The generated id for analytics
     */
    private fun navigateToLiveChannel(liveChannelKey: String?, analyticsFeedUrl: String?, analyticsPageTrackingName: String?, analyticsGeneratedId: String?) {
        val args = Bundle().apply {
            putString("live_channel_key", liveChannelKey)
            putString("analytics_page_tracking_name", analyticsPageTrackingName)
        }
        uriNavigationUseCase.navigateToWithArguments(args)
    }
    
    /**
     * Opens a live channel and closes this screen.
     * 
     * @param liveChannelKey The key of the live channel
     * @param analyticsFeedUrl The feed URL for analytics
     * @param analyticsPageTrackingName The page tracking name for analytics
     * @param analyticsGeneratedId The generated id for analytics
     */
    private fun openLiveChannel(liveChannelKey: String?, analyticsFeedUrl: String?, analyticsPageTrackingName: String?, analyticsGeneratedId: String?) {
        // The navigation request is issued before close() dispatches a back press that leaves this
        // screen.
        navigateToLiveChannel(liveChannelKey, analyticsFeedUrl, analyticsPageTrackingName, analyticsGeneratedId)
        close()
    }
    
    /**
     * Gets the binding for the fragment.
     * 
     * @return The binding for the fragment
     */
    // Named apart from the binding property's own getter on the JVM.
    @JvmName("requireBinding")
    private fun getBinding(): FragmentLiveEventTvBinding {
        // Throws if called before createContentView or after onDestroyView, because the binding is
        // only non-null between those two calls.
        return binding!!
    }
    
    /**
     * Observes the "not found" state from the view model.
     * Shows the not found error state when the live event is missing.
     */
    private fun observeNotFoundState() {
        // Only true shows the not-found state; false does not clear an error already shown.
        viewModel.upsellVisible.collectOnLifecycle(viewLifecycleOwner) { isNotFound ->
            if (isNotFound) {
                showErrorState(ScreenError.NotFound)
            }
        }
    }
    
    /**
     * Observes the loading state of the live event.
     * Shows or hides a progress indicator based on the loading state.
     */
    private fun observeLiveEventStates() {
        // Any state other than Loading hides the loading indicator.
        viewModel.liveEventState.collectOnLifecycle(viewLifecycleOwner) { loadingState ->
            showLoading(loadingState is LoadState.Loading)
        }
    }
    
    /**
     * Observes UI events from the view model.
     * Opens a link of the site or leaves the page when asked to.
     */
    private fun observeUiEvents() {
        viewModel.uiEvents.collectOnLifecycle(viewLifecycleOwner) { event ->
            when (event) {
                // The program's view model asks to open a link of the site (as the phone page does) or to leave.
                is LiveEventUiEvent.LoadStream -> viewModel.openUrl("${getString(ConfigR.string.web_base_url)}/${event.url}")
                is LiveEventUiEvent.NavigateBack, is LiveEventUiEvent.BackPressed -> close()
            }
        }
    }

    /**
     * Observes UI states from the view model and binds the first one to the layout.
     */
    private fun observeUiStates() {
        // Only the list's current event state is bound; a list without one leaves the layout
        // unchanged.
        viewModel.lineupItems.collectOnLifecycle(viewLifecycleOwner) { uiState ->
            uiState.filterIsInstance<LiveEventUiState.CurrentLiveEventUIState>().firstOrNull()?.let { state ->
                val liveEventState = state
                
                getBinding().setTitle(liveEventState.currentEvent.title)
                getBinding().setSubtitle(liveEventState.playUIState.subtitle)
                getBinding().setUiState(liveEventState)

                liveEventState.currentEvent.badge.toItemModel()?.let(getBinding().liveEventBadge::bind)
                // When both buttons are visible, each requests focus in turn and the secondary
                // button, requested last, ends up focused.
                if (liveEventState.currentEvent.isPrimaryVisible) {
                    getBinding().primaryButton.visibility = View.VISIBLE
                    getBinding().primaryButton.requestFocus()
                } else {
                    getBinding().primaryButton.visibility = View.GONE
                }
                if (liveEventState.currentEvent.isSecondaryVisible) {
                    getBinding().secondaryButton.visibility = View.VISIBLE
                    getBinding().secondaryButton.requestFocus()
                } else {
                    getBinding().secondaryButton.visibility = View.GONE
                }
            }
       }
    }

    /**
     * Gets the view model for the fragment.
     * Required by the base class.
     * 
     * @return The view model for the fragment
     */
    override fun getViewModel(): OttLiveEventViewModel {
        return viewModel
    }
    
    final override fun onRetry() {
        super.onRetry()
        // Retries with the URL read in onViewCreated; it is not read again.
        loadLiveEvent()
    }
    
    /**
     * Inflates the fragment layout and initializes the binding.
     * Called by the base class to set up the fragment view.
     * 
     * @param layoutInflater The layout inflater
     * @param container The container for the view
     * @return The root view of the fragment
     */
    override fun createContentView(layoutInflater: LayoutInflater, container: ViewGroup?): View {
        binding = FragmentLiveEventTvBinding.inflate(layoutInflater, container, false)
        // Binding expressions follow the view's lifecycle, not the fragment's, so they stop
        // updating once the view is destroyed.
        getBinding().lifecycleOwner = viewLifecycleOwner
        return getBinding().root
    }
    
    override fun close() {
        super.close()
        // Back press goes through the activity's dispatcher after the base class closes, and
        // throws if the fragment is no longer attached.
        requireActivity().onBackPressedDispatcher.onBackPressed()
    }
    
    /**
     * Called when the view is being destroyed.
     * Unbinds and clears the binding.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // Unbind before dropping the reference; any later getBinding() call would throw.
        getBinding().unbind()
        binding = null
    }
    
    /**
     * Called when the fragment is being paused.
     * Removes the event listener from the video event hub.
     */
    override fun onPause() {
        // The listener is only registered between onResume and onPause, so player events sent
        // while paused are never handled here.
        videoEventHub.removeClient(eventListener)
        super.onPause()
    }
    
    /**
     * Called when the fragment is being resumed.
     * Adds the event listener to the video event hub.
     */
    override fun onResume() {
        super.onResume()
        // Registered after super.onResume() so that events only arrive once the fragment is
        // resumed.
        videoEventHub.addClient(eventListener)
    }
    
    /**
     * Called when the view is created.
     * Reads the arguments, observes state changes and loads data.
     * 
     * @param view The view
     * @param savedInstanceState The saved instance state
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The URL must be set before loadLiveEvent(), which reads it; a missing or null argument
        // leaves it empty.
        readUrlArgument()
        // Observers are started before loading so that the loading state and the content it
        // produces are shown.
        observeLiveEventStates()
        observeUiStates()
        observeUiEvents()
        observeNotFoundState()
        // Loads the same URL on every view creation; onRetry reuses it too.
        loadLiveEvent()
    }
}

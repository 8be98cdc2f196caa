/*
 * Shows one program's page by binding the show view model to a data-bound layout and starting
 * playback of the selected episode once on entry when the navigation arguments ask for it. It also
 * turns the coordinator's start decisions into a Cast session, an account dialog, or navigation to
 * the player. The event observer is registered with the coordinator only between onResume and
 * onPause, so start decisions are handled only while the fragment is resumed. The binding exists
 * only between onInflateView and onDestroyView, which is the only window in which getBinding
 * works. The autoplay-consumed flag goes through saved state, and playbackLaunched tells onDestroy
 * whether the player was opened.
 */
package tv.tou.android.show.views

import repositories.EmailRepository as ViewModelComponentBase
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.navigation.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import autoplay.AutoPlayOverlayViewModel
import cast2.CastStateObserver
import com.syvetro.fx.cast.models.CastState
import app.databinding.ShowBindingBase
import app.ui.scrollstate.ScrollStateManager
import app.device.currentDeviceConfig
import extensions.collectWithLifecycle as collectWhenStarted
import javax.inject.Inject
import kotlinx.coroutines.launch
import ui.toast.OttDisplay
import app.ui.popBackStackUntil
import player.core.AccountResolution
import player.core.ChromecastController
import player.core.CoordinatorEvent
import player.core.PlaybackContext as PlaybackContext2
import player.core.VideoEventObserver
import app.episodes.OttShowUiState
import app.episodes.OttShowSelectedEpisodeUiState as ShowSelectedEpisodeUiState
import showui.BaseShowFragment
import app.tier.ui.OttShowFragmentArgs
import state.UiState
import app.databinding3.StringResources
import theme.ColorIds
import tv.tou.android.shared.views.widgets.AlertDialogs
import tv.tou.android.show.viewmodels.OttShowViewModel
import tv.tou.android.video.core.exception.CastException
import tv.tou.android.video.core.exception.ShowException
import app.navigation.NavigationActions
import app.error.message.isFatal
import result.Result
import viewutils.uniqueId

class OttShowFragment : BaseShowFragment() {
    @Inject
    lateinit var autoPlayOverlayViewModel: AutoPlayOverlayViewModel

    @Inject
    lateinit var displayMessageService: OttDisplay

    /**
     * Its resendEmailConfirmation() result is only checked for being a Result.Success in
     * onResendEmailButtonClicked.
     */
    @Inject
    lateinit var resendConfirmationEmail: ViewModelComponentBase

    /**
     * Read for the current cast state in handlePlayback; listeners added there are keyed by this
     * fragment's uniqueId and removed in onDestroy.
     */
    @Inject
    lateinit var castDeviceStateService: CastStateObserver

    @Inject
    lateinit var ottGoogleCastService: ChromecastController

    @Inject
    lateinit var uriNavigationUseCase: NavigationActions

    override val viewModel: OttShowViewModel by viewModels()

    private val args: OttShowFragmentArgs by navArgs()

    private var binding: ShowBindingBase? = null

    // When true then autoplay has been consumed a single time after entering this fragment.
    private var autoplayConsumed = false

    /**
     * Taken from args.isAutoPlay only on the first inflate, and cleared after one autoplay request
     * so later header emissions don't start playback again.
     */
    private var autoPlayEnabled = false

    /**
     * Set only when handlePlayback navigates to the player and reset on every onResume; if it is
     * still false in onDestroy, viewModel.retryShow() runs.
     */
    private var playbackLaunched = false

    /**
     * Acts only on Vetoed (shows an account dialog) and CanStartShow (starts playback); every
     * other coordinator event is ignored.
     */
    private val eventObserver =
        object : VideoEventObserver { override fun onEvent(event: CoordinatorEvent) {
            when (event) {
                is CoordinatorEvent.StartDecision.Vetoed -> handleShowEvent(event.reason)
                is CoordinatorEvent.StartDecision.CanStartShow ->
                    handlePlayback(
                        event.playbackContext,
                        event.itemUrl,
                        event.pageTrackingName,
                    )
                else -> Unit
            }
        } }

    override fun recyclerView(): RecyclerView? = binding?.recyclerView

    /**
     * After the base class reports ready, the show is fetched again for the selected episode.
     */
    override fun onReady() {
        super.onReady()
        updateAutoPlayState()
    }

    override fun onInflateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): View? {
        setStatusBarColor(ColorIds.statusBar)
        // Inflated with the fragment's own layoutInflater rather than the inflater parameter, and
        // not attached because the root is returned to the framework.
        binding = ShowBindingBase.inflate(layoutInflater, container, false)
        getBinding().setViewModel(viewModel)

        getBinding().setToolbarModel(autoPlayOverlayViewModel)

        // On the first inflate the autoplay request comes from args. On any later inflate of the
        // same fragment object the overlay is told there is no autoplay request, and
        // autoPlayEnabled is left as it was.
        if (autoplayConsumed) {
            autoPlayOverlayViewModel.setAutoPlayRequested(false)
        } else {
            autoplayConsumed = true
            autoPlayOverlayViewModel.setAutoPlayRequested(args.isAutoPlay)
            autoPlayEnabled = args.isAutoPlay
        }

        // Each header emission rebinds the adapter listener, may trigger the one-time autoplay,
        // and refreshes the views unless it is the empty placeholder state.
        viewModel.headerState.collectWhenStarted(viewLifecycleOwner) { headerState ->
            getBinding().setAdapterListener(headerState)

            // All four conditions in shouldAutoPlay must hold. For example, an emission that
            // arrives while isLoadingShow is still true is skipped, and a later emission after
            // loading finishes can still start playback because autoPlayEnabled stays true until
            // then.
            if (shouldAutoPlay(headerState)){
                viewModel.onItemClickedForPlayback(headerState.selectedUrl)
                autoPlayEnabled = false
            }

            if (headerState != OttShowUiState.HeaderState.empty) {
                refreshViews()
            }
        }

        getBinding().setLifecycleOwner(viewLifecycleOwner)
        getBinding().setRefreshModel(currentDeviceConfig(requireActivity()))
        // The show list's rows keep their horizontal scroll positions while the page lives (bindShowItems needs one).
        getBinding().setBannerModel(ScrollStateManager())

        return getBinding().root
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // After the base handling, the back press is handed on to the activity's dispatcher.
        requireActivity().onBackPressedDispatcher.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // With no saved state the default is false, so a freshly created fragment may autoplay
        // once.
        autoplayConsumed = savedInstanceState?.getBoolean("autoplayConsumedKey", false) ?: false
    }

    override fun onDestroy() {
        // The show is retried only when the fragment goes away without having navigated to the
        // player since the last resume.
        if (!playbackLaunched) {
            viewModel.retryShow()
        }
        viewModel.requestAppReview()
        // Drops a CONNECTING listener that may still be waiting under this fragment's id.
        castDeviceStateService.removeStateListener(this.uniqueId())
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Unbinds before the field is nulled; after this, getBinding throws until the next
        // onInflateView.
        getBinding().unbind()
        binding = null
    }

    override fun onPause() {
        // Removed before super.onPause so no start decision reaches this fragment while it is
        // paused.
        coordinator.removeClient(eventObserver)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Cleared on every resume, so returning from the player and then leaving without launching
        // again lets onDestroy call retryShow.
        playbackLaunched = false
        coordinator.addClient(eventObserver)
        viewModel.refreshStatuses()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        outState.putBoolean("autoplayConsumedKey", autoplayConsumed)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // The program URL is set before updateAutoPlayState calls fetchShow.
        viewModel.setProgramUrl(args.program)
        updateAutoPlayState()
        setupRefreshListener()

        getBinding().setClickListener { playerView -> openPlayerFromView(playerView) }
        // Uses the pool from the base class, which onRefresh clears.
        getBinding().recyclerView.setRecycledViewPool(recycledViewPool())

        collectFavoriteEvents()
        collectModal()
        collectSelectedSeasonNumber()
        collectTierChange()
    }

    private fun setupRefreshListener() {
        getBinding().swipeRefresh.setOnRefreshListener { onRefresh() }
    }

    /**
     * On a swipe refresh, clearing the pool forces rows to be rebuilt, then the show and its
     * statuses are fetched again.
     */
    private fun onRefresh() {
        recycledViewPool().clear()
        updateAutoPlayState()
        viewModel.refreshStatuses()
    }

    private fun shouldAutoPlay(headerState: OttShowUiState.HeaderState)  =
        autoPlayEnabled && !viewModel.isLoadingShow.value && viewModel.isFavorite.value && headerState.selectedUrl.isNotEmpty()


    /**
     * Only fetches the show for args.selectedEpisode; whether autoplay happens is decided later by
     * the headerState collector through shouldAutoPlay.
     */
    private fun updateAutoPlayState(){
        viewModel.fetchShow(args.selectedEpisode)
    }

    private fun collectFavoriteEvents() {
        // Success and Failure each show a message naming viewModel.showTitle; every other state is
        // ignored.
        viewModel.addFavoriteState.collectWhenStarted(viewLifecycleOwner) { result ->
            when (result) {
                is UiState.Success<*> ->
                    displayMessageService.displayMessage(resources.getString(StringResources.FAVORITE_ADDED_MESSAGE, viewModel.showTitle))
                is UiState.Failure ->
                    displayMessageService.displayError(resources.getString(StringResources.FAVORITE_ADD_ERROR, viewModel.showTitle))
                else -> Unit
            }
        }

        viewModel.removeFavoriteState.collectWhenStarted(viewLifecycleOwner) { result ->
            when (result) {
                is UiState.Success<*> ->
                    displayMessageService.displayMessage(resources.getString(StringResources.FAVORITE_REMOVED_MESSAGE, viewModel.showTitle))
                is UiState.Failure ->
                    displayMessageService.displayError(resources.getString(StringResources.FAVORITE_REMOVE_ERROR, viewModel.showTitle))
                else -> Unit
            }
        }
    }

    private fun collectModal() {
        viewModel.signInEvents.collectWhenStarted(viewLifecycleOwner) { source ->
            signInDialog().show(source)
        }
    }

    private fun collectSelectedSeasonNumber() {
        // A null season is ignored. Otherwise the season code is tracked with a label taken from
        // the selected item's URL, or a null label when no item is selected.
        viewModel.selectedSeason.collectWhenStarted(viewLifecycleOwner) { seasonNumber ->
            seasonNumber?.let {
                val seasonNumberToString = viewModel.formatSeasonCode(it)
                val seasonName =
                    viewModel.selectedItem.value?.formatSeasonLabel(seasonNumberToString)
                seasonTracker().trackSeasonSelected(args.program, seasonNumberToString, seasonName)
            }
        }
    }

    private fun collectTierChange() {
        // Any tier event closes the sign-in dialog, whatever the event carries.
        viewModel.userTierEvents.collectWhenStarted(viewLifecycleOwner) { signInDialog().dismiss() }
    }

    /**
     * Returns the URL text after the first match of season. For example, url "a/s2/ep" with season
     * "s2" gives "/ep", and if season does not occur the whole url is returned.
     */
    private fun ShowSelectedEpisodeUiState.formatSeasonLabel(season: String) = this.url.substringAfter(season)

    private fun onChangeEmailAddressButtonClicked() {
        viewModel.navigateToHelp()
    }

    private fun onNavigateToWifiSettingsClicked() {
        // Passes the literal "settings-url" to the navigation use case.
        uriNavigationUseCase.navigateToSearch("settings-url")
    }

    private fun onResendEmailButtonClicked() {
        // The loading flag is raised before the coroutine starts and lowered once the resend call
        // returns, whatever its result.
        viewModel.isLoading = true
        // Resolved up front while the fragment is attached, because the coroutine runs in
        // viewModelScope rather than in a fragment scope.
        val successMessage = getString(StringResources.RESEND_CONFIRMATION_EMAIL_SUCCESS)
        viewModel.viewModelScope.launch {
            val hasConfirmationEmailBeenSent = resendConfirmationEmail.resendEmailConfirmation() is Result.Success
            viewModel.isLoading = false

            if (hasConfirmationEmailBeenSent) {
                displayMessageService.displayMessage(
                    successMessage,
                    duration = -1,
                )
            } else {
                displayMessageService.displayErrorRes(
                    StringResources.RESEND_CONFIRMATION_EMAIL_ERROR,
                    0,
                    duration = -1,
                )
            }
        }
    }

    // Pops the back stack back to the start destination of the current graph.
    private fun openPlayerFromView(view: View) {
        val navController = view.findNavController()
        val playerGraph = navController.currentDestination?.parent

        // Nothing happens when there is no current destination or it has no parent graph.
        if (playerGraph != null)
            navController.popBackStackUntil(playerGraph.startDestinationId, true)
    }

    private fun handleShowEvent(event: AccountResolution) {
        // NeedsConfirmation opens the resend-email dialog for event.email. NetworkUnmatched opens
        // the Wi-Fi-only dialog, whose primary action runs event.onResolved and whose secondary
        // action opens settings.
        when (event) {
            is AccountResolution.NeedsConfirmation ->
                AlertDialogs.showResendEmailDialog(
                    context = requireActivity(),
                    fragmentManager = childFragmentManager,
                    resources = resources,
                    onResendEmailButtonClicked = ::onResendEmailButtonClicked,
                    onHelpCenterClicked = ::onChangeEmailAddressButtonClicked,
                    email = event.email,
                )
            is AccountResolution.NetworkUnmatched ->
                AlertDialogs.showWifiOnlyDialog(
                    fragmentManager = childFragmentManager,
                    resources = resources,
                    onPrimaryActionClicked = event.onResolved,
                    onSecondaryActionClicked = ::onNavigateToWifiSettingsClicked,
                )
        }
    }

    private fun startCasting(url: String) {
        // Runs in viewModelScope, and every failure is reported to the coordinator rather than
        // rethrown.
        viewModel.viewModelScope.launch {
            try {
                // getOrThrow turns a failed result into an exception so the catch clauses below
                // can classify it.
                ottGoogleCastService.castVod(programKey = url).getOrThrow()
            } catch (error: CastException) {
                // CastException is caught before the general Exception clause, so only cast errors
                // are split by isFatal.
                when (error.isFatal()) {
                    true -> coordinator.dispatch(CoordinatorEvent.OnFatalException(error))
                    false -> coordinator.dispatch(CoordinatorEvent.OnNonFatalException(error))
                }
            } catch (error: Exception) {
                // Any other exception is wrapped with its message and cause and is always
                // dispatched as fatal.
                val exception =
                    ShowException.UnexpectedShowException(
                        message = error.message,
                        cause = error,
                    )
                coordinator.dispatch(CoordinatorEvent.OnFatalException(exception))
            }
        }
    }

    private fun handlePlayback(
        playbackContext: PlaybackContext2,
        itemUrl: String,
        pageTrackingName: String,
    ) {
        // With CONNECTED the show is cast, with CONNECTING the decision waits for the connection,
        // and any other state opens the local player.
        when (castDeviceStateService.castState) {
            // Casting uses viewModel.programUrl, not the itemUrl passed in.
            CastState.CONNECTED -> startCasting(viewModel.programUrl.value)
            CastState.CONNECTING -> {
                // The listener is keyed by this fragment's id and stays registered until a
                // CONNECTED state arrives or the fragment is destroyed; on CONNECTED the decision
                // is re-run, normally taking the casting branch.
                castDeviceStateService.addStateListener(this.uniqueId()) { state ->
                    if (state == CastState.CONNECTED) {
                        castDeviceStateService.removeStateListener(this.uniqueId())
                        handlePlayback(playbackContext, itemUrl, pageTrackingName)
                    }
                }
            }
            else -> {
                // Set before navigating so onDestroy skips retryShow while the player is in front.
                playbackLaunched = true

                // The player receives the playback context, the program URL and the page tracking
                // name under these keys; itemUrl is not passed on.
                val bundle =
                    Bundle().apply {
                        putParcelable("vod_playback_context", playbackContext)
                        putString("vod_program_key", viewModel.programUrl.value)
                        putString(
                            "analytics_page_tracking_name",
                            pageTrackingName,
                        )
                    }
                uriNavigationUseCase.navigateToWithArguments(args = bundle)
            }
        }
    }

    /**
     * Non-null only between onInflateView and onDestroyView; a call outside that window throws a
     * NullPointerException.
     */
    private fun getBinding(): ShowBindingBase = binding!!
}

/*
 * Shows the live TV home as a Leanback list of rows built from the view model's lineup items, and
 * turns UI events and video hub events into dialogs, navigation, row selection or playback
 * refreshes. The order matters: onCreate builds rowsAdapter with a presenter per row class,
 * onCreateView hands it to the base fragment, and onViewCreated reads the arguments, starts both
 * collectors and then starts playback. The video hub listener and the parent's navigation
 * visibility listener are attached in onResume and detached in onPause. The autoplay flag and
 * start channel index from the arguments drive playback until restartPlayback consumes and clears
 * them.
 */
package tv.tou.android.live

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.ClassPresenterSelector
import androidx.leanback.widget.HeaderItem
import androidx.lifecycle.viewModelScope
import ui.ParentTabHost
import dagger.hilt.android.AndroidEntryPoint
import player.core.AccountResolution as ShowDialogEvent
import player.core.CoordinatorEvent as SubtitlesViewModel
import player.core.MetaEventHub as VideoEventHub
import player.core.VideoEventObserver as VideoEventListener
import rows.ContentListRowPresenter as HeaderPresenter
import rows.ContentListRow as HeaderRow
import app.tracking.PageTracking as PageTracker
import analytics.bus.PageViewedEvent
import browseui.BrowseRowsFragmentTV as BaseLiveFragment
import hx.RegionDialogFragment
import javax.inject.Inject
import jx.HeroPresenter
import jx.NowPlayingRow
import jx.SimpleRow
import jx.SimpleRowPresenter
import k10.LineupCardPresenter
import k10.ShowPolicy
import kotlinx.coroutines.launch
import app.bundle.isAutoplay
import app.bundle.regionId
import autoplay.AutoPlayOverlayViewModel
import app.feed2.LineupUIState as LineupItem
import app.feed2.ChannelCardUiState as LiveCard
import liveui.UiEvent as LiveUiEvent
import browse.BaseBrowseFragment
import app.device.currentDeviceConfig
import resources.ids.DrawableIds
import pv.LayoutDimens
import pv.LayoutIds
import pv.LayoutIntegers
import resources2.StringIds
import app.feed.mapper.toCardViewModel
import app.lineup.LineupFactory
import app.playback3.OttError as ErrorState
import ui.toast.OttDisplay as DisplayMessageService
import app.feed.ProgramType as CardType
import extensions.collectWithLifecycle
import tv.tou.android.live.viewmodels.OttLiveViewModel
import tv.tou.android.shared.views.registerFocusCallback
import tv.tou.android.shared.views.widgets.AlertDialogs
import app.dialog2.AppDialogs
import repositories.EmailRepository as ResendConfirmationUseCase
import result.Result
import app.navigation.NavigationActions

/**
 * Hilt supplies the injected fields below, so they can be used only after injection has run.
 */
@AndroidEntryPoint
class LiveFragmentTv : BaseLiveFragment() {

    /**
     * UseCase which is responsible for navigating to specific link if this link is associated with the channel entity.
     */
    @Inject
    lateinit var uriNavigationUseCase: NavigationActions

    /**
     * UseCase which is responsible for resending confirmation mail.
     */
    @Inject
    lateinit var resendConfirmationEmail: ResendConfirmationUseCase

    /**
     * Receives eventListener in onResume and loses it in onPause, so hub events reach this
     * fragment only while it is resumed.
     */
    @Inject
    lateinit var videoEventHub: VideoEventHub

    /**
     * Logs a LiveHome page view on every onResume, with the current live id when there is one.
     */
    @Inject
    lateinit var pageTracking: PageTracker

    /**
     * Told in onViewCreated whether the arguments asked for autoplay.
     */
    @Inject
    lateinit var autoPlayOverlayViewModel: AutoPlayOverlayViewModel

    /**
     * Shows the success or error message after a resend-email request.
     */
    @Inject
    lateinit var displayMessageService: DisplayMessageService

    override val viewModel: OttLiveViewModel by viewModels()

    /**
     * Alignment offset used while the first row is selected or no row is selected.
     */
    private val defaultRowOffset: Int = 0

    /**
     * Created in onCreate and handed to the base fragment in onCreateView, so it must exist before
     * the view is made.
     */
    private lateinit var rowsAdapter: ArrayObjectAdapter

    /**
     * Copied from the arguments by readArguments and set back to false and 0 by resetArguments.
     */
    private var autoStart: Boolean = false
    private var startChannelIndex: Int = 0

    /**
     * A veto opens a dialog, permission to start live navigates to the channel, and a fatal
     * exception goes to handleError; other events are ignored.
     */
    private val eventListener = object : VideoEventListener {
        override fun onEvent(event: SubtitlesViewModel) {
            when (event) {
                is SubtitlesViewModel.StartDecision.Vetoed -> showDialog(event.reason)
                is SubtitlesViewModel.StartDecision.CanStartLive -> onOpenChannel(event.channelKey, event.pageTrackingName)
                is SubtitlesViewModel.OnFatalException -> handleError(event.exception)
                else -> Unit
            }
        }
    }

    /**
     * A null card, such as a click whose key matched no card, does nothing.
     */
    private fun invokeCardAction(card: LiveCard?) {
        card ?: return
        card.cta.onItemClick(card)
    }

    /**
     * The sign-up and login listeners are built once, before collecting, and are reused for every
     * sign-in dialog shown.
     */
    private fun collectLiveUIEvents() {
        val context = context
        // No sign-up action is offered when the check says sign-up is disabled
        val listener =
            if (context != null && BaseBrowseFragment.isSignUpDisabled(context)) {
                null
            } else {
                View.OnClickListener { viewModel.navigateToUri("signup-url/false") }
            }

        val login = View.OnClickListener { viewModel.navigateToUri("login-url/false") }

        // Collection follows the view lifecycle, so events are only handled while the view exists.
        viewModel.getUiEventFlow().collectWithLifecycle(viewLifecycleOwner) { event ->
            when (event) {
                LiveUiEvent.FeaturedAction -> showRegionDialog()
                LiveUiEvent.Start -> AppDialogs.showSignInDialog(
                    DrawableIds.sign_in_dialog_image,
                    StringIds.sign_in_dialog_title,
                    StringIds.sign_in_dialog_message,
                    childFragmentManager,
                    listener,
                    login,
                    true,
                    null
                )
                // Default replays the selection saved from the arguments and then clears it.
                LiveUiEvent.Default -> restartPlayback()
                is LiveUiEvent.ScrollTo -> selectRow(event.position)
                else -> Unit
            }
        }
    }

    /**
     * Rebuilds the whole row list on each emission, reading the flow's current value and the login
     * state each time.
     */
    private fun collectLiveUIStates() {
        viewModel.getUiItems().collectWithLifecycle(viewLifecycleOwner) { states ->
            setSignedOut(!viewModel.buildConfigurationService.isLoggedIn)

            val rows = mutableListOf<Any>()

            val items = viewModel.getUiItems().value
            // Only the first item of each of these three types is used; extra items of the same
            // type are ignored.
            val heroItem = items.filterIsInstance<LineupItem.NetworkLogoRegionNameUIState>().firstOrNull()
            val nowPlayingItem = items.filterIsInstance<LineupItem.CurrentChannelCardUIState>().firstOrNull()
            val lineupCardRow = items.filterIsInstance<LineupItem.FreeTvLineupUIState>().firstOrNull()

            // Row order is the now-playing hero first, then the free TV lineup row, then one row
            // per base lineup item in list order.
            if (nowPlayingItem != null) {
                rows += NowPlayingRow(nowPlayingItem.currentChannel.id, nowPlayingItem, heroItem)
            }

            if (lineupCardRow != null) {
                val rowAdapter = createLineupCardAdapter(lineupCardRow.items)
                rowAdapter.setItems(lineupCardRow.items.map { createLineupCard(it, lineupCardRow) }, null)
                rows += HeaderRow(lineupCardRow.title, rowAdapter, HeaderItem(lineupCardRow.title))
            }

            // map is used only to append rows to the list.
            items
                .filterIsInstance<LineupItem.BaseLineupUIState>()
                .map { row ->
                    when (row) {
                        is LineupItem.LiveLinearUIState -> rows.add(SimpleRow(row.key, row))
                        is LineupItem.LiveEventLineupUIState -> {
                            val rowAdapter = createLineupCardAdapter(row.items)
                            rowAdapter.setItems(
                                row.items.map { createLiveCard(it, row) },
                                null
                            )
                            rows.add(HeaderRow(row.title, rowAdapter, HeaderItem(row.title)))
                        }
                    }
                }

            // Passing null instead of a diff callback replaces every row at once.
            rowsAdapter.setItems(
                rows,
                null
            )
        }
    }

    /**
     * A click is matched to a card by comparing the lineup card key with card ids in the list this
     * adapter was built for.
     */
    private fun createLineupCardAdapter(cards: List<LiveCard>): ArrayObjectAdapter {
        val presenter = LineupCardPresenter(
            requireContext(),
            showPolicy = ShowPolicy.ALWAYS_SHOW,
        ) { lineupCard ->
            // Resolve the clicked card back to its live card
            invokeCardAction(cards.firstOrNull { it.id == lineupCard.key })
        }

        return ArrayObjectAdapter(presenter)
    }

    /**
     * Card size comes from the current device configuration, and the row's fetchTime goes along
     * with the card.
     */
    private fun createLineupCard(card: LiveCard, lineupCardRow: LineupItem.FreeTvLineupUIState) =
        card.toCardViewModel(
            LineupFactory.createCardDimension(currentDeviceConfig(requireActivity()), resources = resources),
            { invokeCardAction(card) },
            lineupCardRow.fetchTime
        )

    /**
     * Same as createLineupCard, but the card is typed LIVE_EVENT and takes the live event row's
     * fetchTime.
     */
    private fun createLiveCard(card: LiveCard, rowItem: LineupItem.LiveEventLineupUIState) =
        card.toCardViewModel(
            LineupFactory.createCardDimension(currentDeviceConfig(requireActivity()), resources = resources),
            { invokeCardAction(card) },
            rowItem.fetchTime,
            CardType.LIVE_EVENT
        )

    /**
     * The regionId argument becomes the start channel index used by startPlayback and
     * restartPlayback.
     */
    private fun readArguments() {
        autoStart = arguments.isAutoplay
        startChannelIndex = arguments.regionId
    }

    /**
     * Reads the live_rows_alignment_offset integer, which updateSelectedPositionOffset uses for
     * rows past the first.
     */
    private fun getSpanCount() = resources.getInteger(LayoutIntegers.live_rows_alignment_offset)

    /**
     * The loading flag is cleared before the error is handed on, so a failure does not leave
     * loading set.
     */
    private fun handleError(throwable: Throwable) {
        viewModel.isLoading = false

        viewModel.handleError(ErrorState(throwable))
    }

    /**
     * The selector picks a presenter from each row's class: HeroPresenter for NowPlayingRow,
     * HeaderPresenter for HeaderRow and SimpleRowPresenter for SimpleRow.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val selector = ClassPresenterSelector()
        selector.addClassPresenter(NowPlayingRow::class.java, HeroPresenter())
        selector.addClassPresenter(HeaderRow::class.java, HeaderPresenter(getRowListener()))
        selector.addClassPresenter(SimpleRow::class.java, SimpleRowPresenter())
        rowsAdapter = ArrayObjectAdapter(selector)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        adapter = rowsAdapter
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    /**
     * The listener is removed before super.onPause, and the parent's navigation visibility
     * listener set in observeParentInsets is cleared.
     */
    override fun onPause() {
        videoEventHub.removeClient(eventListener)
        super.onPause()
        (parentFragment as? ParentTabHost)?.setNavigationVisibilityListener(null)

    }

    /**
     * Every resume tracks the page, reattaches the parent listener, registers the focus callback
     * and re-adds the hub listener, each undone or replaced on the next pause or resume.
     */
    override fun onResume() {
        super.onResume()
        pageTracking.trackPage(PageViewedEvent.LiveHome(viewModel.getCurrentLiveId()?.toString()))
        observeParentInsets()
        registerFocusCallback(this, { updateSelectedPositionOffset() })
        videoEventHub.addClient(eventListener)
    }

    /**
     * When the navigation is hidden the view gets live_top_padding as its top padding; when it is
     * shown the top padding becomes 0 and focus moves to the initial focus view. Other paddings
     * stay as they are.
     */
    private fun observeParentInsets() {
        (parentFragment as? ParentTabHost)?.setNavigationVisibilityListener { hide ->
            val top = if (hide) {
                requireContext().resources.getDimensionPixelSize(LayoutDimens.live_top_padding)
            } else {
                0
            }

            view?.setPadding(
                view?.paddingLeft ?: 0,
                top,
                view?.paddingRight ?: 0,
                view?.paddingBottom ?: 0
            )

            if (!hide) {
                requestInitialFocus()
            }
        }
    }

    /**
     * Starting the fragment goes through onActivated, which refreshes playback.
     */
    override fun onFragmentStart() {
        onActivated()
    }

    /**
     * Passed to the Wi-Fi-only dialog as its second action.
     */
    private fun onNavigateToWifiSettingsClicked() {
        Toast.makeText(context, "Should go to wifi settings page", Toast.LENGTH_SHORT).show()
    }

    /**
     * Runs in viewModelScope; loading is cleared once the call returns, and any result other than
     * Result.Success shows the error message.
     */
    private fun onResendEmailButtonClicked() {
        viewModel.isLoading = true

        viewModel.viewModelScope.launch {
            val success = resendConfirmationEmail.resendEmailConfirmation() is Result.Success
            viewModel.isLoading = false

            if (success) {
                displayMessageService.displaySuccessRes(StringIds.resend_email_success, duration = -1)
            } else {
                displayMessageService.displayErrorRes(StringIds.resend_email_error, duration = -1)
            }
        }
    }

    /**
     * The autoplay flag goes to the overlay straight from the arguments before readArguments runs,
     * and both collectors start before startPlayback.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        autoPlayOverlayViewModel.setAutoPlayRequested(arguments.isAutoplay)
        readArguments()
        collectLiveUIStates()
        collectLiveUIEvents()

        startPlayback()
    }

    /**
     * The channel key and tracking name go to navigation as a Bundle under fixed keys.
     */
    private fun onOpenChannel(key: String, selectedTabName: String?) {
        val extra = Bundle().apply {
            putString("live_channel_key", key)
            putString("analytics_page_tracking_name", selectedTabName)
        }

        uriNavigationUseCase.navigateToWithArguments(extra)
    }

    /**
     * A reactivation refreshes playback with whatever start index is still set.
     */
    override fun onActivated() {
        super.onActivated()
        startPlayback()
    }

    /**
     * For example, with startChannelIndex 3 this calls onLiveSelected(autoStart, 3) and then
     * resets the index to 0, so later startPlayback calls use refreshIfNeeded.
     */
    private fun restartPlayback() {
        viewModel.onLiveSelected(autoStart, startChannelIndex)
        resetArguments()
    }

    /**
     * A positive index refreshes that specific live entry, and 0 or a negative index falls back to
     * refreshIfNeeded.
     */
    private fun startPlayback() {
        if (startChannelIndex > 0) {
            viewModel.refreshLive(startChannelIndex)
        } else {
            viewModel.refreshIfNeeded()
        }
    }

    /**
     * Clearing the bundle means a later onViewCreated reads from emptied arguments instead of the
     * original values.
     */
    private fun resetArguments() {
        autoStart = false
        startChannelIndex = 0
        arguments?.clear()
    }

    private fun requestInitialFocus() {
        view?.findViewById<View>(LayoutIds.live_initial_focus)?.requestFocus()
    }

    /**
     * A confirmation need opens the resend-email dialog for the event's email, and a network
     * mismatch opens the Wi-Fi-only dialog with the event's onResolved callback.
     */
    private fun showDialog(event: ShowDialogEvent) {
        when (event) {
            is ShowDialogEvent.NeedsConfirmation -> AlertDialogs.showResendEmailDialog(
                requireActivity(),
                childFragmentManager,
                resources,
                ::onResendEmailButtonClicked,
                null,
                event.email
            )
            is ShowDialogEvent.NetworkUnmatched -> AlertDialogs.showWifiOnlyDialog(
                childFragmentManager,
                resources,
                event.onResolved,
                ::onNavigateToWifiSettingsClicked
            )
        }
    }

    /**
     * -1 means no row to select, so the grid selection is left unchanged.
     */
    private fun selectRow(row: Int) {
        if (row == -1) return

        verticalGridView.setSelectedPosition(row)
    }

    /**
     * Runs from the focus callback registered in onResume; a selected position of 0 or -1 uses
     * defaultRowOffset, and any later row uses the resource offset.
     */
    private fun updateSelectedPositionOffset() {
        val offset =
            if (verticalGridView.selectedPosition <= 0) {
                defaultRowOffset
            } else {
                getSpanCount()
            }

        setAlignment(offset)
    }

    /**
     * Shown in the child fragment manager under the tag "LiveRegion".
     */
    private fun showRegionDialog() {
        val dialog = RegionDialogFragment()
        dialog.show(childFragmentManager, "LiveRegion")
    }
}

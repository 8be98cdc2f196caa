/*
 * Shows a TV show's detail screen as a Leanback grid: a header row, one row per season, and an
 * optional card row of more content. onCreate maps each row class to its presenter and builds
 * rowsAdapter. onViewCreated sets up the grid and collects view-model flows, and each combined
 * emission of episodes and header state rebuilds the whole row list in onSeasonsCollected.
 * onResume and onPause add and remove the playback event listener and the global focus listener.
 * launchingPlayer lets onDestroy keep the view model alive while the player opens, and
 * autoplayConsumed survives recreation so autoplay is requested only once.
 */
package tv.tou.android.show

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.Toast

import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.BaseGridView
import androidx.leanback.widget.ClassPresenterSelector
import androidx.leanback.widget.HeaderItem
import androidx.leanback.widget.ItemBridgeAdapter
import androidx.leanback.widget.OnChildViewHolderSelectedListener
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView

import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

import repositories.EmailRepository as ResendConfirmationEmail
import app.tracking.PageTracking
import autoplay.AutoPlayOverlayViewModel
import cardmapping.toCard
import cardconfig.CardOptions
import cards.CardPresenter
import cards.DisplayPolicy
import cardsizing.CardSizes
import databinding.FragmentShowTvBinding
import app.device.PlatformDetector as DeviceCapabilities
import device.screenInfo
import app.playback3.OttError as ErrorEvent
import extensions.collectWithLifecycle as collectWhileStarted
import header.HeaderRowPresenter
import di.inject
import ui.toast.OttDisplay as DisplayMessageService
import app.feed.ImageRatio as CardType
import model.ModalType
import app.navigation.NavigationActions as UriNavigationUseCase
import app.tier.ui.OttShowFragmentArgs as ShowFragmentTvArgs
import com.syvetro.fx.core.models.Outcome
import programs.formatProgramKey
import res.R
import rows.ContentListRow as FeedListRow
import rows.FeedListRowPresenter
import rows.HeaderRow
import rows.SeasonRow
import rows.ShowRow
import rowstate.FeedRowViewModel
import rowstate.SeasonRowViewModel
import rowviews.InitialFocusRowView
import seasons.SeasonRowPresenter
import seasons.SeasonRowView
import app.settings.AppSettings
import app.episodes.OttShowTabSeasonUiState as Season
import showstate.SeasonRowData
import player.core.AccountResolution as VideoDialog
import player.core.CoordinatorEvent as VideoEvent
import player.core.MetaEventHub as VideoEventHub
import player.core.VideoEventObserver as VideoEventListener
import player.core.PlaybackContext as VodPlaybackContext
import result.Result
import ui.isChildOf as isWithin

import tv.tou.android.shared.views.widgets.AlertDialogs as ErrorDialogs
import app.dialog2.AppDialogs as InfoModal
import tv.tou.android.show.viewmodels.OttShowViewModel
import tv.tou.android.show.ShowMoreFragmentTv as ShowOverlayFragmentTv

class ShowFragmentTv : ShowRowsFragmentTv() {
    /**
     * Non-null only between createContentView and onDestroyView; the binding getter throws if it
     * is read outside that window.
     */
    private var _binding: FragmentShowTvBinding? = null

    /**
     * These lateinit fields are filled by inject(this) in injectDependencies, so reading one
     * before that throws UninitializedPropertyAccessException.
     */
    lateinit var settings: AppSettings

    lateinit var uriNavigationUseCase: UriNavigationUseCase

    lateinit var resendConfirmationEmail: ResendConfirmationEmail

    lateinit var videoEventHub: VideoEventHub

    lateinit var pageTracking: PageTracking

    lateinit var autoPlayOverlayViewModel: AutoPlayOverlayViewModel

    lateinit var displayMessageService: DisplayMessageService

    override val viewModel: OttShowViewModel by viewModels()

    private val navArgs by navArgs<ShowFragmentTvArgs>()
    private lateinit var rowsAdapter: ArrayObjectAdapter

    /**
     * -1 until the grid first reports a selection; the focus listener uses it to find the current
     * row's view holder.
     */
    private var selectedRowPosition = -1
    /**
     * Saved under "autoplayConsumedKey" in onSaveInstanceState and read back in onCreate, so a
     * recreated fragment does not autoplay again.
     */
    private var autoplayConsumed = false
    /**
     * Set just before navigating to the player and cleared in onResume; onDestroy reads it to
     * decide whether to release the view model.
     */
    private var launchingPlayer = false

    /**
     * Registered with videoEventHub only between onResume and onPause, so playback events are
     * handled only while the fragment is resumed. Vetoed starts become dialogs, CanStartShow
     * navigates to the player, and fatal exceptions become view-model errors; every other event is
     * ignored.
     */
    private val playbackEventListener = object : VideoEventListener {
        override fun onEvent(event: VideoEvent) {
            when (event) {
                is VideoEvent.StartDecision.Vetoed -> {
                    handleDialogEvent(event.reason)
                }
                is VideoEvent.StartDecision.CanStartShow -> {
                    launchVodPlayback(event.playbackContext, viewModel.currentShowContext(), event.pageTrackingName)
                }
                is VideoEvent.OnFatalException -> {
                    showError(event.exception)
                }
                else -> Unit
            }
        }
    }

    private fun collectFavoriteEvents() {
        // Both collectors toast only on Outcome.Success; any other outcome shows nothing. The
        // message is formatted with the show title.
        viewModel.addFavoriteResult().collectWhileStarted(viewLifecycleOwner) { event ->
            if (event is Outcome.Success) {
                showResourceToast(R.string.favorite_added)
            }
        }
        viewModel.removeFavoriteResult().collectWhileStarted(viewLifecycleOwner) { event ->
            if (event is Outcome.Success) {
                showResourceToast(R.string.favorite_removed)
            }
        }
    }

    private fun collectModal() {
        // No first-button listener on devices reported as limited.
        val listener = if (context?.let { DeviceCapabilities.isLimited(it) } != true) {
            View.OnClickListener { view -> onModalFirstButtonClicked(view) }
        } else null
        val secondListener = View.OnClickListener { view -> onModalSecondButtonClicked(view) }
        // Only FAVORITE and SIGN_IN open a modal, and both reuse the same two listeners built
        // above.
        viewModel.modalEvents().collectWhileStarted(viewLifecycleOwner) { event ->
            when (event) {
                ModalType.FAVORITE -> InfoModal.show(
                    R.drawable.ic_favorite_modal,
                    R.string.favorite_modal_message,
                    R.string.favorite_modal_title,
                    childFragmentManager,
                    listener,
                    secondListener
                )
                ModalType.SIGN_IN -> InfoModal.show(
                    R.drawable.ic_sign_in_modal,
                    R.string.sign_in_modal_message,
                    R.string.sign_in_modal_title,
                    childFragmentManager,
                    listener,
                    secondListener
                )
                else -> Unit
            }
        }
    }

    private fun onModalFirstButtonClicked(view: View) {
        viewModel.setModalAccepted(false)
    }

    private fun onModalSecondButtonClicked(view: View) {
        viewModel.setModalVisible(false)
    }

    private fun collectSelectedSeasonNumber() {
        // Null season numbers are skipped; each non-null emission records a page view with the
        // navigation tracking source and that season's tracking data.
        viewModel.selectedSeasonNumber().collectWhileStarted(viewLifecycleOwner) { seasonNumber ->
            if (seasonNumber != null) {
                pageTracking.trackPage(navArgs.trackingSource, viewModel.seasonTrackingData(seasonNumber))
            }
        }
    }

    private fun collectShowState() {
        // The emitted value is ignored; visibility is worked out again from
        // viewModel.isContentEmpty().
        viewModel.showState().collectWhileStarted(viewLifecycleOwner) { _ ->
            onShowStateChanged()
        }
    }

    /**
     * Called from onRetry, and from onResume when the view model reports that a reload is needed.
     */
    private fun loadShow() = viewModel.loadShow(navArgs.showKey, navArgs.selectedEpisode)

    /**
     * Returns early unless the selected row is a ShowRow with a non-null rowKey. Focus anywhere
     * inside the primary or secondary target containers collapses to that container's id, so every
     * child counts as the same target. Otherwise the focused view's own id is used, or -1 when
     * focus is lost. Example: a button nested in focus_target_secondary is saved as (rowKey,
     * R.id.focus_target_secondary).
     */
    private val onFocusChangeListener: ViewTreeObserver.OnGlobalFocusChangeListener =
        ViewTreeObserver.OnGlobalFocusChangeListener { _, newFocus ->
            val row = findRowViewHolder(selectedRowPosition) ?: return@OnGlobalFocusChangeListener
            val showRow = row.row as? ShowRow ?: return@OnGlobalFocusChangeListener
            val rowKey = showRow.rowKey ?: return@OnGlobalFocusChangeListener
            val newFocusedIndex = if (newFocus != null && newFocus.isWithin(R.id.focus_target_primary)) {
                R.id.focus_target_primary
            } else if ((newFocus != null && newFocus.isWithin(R.id.focus_target_secondary))) {
                R.id.focus_target_secondary
            } else {
                newFocus?.id ?: -1
            }
            // Records the pair, then hands the accumulated focus state to the view model.
            Pair(rowKey, newFocusedIndex).let(::saveFocusedView)
            viewModel.updateFocusState(focusedViews())
        }

    private val binding: FragmentShowTvBinding
        get() {
            return _binding!!
        }

    /**
     * Each read builds a new listener; onCreate reads it once, for HeaderRowPresenter.
     */
    private val createPlayButtonListener: View.OnClickListener
        get() {
            return View.OnClickListener { view -> onPlayButtonClicked(view) }
        }

    private fun onPlayButtonClicked(view: View) {
        // Reads the header state's current playback target id, then passes the arguments of a
        // playback overlay built from it to the view model.
        val facilityId = viewModel.headerUiState().value
            .playbackTarget?.id ?: ""
        ShowOverlayFragmentTv.forPlayback(facilityId).arguments.let(viewModel::onPlayClicked)
    }

    private val createRefreshListener: View.OnClickListener
        get() {
            return View.OnClickListener { view -> onRefreshClicked(view) }
        }

    private fun onRefreshClicked(view: View) {
        viewModel.onRefreshClicked()
    }

    /**
     * Nullable; when it is null, onSeasonsCollected adds no more-content row.
     */
    private val showHeaderState
        get() = viewModel.lineup().value

    private val createMoreInfoListener: View.OnClickListener
        get() {
            return View.OnClickListener { view -> onMoreInfoClicked(view) }
        }

    private fun onMoreInfoClicked(view: View) {
        val shortSynopsisHeaderUiState = viewModel.headerUiState().value.moreHeaderState
        ShowOverlayFragmentTv.forMoreInfo(shortSynopsisHeaderUiState).arguments.let(viewModel::onMoreInfoClicked)
    }

    private fun showError(error: Throwable) {
        // Loading is cleared before the error is posted, so the spinner does not stay up alongside
        // the error.
        viewModel.setLoading(false)
        viewModel.postError(ErrorEvent(error))
    }

    private fun setupRows() {
        binding.rowsGrid.let {
            it.adapter = ItemBridgeAdapter(rowsAdapter)
            // Stores the selected position for the focus listener, then fades the header gradient
            // over 200 ms to alpha 0 for the header row and to 1 for any other row.
            it.setOnChildViewHolderSelectedListener(object : OnChildViewHolderSelectedListener() {
                override fun onChildViewHolderSelected(
                    parent: RecyclerView,
                    child: RecyclerView.ViewHolder?,
                    position: Int,
                    subposition: Int
                ) {
                    selectedRowPosition = position

                    // The header overlay is hidden while the header row is selected.
                    val alpha =
                        if ((child as? ItemBridgeAdapter.ViewHolder)?.presenter is HeaderRowPresenter) 0f else 1f
                    binding.headerGradient
                        .animate()
                        .alpha(alpha)
                        .setDuration(200)
                }

            })
            // Keeps the selected row aligned 45% of the way into the grid's window.
            it.windowAlignmentOffsetPercent = 45f
        }
    }

    /**
     * Creates a row view model only for keys not already in viewModelMap, so rebuilding the rows
     * keeps existing row state. Null keys are skipped. Among ShowRows, only a SeasonRow gets a
     * view model. Every FeedListRow with a key gets a FeedRowViewModel.
     */
    private fun populateRows(list: List<Any>) {
        list.forEach {
            if (it is ShowRow) {
                val rowKey = it.rowKey
                if (rowKey != null && !viewModelMap.containsKey(rowKey)) {
                    if (it is SeasonRow) {
                        viewModelMap[rowKey] = SeasonRowViewModel()
                    }
                }
            }
            if (it is FeedListRow) {
                val listKey = it.listKey
                if (listKey != null && !viewModelMap.containsKey(listKey)) {
                    viewModelMap[listKey] = FeedRowViewModel()
                }
            }
        }
    }

    private fun onNavigateToWifiSettingsClicked() {
        Toast.makeText(context, "Should go to wifi settings page", Toast.LENGTH_SHORT).show()
    }

    private fun onResendEmailButtonClicked() {
        // Runs in viewModelScope rather than a view scope. Only Result.Success shows the success
        // message; any other result shows the failure message.
        viewModel.setLoading(true)
        viewModel.viewModelScope.launch {
            val email = resendConfirmationEmail.resendEmailConfirmation() is Result.Success
            viewModel.setLoading(false)
            if (email) {
                displayMessageService.displaySuccessRes(R.string.confirmation_email_sent, duration = -1)
            } else {
                displayMessageService.displayErrorRes(R.string.confirmation_email_failed, duration = -1)
            }
        }
    }

    /**
     * Rebuilds the full list on every call: the header row first, then one SeasonRow per season in
     * the given order, then the optional feed row. The new list replaces the adapter contents
     * without a diff callback.
     */
    private fun onSeasonsCollected(
        seasons: List<Season>
    ) {
        viewModel.headerUiState().value.let { headerUiState ->
            binding.setShowState(headerUiState)
            val rows: MutableList<Any> = arrayListOf()
            val headerKey = headerUiState.key
            rows.add(HeaderRow(headerKey, headerUiState))

            // Per-season data is read fresh from the view model on each pass. Example: three
            // seasons plus a lineup give five rows (header, three seasons, one feed row); with no
            // lineup there are four.
            for (s in seasons) {
                val programKey = viewModel.showContext().value
                val eligibleQueue = viewModel.episodesForSeason(s.number)
                val queueDowngrade = viewModel.queueItemsForSeason(s.number)
                val completedFeed = viewModel.completion().value
                val adapterOperations = viewModel.lineup().value
                val seasonRowData = SeasonRowData(
                    programKey, s,
                    eligibleQueue, queueDowngrade,
                    completedFeed, adapterOperations
                )
                val season = seasonRowData.season.key
                SeasonRow(season, seasonRowData).let(rows::add)
            }

            showHeaderState?.let { headerState ->

                val context = requireContext()
                val owner = viewModel.currentShowContext()
                val policy = DisplayPolicy.ALWAYS_SHOW
                // Every card in the more-content row shares one presenter, bound to the current
                // show context and DisplayPolicy.ALWAYS_SHOW.
                val presenter = CardPresenter(
                    context,
                    uriNavigationUseCase,
                    showContext = owner,
                    displayPolicy = policy
                )

                val cardRowAdapter = ArrayObjectAdapter(presenter)

                // Each lineup item becomes a CARD-ratio card whose width comes from the activity's
                // screen info, with the item's title passed in its options.
                val headerFeedItems = headerState.items.map { item ->
                    val deckSize = CardType.CARD
                    val cardWidth = CardSizes.cardSize(requireActivity().screenInfo(), deckSize, resources)
                    item.toCard(
                        deckSize,
                        cardWidth,
                        CardOptions(item.title),
                        false
                    )
                }
                cardRowAdapter.setItems(headerFeedItems, null)

                FeedListRow(
                    headerState.key,
                    cardRowAdapter,
                    HeaderItem(resources.getString(R.string.more_content_row_title))
                ).let(rows::add)

            }
            // View models are registered before the adapter receives the rows, because
            // SeasonRowPresenter reads the same map when it binds.
            populateRows(rows)
            rowsAdapter.setItems(rows, null)
            // Content visibility is checked again once the new rows are in place.
            onShowStateChanged()
        }
    }

    private fun handleDialogEvent(dialog: VideoDialog) {
        // Only two reasons are handled. NeedsConfirmation opens the resend-email dialog with the
        // account email. NetworkUnmatched opens the Wi-Fi-only dialog and passes the event's
        // onResolved callback through. Every other reason is ignored.
        when (dialog) {
            is VideoDialog.NeedsConfirmation -> ErrorDialogs.showResendEmailDialog(
                requireActivity(),
                childFragmentManager,
                resources,
                ::onResendEmailButtonClicked,
                null,
                dialog.email
            )
            is VideoDialog.NetworkUnmatched -> ErrorDialogs.showWifiOnlyDialog(
                childFragmentManager,
                resources,
                dialog.onResolved,
                ::onNavigateToWifiSettingsClicked
            )
            else -> Unit
        }
    }

    private fun showResourceToast(@StringRes resId: Int) {
        Toast.makeText(context, resources.getString(resId, viewModel.showTitle()), Toast.LENGTH_SHORT).show()
    }

    private fun launchVodPlayback(playbackContext: VodPlaybackContext, programKey: String, trackingName: String) {
        // Set before navigating, so if the fragment is destroyed while the player opens, onDestroy
        // keeps the view model.
        launchingPlayer = true
        // The bundle carries the playback context, the formatted program key and the tracking name
        // under fixed keys.
        uriNavigationUseCase.navigate(
            Bundle().apply {
                putParcelable("vod_playback_context", playbackContext)
                putString("vod_program_key", formatProgramKey(programKey))
                putString("analytics_page_tracking_name", trackingName)
            }
        )
    }

    private fun onShowStateChanged() {
        setContentVisible(!viewModel.isContentEmpty())
    }

    override fun onBackPressed(): Boolean {
        // Back presses go first to the selected season row's content fragment; they are consumed
        // only if that fragment returns true, and otherwise fall through to the base class.
        val rowView = findRowViewHolder(gridView().selectedPosition)?.view as? SeasonRowView
        if (rowView != null && rowView.selectedContentFragment?.onBackPressed() == true) {
            return true
        }
        return super.onBackPressed()
    }

    override fun onRowSelected(position: Int) {
        // After the base handles the selection, focus moves to the row's initial focus view when
        // the row view implements InitialFocusRowView.
        super.onRowSelected(position)
        findRowViewHolder(position)
            ?.view
            ?.let { it as? InitialFocusRowView }
            ?.let { rowView ->
                rowView.initialFocusView?.requestFocus()
            }
    }

    override fun onRetry() {
        super.onRetry()
        // Retries with the same show key and selected episode from the navigation arguments.
        loadShow()
    }

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        // Inflates with the fragment's own layoutInflater; the lifecycle owner lets data-bound
        // views follow the view lifecycle.
        _binding = FragmentShowTvBinding.inflate(layoutInflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun injectDependencies() {
        // Base-class injection runs first, then this fragment's lateinit fields are filled.
        super.injectDependencies()
        inject(this)
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)

        // Example: on first creation the bundle is null, so the flag is false, gets set to true,
        // and autoplay takes navArgs.autoplay. After recreation the saved flag is true, so
        // autoplay is false.
        autoplayConsumed = bundle?.getBoolean("autoplayConsumedKey", false) ?: false
        val autoplay = if (!autoplayConsumed) {
            autoplayConsumed = true
            navArgs.autoplay
        } else false

        // Maps each row class to its presenter. The header presenter receives the three click
        // listeners and the one-time autoplay flag.
        val presenterSelector = ClassPresenterSelector()
        presenterSelector.addClassPresenter(
            HeaderRow::class.java,
            HeaderRowPresenter(
                viewModel,
                createMoreInfoListener,
                createRefreshListener,
                createPlayButtonListener,
                autoplay
            )
        )
        presenterSelector.addClassPresenter(
            SeasonRow::class.java,
            SeasonRowPresenter(
                viewModel,
                childFragmentManager,
                viewModelMap
            )
        )
        presenterSelector.addClassPresenter(
            FeedListRow::class.java,
            FeedListRowPresenter(
                textMap
            )
        )

        rowsAdapter = ArrayObjectAdapter(presenterSelector)

        // The view model, SeasonRowPresenter and populateRows all use this same viewModelMap
        // instance.
        viewModel.setRowViewModels(viewModelMap)

        autoPlayOverlayViewModel.setAutoPlayRequested(autoplay)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Leftover ShowContentFragmentTv children from an earlier view each go through their own transaction.
        childFragmentManager
            .fragments
            .filterIsInstance<ShowContentFragmentTv>()
            .forEach { childFragmentManager.beginTransaction().remove(it).commitNow() }
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The view model is released only when the fragment is not being destroyed because of a
        // player launch.
        if (!launchingPlayer) {
            viewModel.release()
        }
    }

    override fun onDestroyView() {
        // The binding is unbound and cleared after the base teardown; any later read of binding
        // throws.
        super.onDestroyView()
        binding.unbind()
        _binding = null
    }

    override fun onPause() {
        // The playback listener is removed before the base pause, and the focus listener after it.
        videoEventHub.removeClient(playbackEventListener)
        super.onPause()
        view?.viewTreeObserver?.removeOnGlobalFocusChangeListener(onFocusChangeListener)
    }

    override fun onResume() {
        super.onResume()
        // Coming back from the player clears the flag, so a later destroy releases the view model
        // again.
        launchingPlayer = false
        // Either reloads the show or only resubscribes to existing data, then adds both listeners,
        // mirroring onPause.
        if (viewModel.needsReload()) {
            loadShow()
        } else {
            viewModel.resubscribe()
        }
        videoEventHub.addClient(playbackEventListener)
        view?.viewTreeObserver?.addOnGlobalFocusChangeListener(onFocusChangeListener)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Persists whether autoplay was already consumed, for the onCreate check.
        outState.putBoolean("autoplayConsumedKey", autoplayConsumed)
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)

        // Setup the content area.
        setupRows()

        collectShowState()

        // combine emits once both flows have produced a value, then again on every emission of
        // either. The values are discarded and the rows are rebuilt from the current seasons.
        combine(viewModel.episodes(), viewModel.headerUiState()) { _, _ -> }.collectWhileStarted(viewLifecycleOwner) { _ ->
            onSeasonsCollected(viewModel.seasons().value)
        }

        collectFavoriteEvents()
        collectModal()
        collectSelectedSeasonNumber()

        this.view?.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.show_background))

        // Passes the navigation tracking source to the view model after the collectors are
        // started.
        viewModel.setTrackingSource(navArgs.trackingSource)
    }

    override fun onContentPositionChanged(position: Int) {
        super.onContentPositionChanged(position)
        // Once the content position changes, the grid switches to aligning selected rows against
        // both edges.
        gridView()?.windowAlignment = BaseGridView.WINDOW_ALIGN_BOTH_EDGE
    }

    companion object
}

/*
 * Shows a live event page on top of the base live-video fragment: a header image with a play
 * action, and a lineup list in a RecyclerView. View model flows drive the screen. lineupItems
 * fills the adapter and header, uiEvents start a stream or go back, and upsellVisible shows a
 * pending playback state. The url argument is parsed into an event id on every load, which runs on
 * reload, on resume when the view model asks for a refresh, and on swipe refresh. The binding
 * exists only from createView until onDestroyView.
 */
package tv.tou.android.live.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import cast.CastRouterUiDelegate
import com.google.android.material.appbar.AppBarLayout
import config.R as ConfigR
import app.databinding.FeedTabFragmentBinding2 as LiveEventBinding
import app.device.currentDeviceConfig
import extensions.collectWithLifecycle as collectWhenStarted
import javax.inject.Inject
import app.ui.placeholders.setTopMarginDp
import app.ui.applyInitialInsets
import app.ui.applyInsetPadding
import analytics.bus.PageViewedEvent
import app.video.live.BaseLiveVideoFragment as LineupFragment
import app.feed.KeyedItem
import app.playback3.PlaybackValidation
import player.core.StreamType
import state.LiveEventUIEvent
import app.feed2.LiveEventUIState
import theme.R
import tv.tou.android.live.viewmodels.OttLiveEventViewModel
import app.live.feed.extractPathSegment
import app.live.feed.parseFeedId
import app.live.lineup.LiveEventAdapter

class OttLiveEventFragment : LineupFragment() {

    companion object

    @Inject
    lateinit var castRouterUiDelegate: CastRouterUiDelegate

    // Its getter is named apart from getViewModel(), the base's accessor that returns it.
    @get:JvmName("liveEventViewModel")
    private val viewModel: OttLiveEventViewModel by viewModels()

    override fun getViewModel() = viewModel
    private var _binding: LiveEventBinding? = null
    /**
     * Throws a NullPointerException if used before createView or after onDestroyView nulls the
     * backing field.
     */
    private val binding: LiveEventBinding get() = _binding!!

    /**
     * Returns null when no binding exists, rather than throwing as binding does.
     */
    override val recyclerView: RecyclerView? get() = _binding?.recyclerView
    /**
     * Empty until onViewCreated reads the argument; loadEvent and page tracking both use it.
     */
    private var url = ""
    override val streamMode = StreamType.LIVE_EVENT

    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View {
        setStatusBarColor(R.color.status_bar)
        _binding = LiveEventBinding.inflate(layoutInflater, container, false).apply {
            setViewModel(this@OttLiveEventFragment.viewModel)
            // Lets data-bound LiveData in the layout update with the view's lifecycle.
            lifecycleOwner = viewLifecycleOwner
            toolbarBinding.toolbar.setLogo(R.drawable.toolbar_logo)
            // Hands the toolbar's route button to the cast delegate; onDestroyView and onDestroy
            // detach it.
            castRouterUiDelegate.attach(toolbarBinding.mediaRouteButton)
            root.applyInitialInsets { view, insets, padding, _ -> view.applyInsetPadding(padding, insets) }
        }
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        castRouterUiDelegate.setVisible(true)
    }

    override fun reload() {
        super.reload()
        loadEvent()
    }

    override fun onDestroyView() {
        // Detaches the cast delegate while the route button still exists.
        castRouterUiDelegate.detach()
        super.onDestroyView()
        // Unbinds before dropping the reference, so the binding keeps no views after destruction.
        binding.unbind()
        _binding = null
    }

    override fun onDestroy() {
        castRouterUiDelegate.detach()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Logs a page view on every resume, using the path segment of the current url.
        pageTracking.trackPage(PageViewedEvent.LiveEvent(extractPathSegment(url)))
        // A resume reloads only when the view model reports the data needs refreshing.
        if (viewModel.shouldRefresh()) {
            loadEvent()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing or null argument becomes an empty url.
        url = arguments?.getString("url", "") ?: ""
        // The adapter is set before the collectors start, because the lineup collector casts and
        // fills it.
        setupRecyclerView()
        setupSwipeRefresh()
        collectLiveEventUIEvents()
        collectLiveEventUIStates()
        collectLiveEventNotFoundErrorState()
    }


    private fun loadEvent() {
        // A url with no parsable id loads event id 0.
        val liveEventId = parseFeedId(url) ?: 0
        viewModel.getLiveEvent(liveEventId)
    }

    private fun collectLiveEventNotFoundErrorState() {
        // A true value shows the pending validation state; false changes nothing.
        viewModel.upsellVisible.collectWhenStarted(viewLifecycleOwner) { value ->
            if (value) {
                showState(PlaybackValidation.PlaybackValidationPending)
            }
        }
    }

    private fun collectLiveEventUIEvents() {
        viewModel.uiEvents.collectWhenStarted(viewLifecycleOwner) { event ->
            when (event) {
                is LiveEventUIEvent.LoadStream -> loadStream(event.url)
                is LiveEventUIEvent.NavigateBack -> navigateBack()
                is LiveEventUIEvent.BackPressed -> requireActivity().onBackPressedDispatcher.onBackPressed()
            }
        }
    }

    private fun collectLiveEventUIStates() {
        // Empty emissions are skipped, so the adapter keeps its previous items.
        viewModel.lineupItems.collectWhenStarted(viewLifecycleOwner) { states ->
            if (states.isNotEmpty()) {
                // Only the first current-event state is used; the click callback captures that
                // state's play action.
                states.filterIsInstance<LiveEventUIState.CurrentLiveEventUIState>().firstOrNull()?.let { state ->
                    state.backgroundImage?.let { image ->
                        binding.headerView.imageUrl = image.url
                    }
                    binding.setClickCallback { state.playUIState.primaryAction() }
                }

                // Without a header, the content is moved up and the collapsing toolbar stops scrolling.
                states.filterIsInstance<LiveEventUIState.HeaderUIState>().ifEmpty {
                    setTopMarginDp(binding.contentLayout, resources.getDimensionPixelSize(R.dimen.main_container_top_margin).toFloat())
                    setTopMarginDp(binding.recyclerView, resources.getDimensionPixelSize(R.dimen.recycler_view_top_margin).toFloat())
                    binding.collapsingToolbar.updateLayoutParams<AppBarLayout.LayoutParams> { scrollFlags = 0 }
                }

                (binding.recyclerView.adapter as? LiveEventAdapter)?.submitItems(
                    states,
                    viewModel.userTierService.tier
                )
                restoreScrollStateIfLoaded(states)
            }
        }
    }

    private fun setupRecyclerView() {
        binding.recyclerView.adapter = LiveEventAdapter(
            viewModel.lineupNavigator,
            scrollStateHolder,
            currentDeviceConfig(requireActivity())
        )
    }

    /**
     * A snapshot of the lineup flow's latest value, read on demand.
     */
    private val currentStates: List<KeyedItem>
        get() = viewModel.lineupItems.value

    private fun setupSwipeRefresh() {
        binding.swipeRefresh.setOnRefreshListener {
            // Refreshes the items already shown, then requests the event again.
            refreshChangedItems(currentStates)
            loadEvent()
        }
    }

    private fun loadStream(url: String) {
        // For example, the path "events/42" becomes the web_base_url string, a slash, then
        // "events/42".
        val fullUrl = "${getString(ConfigR.string.web_base_url)}/${url}"
        viewModel.openUrl(fullUrl)
    }

    /**
     * The Boolean result of navigateUp is discarded.
     */
    private fun navigateBack() = findNavController().navigateUp()

    override fun onBackPressed() {
        // After the base handling, the back press is also forwarded to the activity's dispatcher.
        super.onBackPressed()
        requireActivity().onBackPressedDispatcher.onBackPressed()
    }
}

/*
 * Shows the live lineup screen: a list fed by the activity-scoped OttLiveViewModel, a region
 * picker in a bottom sheet, and a live video handler that is attached only while the fragment is
 * resumed. When the view is created, it reads the autoplay flag and a region id, with saved state
 * taking precedence over arguments. It then sets up the list and pull-to-refresh, subscribes to
 * the view model's event, item and state flows, and asks for either that region or a conditional
 * refresh. A Default event passes the pending autoplay flag and region to the view model once,
 * then clears them.
 */
package tv.tou.android.live.views

import app.accessibility.AccessibilityActions
import app.live.lineup.LiveFeedAdapter
import app.live.lineup.LiveItemAdapter
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import autoplay.AutoPlayOverlayViewModel
import app.bundle.isAutoplay
import app.bundle.regionId
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.databinding.FragmentInflatingBinding
import app.databinding.LiveBinding
import app.device.currentDeviceConfig
import extensions.collectWithLifecycle
import extensions.removeChangeAnimations
import app.feed.KeyedItem
import javax.inject.Inject
import app.fragments.BaseFragment as BaseLineupFragment
import app.feed2.ItemState
import liveui.UiEvent as LiveUiEvent
import app.feed.mapper.toCtaModel
import analytics.bus.PageViewedEvent
import androidx.navigation.fragment.findNavController
import com.google.android.material.snackbar.Snackbar
import state.UiState
import resources.R
import tv.tou.android.live.viewmodels.OttLiveViewModel
import app.video.live2.VideoContentHandler
import player.core.StreamType

class OttLiveFragment : BaseLineupFragment() {

    @Inject
    lateinit var autoPlayOverlayViewModel: AutoPlayOverlayViewModel

    /** Opens the player for a channel that may start (its start decision), while the page is resumed. */
    @Inject
    lateinit var videoLiveContentService: VideoContentHandler

    /**
     * Non-null only between onCreateView and onDestroyView, and requireBinding throws outside that
     * window, so view code must not run after the view is destroyed.
     */
    private var binding: LiveBinding? = null

    /**
     * Scoped to the host activity, so the same instance and its flows survive this fragment's view
     * being destroyed and recreated.
     */
    override val viewModel: OttLiveViewModel by activityViewModels()

    override fun getRecyclerView(): RecyclerView? {
            return binding?.recyclerView
        }

    /**
     * Zero means no region was requested, and applyInitialRegion treats only values above zero as
     * a region.
     */
    private var regionId: Int = 0
    private var autoPlayPending: Boolean = false
    /**
     * Stored on the fragment instance rather than the view, so only the first onCreateView
     * forwards the autoplay argument and every later view requests no autoplay.
     */
    private var autoPlayStarted: Boolean = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        di.inject(this)
    }

    override fun onRetry() {
        super.onRetry()
        viewModel.forceRefresh()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = LiveBinding.inflate(layoutInflater, container, false)
        requireBinding()
            .apply {
                setLiveViewModel(viewModel)
                setHandler(autoPlayOverlayViewModel)
                lifecycleOwner = viewLifecycleOwner
            }
        // On the first view, autoplay follows the arguments; on a recreated view, for example
        // after returning from the back stack, it is forced off.
        if (autoPlayStarted) {
            autoPlayOverlayViewModel.setAutoPlayRequested(false)
        } else {
            autoPlayStarted = true
            autoPlayOverlayViewModel.setAutoPlayRequested(arguments.isAutoplay)
        }
        return requireBinding().root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        requireBinding().unbind()
        binding = null
    }

    override fun onPause() {
        // Detaches before super.onPause, mirroring onResume, which attaches only after
        // super.onResume.
        videoLiveContentService.onDetach()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        videoLiveContentService.onAttach(StreamType.LIVE, requireContext(), childFragmentManager, resources)
        // Records the page with the current live id as text, or with null when there is none.
        pageTracker.trackPage(PageViewedEvent.LiveHome(viewModel.getCurrentLiveId()?.toString()))
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Stores 0 when there is no current id, which applyInitialRegion later reads as no region;
        // a stored 12 would lead to refreshLive(12) on restore.
        outState.putInt(KEY_REGION_ID, viewModel.getCurrentLiveId() ?: 0)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        readArguments(savedInstanceState)
        setupRecyclerView()
        setupRefresh()
        collectLiveUiEvents()
        collectLiveUiStates()
        // Runs after the collectors are registered.
        applyInitialRegion()
    }

    private fun applyInitialRegion() {
        if (regionId > 0) {
            viewModel.refreshLive(regionId)
        } else {
            viewModel.refreshIfNeeded()
        }
    }

    private fun clearPendingArguments() {
        autoPlayPending = false
        regionId = 0
        // Empties the arguments bundle so the next readArguments no longer finds the original
        // autoplay and region values.
        arguments?.clear()
    }

    private fun collectLiveUiEvents() {
        viewModel.getUiEventFlow().collectWithLifecycle(viewLifecycleOwner) { event ->
            when (event) {
                LiveUiEvent.FeaturedAction -> showRegionSheet()
                LiveUiEvent.SecondaryAction -> closeScreen()
                LiveUiEvent.Default -> loadContent()
                is LiveUiEvent.ScrollTo -> scrollToPosition(event.position)
                else -> Unit
            }
        }
    }

    private fun collectLiveUiStates() {
        viewModel.getUiItems().collectWithLifecycle(viewLifecycleOwner) { lineup ->
            (requireBinding().recyclerView.adapter as? LiveItemAdapter)?.submitItems(lineup)
            onLineupsReceived(lineup)
        }
        // Only Failure produces feedback here, as a long snackbar; every other state is ignored.
        viewModel.getLiveUiState().collectWithLifecycle(viewLifecycleOwner) { if (it is UiState.Failure) showError() }
    }

    private fun requireBinding(): LiveBinding = binding!!

    private fun readArguments(savedInstanceState: Bundle?) {
        autoPlayPending = arguments.isAutoplay
        // When saved state exists, its stored id is used even if it is 0, and the arguments'
        // region is read only when there is no saved state.
        regionId = savedInstanceState?.run {
            getInt(KEY_REGION_ID)
        } ?: arguments.regionId
    }

    private fun currentRegions(): List<KeyedItem> {
        // Unchecked: this assumes the items flow currently holds a List<KeyedItem>, and it throws
        // if the value is another list type.
        @Suppress("UNCHECKED_CAST")
        return viewModel.getUiItems().value as List<KeyedItem>
    }

    private fun showError() {
        Snackbar.make(requireBinding().root, getString(R.string.errorText), Snackbar.LENGTH_LONG).show()
    }

    private fun loadContent() {
        viewModel.onLiveSelected(autoPlayPending, regionId)
        clearPendingArguments()
    }

    private fun scrollToPosition(index: Int) {
        // A position of -1 means there is no target, so no scroll is started.
        if (index == -1) {
            return
        }
        val scroller = object : LinearSmoothScroller(context) {
            // SNAP_TO_START ends the scroll with the target item aligned to the top of the list
            // instead of merely visible.
            override fun getVerticalSnapPreference(): Int = SNAP_TO_START
        }
        scroller.targetPosition = index
        requireBinding().recyclerView.layoutManager?.startSmoothScroll(scroller)
    }

    private fun setupRefresh() {
        requireBinding().refreshLayout.setOnRefreshListener { onRefresh() }
    }

    private fun onRefresh() {
        // Resubmit the current items before asking for fresh ones.
        showLineups(currentRegions())
        viewModel.forceRefresh()
    }

    private fun setupRecyclerView() {
        val recyclerView = requireBinding().recyclerView
        val deviceConfig = currentDeviceConfig(requireActivity())
        recyclerView.adapter = LiveItemAdapter(deviceConfig, getScrollStateManager())
        // Change animations are removed, so resubmitted items update in place.
        recyclerView.removeChangeAnimations()
    }

    private fun setupRegionsList(recyclerView: RecyclerView, regions: List<ItemState>) {
        // The current live id is given to the adapter along with the region rows.
        recyclerView.adapter = LiveFeedAdapter(regions, viewModel.getCurrentLiveId())
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context, LinearLayoutManager.VERTICAL, false)
        // The accessibility scroll action is sized to the number of regions.
        AccessibilityActions.setScrollAction(recyclerView, regions.size, AccessibilityActions.Direction.VERTICAL)
        // The divider is added only if the drawable resolves.
        ContextCompat.getDrawable(requireContext(), R.drawable.divider)?.let { listDivider ->
            val decoration = DividerItemDecoration(requireContext(), LinearLayoutManager.VERTICAL)
            decoration.setDrawable(listDivider)
            recyclerView.addItemDecoration(decoration)
        }
    }

    private fun showRegionSheet() {
        val contentBinding = FragmentInflatingBinding.inflate(layoutInflater, requireBinding().container, false)
        val sheet = BottomSheetDialog(requireContext())
        sheet.setContentView(contentBinding.root)
        // Regions come from munichChannelUrls of a Success state; any other state, or a null
        // field, gives an empty sheet. Each row's action dismisses the sheet before selecting its
        // id.
        val regions: List<ItemState> = (viewModel.getLiveUiState().value as? UiState.Success)?.data?.munichChannelUrls.orEmpty().map { region ->
            region.toCtaModel { id ->
                sheet.dismiss()
                selectRegion(id)
            }
        }
        val recyclerView = contentBinding.recyclerView
        setupRegionsList(recyclerView, regions)
        // The sheet opens half expanded rather than at its default height.
        sheet.behavior.state = BottomSheetBehavior.STATE_HALF_EXPANDED
        sheet.show()
    }

    private fun closeScreen() {
        findNavController().popBackStack()
    }

    private fun selectRegion(regionId: Int) {
        viewModel.refreshLive(regionId)
        // The page view is recorded with the chosen id, which can differ from the current live id
        // until the refresh completes.
        pageTracker.trackPage(PageViewedEvent.LiveHome(regionId.toString()))
    }

    private companion object {
        private const val KEY_REGION_ID = "regionId"
    }
}

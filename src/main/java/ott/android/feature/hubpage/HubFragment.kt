/*
 * Shows a hub page for the section named in the navigation args. It lays out a RecyclerView of
 * lineups from HubViewModel, a header logo, and a toolbar title that appears once the list is
 * scrolled past its first item. onCreateView inflates the binding and attaches the cast button,
 * then onViewCreated wires the list, swipe-to-refresh and two view-lifecycle collectors. Section
 * states set the logo and title, and lineup lists are pushed into the adapter. Data is requested
 * again on reload, on swipe, and on resume when the view model reports a refresh is needed.
 */
package ott.android.feature.hubpage

import app.carousel.holders.BaseAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.carousel.adapter.CarouselPagerAdapter
import cast.CastRouterUiDelegate
import analytics.bus.PageViewedEvent
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import app.databinding.HubPageBinding
import design.R
import app.device.currentDeviceConfig
import extensions.applyDefaultSettings
import extensions.collectWithLifecycle as launchCollectOnViewLifecycle
import hub.BaseHubFragment
import hubpage.HubAdapter
import hubpage.HubFragmentArgs
import javax.inject.Inject
import state.UiState
import app.ui.accessibility.setAccessibilityText
import app.ui.binding.loadImage

class HubFragment: BaseHubFragment() {

// region variables
    override val viewModel_: HubViewModel by viewModels()
    private var _binding: HubPageBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * because _binding is null.
     */
    private val binding get() = _binding!!
    private val args: HubFragmentArgs by navArgs()
    /**
     * Stays null until the first Success section state, so updateToolbar shows no title before
     * then.
     */
    private var toolbarTitle: String? = null

    @Inject lateinit var castRouterUiDelegate: CastRouterUiDelegate
// endregion

// region override
    override val recyclerView: RecyclerView?
        get() = _binding?.recyclerView

    override fun performReload() {
        super.performReload()

        refreshData()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // The toolbar's click listener also routes here, so its tap is handed on to the activity
        // dispatcher like a system back press.
        requireActivity().onBackPressedDispatcher.onBackPressed()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View {
        _binding = HubPageBinding.inflate(layoutInflater, container, false)
            .apply {
                setViewModel(viewModel_)
                // Binding observes view model data only while the view exists, not for the whole
                // fragment lifetime.
                lifecycleOwner = viewLifecycleOwner
                setClickListener(View.OnClickListener { onBackPressed() })
            }

        // Must follow the assignment above, since the binding getter throws while _binding is
        // still null.
        castRouterUiDelegate.attach(binding.toolbar.mediaRouteButton)
        attachCoordinatorLayout(binding.coordinator)
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        castRouterUiDelegate.setVisible(true)
    }

    override fun onDestroy() {
        castRouterUiDelegate.detach()
        super.onDestroy()
    }

    override fun onDestroyView() {
        castRouterUiDelegate.detach()
        super.onDestroyView()
        // Listener and binding are released before _binding is nulled, because the getter throws
        // afterwards.
        binding.swipeRefresh.setOnRefreshListener(null)
        binding.unbind()
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        // A page view is tracked on every resume, keyed by the section name from the args.
        viewModel_.pageTracking.trackPage(PageViewedEvent.Section(args.name))
        if (viewModel_.isRefreshNeeded()) refreshData()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupRecyclerView()
        setupRefresh()

        collectState()
        collectLineups()
    }
// endregion

// region setup
    private fun setupRecyclerView() {
        val recyclerView = binding.recyclerView
        val deviceConfig = currentDeviceConfig(requireActivity())
        val navigator = lineupNavigator
        // Requests each thumbnail href at high priority
        val carouselAdapter = CarouselPagerAdapter(childFragmentManager, lifecycle, null, deviceConfig) { hrefs ->
            hrefs.forEach { Glide.with(recyclerView.context).load(it).priority(Priority.HIGH).preload() }
        }
        // The carousel adapter goes inside HubAdapter together with the base class's navigator and
        // scroll state manager.
        recyclerView.adapter = HubAdapter(deviceConfig, navigator, carouselAdapter, scrollStateManager_)

        recyclerView.applyDefaultSettings()
        addScrollListener()
    }

    private fun addScrollListener() {
        binding.recyclerView.addOnScrollListener(object: RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)

                // The toolbar is recomputed only when scrolling settles, not on every scroll
                // frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) updateToolbar(recyclerView)
            }
        })
    }

    private fun setupRefresh() {
        binding.swipeRefresh.setOnRefreshListener {
            // The lineups currently held are handed back to setupDataset before the new request
            // starts.
            val currentLineups = viewModel_.observeLineups().value
            setupDataset(currentLineups)
            refreshData()
        }
    }
// endregion

// region collectors
    private fun collectState() {
        viewModel_.observeSections().launchCollectOnViewLifecycle(viewLifecycleOwner) {
            // Non-Success states are ignored, so the header and title keep their last values.
            when (it) {
                is UiState.Success -> it.data.let {
                    it.logo?.let { loadImage(binding.backgroundHeader, it.url, 1f) }
                    toolbarTitle = it.title
                }
                else -> {}
            }
        }
    }

    private fun collectLineups() {
        viewModel_.observeLineups().launchCollectOnViewLifecycle(viewLifecycleOwner) {
            // An empty list is dropped, leaving the adapter with its previous items.
            if (it.isEmpty()) return@launchCollectOnViewLifecycle
            binding.recyclerView.apply {
                // If the adapter is not a BaseAdapter, the item update is skipped but showLineups
                // still runs.
                val feedAdapter = adapter as? BaseAdapter

                feedAdapter?.updateItems(
                    items = it,
                    tier = viewModel_.userTierService.tier,
                    adParameters = viewModel_.adParameters,
                    context = this@HubFragment.context
                )

                showLineups(it)
            }
        }
    }
// endregion

// region functions
    private fun refreshData() {
        // Every refresh path (reload, swipe, resume) ends here, refetching by the section name;
        // results arrive through the collectors.
        viewModel_.getSection(args.name)
    }

    private fun updateToolbar(recyclerView: RecyclerView) {
        // First visible position 3 gives true, so the bar turns black_dark and shows the title;
        // position 0 gives false and a transparent bar with no title; a non-linear layout manager
        // yields null, which also counts as false.
        val shouldShowTitle = (recyclerView.layoutManager as? LinearLayoutManager)?.let { it.findFirstVisibleItemPosition() != 0 } == true
        val title = if (shouldShowTitle) toolbarTitle else null
        val color = if (shouldShowTitle) R.color.black_dark else R.color.transparent
        binding.appBar.setBackgroundColor(ContextCompat.getColor(requireContext(), color))
        binding.toolbar.title.text = title
        binding.toolbar.title.setAccessibilityText(title)
    }
// endregion

}

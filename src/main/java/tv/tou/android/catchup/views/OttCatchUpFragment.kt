/*
 * Shows catch-up lineups in a recycler view with pull-to-refresh. onViewCreated wires the refresh
 * listener and installs a LineupAdapter before collecting catchUpItemsFlow for the view's
 * lifecycle. It then fetches unless the view model already holds a successful result. Each
 * non-empty list goes to the adapter with the user's tier and the view model's ad parameters.
 */
package tv.tou.android.catchup.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.databinding.CatchUpBinding
import app.device.currentDeviceConfig
import app.carousel.holders.BaseAdapter
import analytics.bus.PageViewedEvent
import extensions.applyDefaultSettings
import extensions.collectWithLifecycle as collectIn
import app.fragments.BaseFragment
import app.lineup2.LineupAdapter
import tv.tou.android.catchup.viewmodels.OttCatchUpViewModel

class OttCatchUpFragment : BaseFragment() {

    override val viewModel: OttCatchUpViewModel by viewModels()

    private var binding: CatchUpBinding? = null
    /**
     * Throws outside the span from onCreateView to onDestroyView, so getRecyclerView reads the
     * nullable field instead and can return null then.
     */
    private val _binding get() = binding!!

    private fun collectCatchUpLineups() = viewModel.catchUpItemsFlow.collectIn(viewLifecycleOwner) {
        // Only the starting value is empty, since every list the view model emits holds LineupKey.
        if (it.isEmpty()) return@collectIn
        (_binding.recyclerView.adapter as? BaseAdapter)?.updateItems(
            items = it,
            tier = viewModel.userTierService.tier,
            adParameters = viewModel.adParameters,
            context = context
        )
        onLineupsReceived(it)
    }

    private fun refreshContent() {
        viewModel.getCatchUpItems()
    }

    override fun getRecyclerView() = binding?.recyclerView

    private fun setupRefreshListener() {
        _binding.refreshLayout.setOnRefreshListener {
            // Hands the items already held to showLineups before the new fetch starts.
            showLineups(getCurrentLineups())
            refreshContent()
        }
    }

    private fun setupRecyclerView() = _binding.recyclerView.run {
        adapter = LineupAdapter(
            currentDeviceConfig = currentDeviceConfig(requireActivity()),
            lineupNavigator = getLineupNavigator(),
            scrollStateHolder = getScrollStateManager()
        )
        applyDefaultSettings()
    }

    private fun getCurrentLineups() = viewModel.catchUpItemsFlow.value

    override fun onRetry() {
        super.onRetry()
        refreshContent()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): View? {
        binding = CatchUpBinding.inflate(
            layoutInflater,
            container,
            false
        ).apply {
            setCatchUpViewModel(viewModel)
            // Ties data-bound expressions to the view's lifecycle rather than the fragment's, so
            // they stop when the view is destroyed.
            lifecycleOwner = viewLifecycleOwner
        }
        return _binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Unbinds before the field is cleared, because _binding would throw once it is null.
        _binding.unbind()
        binding = null
    }

    override fun onResume() {
        super.onResume()
        // Runs on each resume, so returning to the screen is tracked again.
        pageTracker.trackPage(PageViewedEvent.Catchup)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRefreshListener()
        setupRecyclerView()
        collectCatchUpLineups()
        if (viewModel.isLineupsLoaded) refreshContent()
    }
}

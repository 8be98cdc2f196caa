/*
 * Shows the home screen as rows of lineups in a RecyclerView with swipe-to-refresh, all driven by
 * OttHomeViewModel. The binding is created in createContentView. onViewCreated then installs the
 * adapter, sets the refresh listener and starts the flow collectors, all tied to the view
 * lifecycle, and fetches the home page only if it is not loaded yet. Each lineup emission goes
 * into BaseAdapter and then tells the browse host that data is ready. Results of adding or
 * removing a favorite become success or error messages.
 */
package tv.tou.android.home.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.leanback.app.BrowseSupportFragment
import androidx.recyclerview.widget.RecyclerView
import analytics.bus.PageViewedEvent
import app.databinding.HomeFeedBindingBase
import app.databinding3.StringResources
import app.carousel.adapter.CarouselPagerAdapter
import app.carousel.holders.BaseAdapter
import app.device.currentDeviceConfig
import app.favorites.service.FavoriteStatusObserver
import app.feed.CardItem
import com.bumptech.glide.Priority
import extensions.applyDefaultSettings
import extensions.collectWithLifecycle
import home.carousel.ActivityComponent
import com.bumptech.glide.Glide as ImageLoader
import rows.RowCallbacks
import state.UiState
import tv.tou.android.home.viewmodels.OttHomeViewModel
import ui.toast.OttDisplay

class OttHomeFragment : ActivityComponent(), BrowseSupportFragment.MainFragmentAdapterProvider {

    /**
     * The browse host is told that data is ready through this adapter.
     */
    private val mainFragmentAdapter = BrowseSupportFragment.MainFragmentAdapter(this)

    /**
     * Must be assigned before either favorite flow emits Success or Failure, or reading it throws.
     */
    lateinit var displayMessageService: OttDisplay

    /**
     * Non-null only from createContentView until onDestroyView; every `!!` below relies on being
     * called in that window.
     */
    private var binding: HomeFeedBindingBase? = null

    private val viewModel: OttHomeViewModel by viewModels()

    /**
     * Handed to BaseAdapter; a reload request re-fetches only the lineup, not the home page.
     */
    private val rowCallbacks: RowCallbacks = object : RowCallbacks {
        override fun onLoginRequested() {
            viewModel.navigateToLogin(false)
        }

        override fun onLineupReloadRequested() {
            viewModel.fetchMyLineup()
        }
    }

    /**
     * Handed to CarouselPagerAdapter; observeFavorite forwards the item and result callback to
     * toggleFavorite, and release shows the sign-in dialog.
     */
    private val lineupCallbacks: FavoriteStatusObserver = object : FavoriteStatusObserver {
        override fun observeFavorite(
            lineupItem: CardItem,
            callback: (isFavorite: Boolean) -> Unit
        ) {
            viewModel.toggleFavorite(lineupItem, callback)
        }

        override fun release() {
            dialogSignInCommand.show()
        }
    }

    //region fragment lifecycle
    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = HomeFeedBindingBase.inflate(layoutInflater, container, false)
        binding!!.viewModel = viewModel
        // Binding to the view lifecycle stops bound observers when the view is destroyed, not the
        // fragment.
        binding!!.lifecycleOwner = viewLifecycleOwner
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The listener set in setupRefresh is removed before the binding is unbound and dropped.
        binding!!.swipeRefreshLayout.setOnRefreshListener(null)
        binding!!.unbind()
        binding = null
    }

    override fun onResume() {
        super.onResume()
        // Every resume re-fetches the lineup and favorites, but not the home page.
        pageTracking.trackPage(PageViewedEvent.Home)
        viewModel.fetchMyLineup()
        viewModel.fetchFavorites()
    }

    /**
     * Unlike onResume, reloadContent also fetches the home page.
     */
    override fun refresh() {
        super.refresh()
        reloadContent()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Collectors start before the fetch so its results reach this view. A view recreated with
        // data already loaded skips fetchHome.
        setupRecyclerView()
        setupRefresh()
        collectHomePageCall()
        collectFavoriteState()
        collectClearLineupState()
        if (viewModel.homeNotLoaded) {
            viewModel.fetchHome()
        }
    }

    override fun getMainFragmentAdapter() = mainFragmentAdapter

    override fun provideViewModel(): OttHomeViewModel = viewModel

    /**
     * Returns null once the view is destroyed.
     */
    override fun provideRecyclerView(): RecyclerView? = binding?.recyclerView

    //endregion

    // Drops the saved scroll state of the lineup whose key the view model emits.
    private fun collectClearLineupState() {
        viewModel.lineupIdUpdatesFlow().collectWithLifecycle(viewLifecycleOwner) {
            scrollStateManager().removeState(it)
        }
    }

    /**
     * Each flow maps Success and Failure to a message formatted with showTitle; all other states
     * are ignored.
     */
    private fun collectFavoriteState() {
        viewModel.addFavoriteStateFlow().collectWithLifecycle(viewLifecycleOwner) {
            when (it) {
                is UiState.Success -> {
                    val message = resources.getString(
                        StringResources.favoriteUpdateSuccess,
                        viewModel.showTitle
                    )
                    displayMessageService.displaySuccess(message)
                }
                is UiState.Failure -> {
                    val message = resources.getString(
                        StringResources.favoriteUpdateFailure,
                        viewModel.showTitle
                    )
                    displayMessageService.displayError(message)
                }
                else -> {}
            }
        }

        viewModel.removeFavoriteStateFlow().collectWithLifecycle(viewLifecycleOwner) {
            when (it) {
                is UiState.Success -> {
                    val message = resources.getString(
                        StringResources.refreshSuccess,
                        viewModel.showTitle
                    )
                    displayMessageService.displaySuccess(message)
                }
                is UiState.Failure -> {
                    val message = resources.getString(
                        StringResources.refreshFailure,
                        viewModel.showTitle
                    )
                    displayMessageService.displayError(message)
                }
                else -> {}
            }
        }
    }

    private fun collectHomePageCall() {
        viewModel.lineupsStateFlow().collectWithLifecycle(viewLifecycleOwner) { data ->
            if (data.isEmpty()) return@collectWithLifecycle
            // With a safe cast, an adapter that is not a BaseAdapter gets no items, but
            // onItemsLoaded and the host notification still run.
            val adapter = binding!!.recyclerView.adapter as? BaseAdapter
            adapter?.updateItems(data, viewModel.getUserTierService().tier, viewModel.adParameters, context)
            onItemsLoaded(data)
            // Does nothing when the fragment has no browse host.
            mainFragmentAdapter.fragmentHost?.notifyDataReady(mainFragmentAdapter)
        }
    }

    private fun reloadContent() {
        viewModel.fetchHome()
        viewModel.fetchMyLineup()
        viewModel.fetchFavorites()
    }

    private fun setupRefresh() {
        binding!!.swipeRefreshLayout.setOnRefreshListener {
            // onRefreshStarted receives the rows shown before the reload begins.
            onRefreshStarted(viewModel.lineupsStateFlow().value)
            reloadContent()
        }
    }

    private fun setupRecyclerView() {
        binding!!.recyclerView
            .apply {
                val activity = requireActivity()
                // The pager adapter uses childFragmentManager and this fragment's lifecycle, so
                // carousel pages belong to this fragment.
                adapter = BaseAdapter(
                    currentDeviceConfig = currentDeviceConfig(activity),
                    lineupNavigator = lineupNavigator(),
                    rowCallbacks = rowCallbacks,
                    carouselsPagerAdapter = CarouselPagerAdapter(
                        childFragmentManager,
                        lifecycle,
                        lineupCallbacks,
                        currentDeviceConfig = currentDeviceConfig(requireActivity()),
                        preloadImages = { images ->
                            images.forEach { url ->
                                ImageLoader.with(this.context)
                                    .load(url)
                                    .priority(Priority.HIGH)
                                    .preload()
                            }
                        }
                    ),
                    scrollStateHolder = scrollStateManager()
                )
                // Applies the shared RecyclerView defaults after the adapter is set.
                applyDefaultSettings()
            }
    }
}

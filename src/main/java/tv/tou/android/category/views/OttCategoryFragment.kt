/*
 * Shows a category page of lineup cards in a grid RecyclerView, driven by the flows of
 * OttCategoryViewModel. onCreateView inflates the binding and decides whether the cast app bar is
 * shown. onViewCreated then installs the adapter and grid layout manager, starts the collectors
 * for events, content and favorite results, and requests the category. The selected filter lives
 * in the view model, is written to the saved-state bundle and read back in onCreate, and goes with
 * every load, falling back to the navigation argument filter. The toolbar colour and title follow
 * the scroll position.
 */
package tv.tou.android.category.views

import category.CategoryCarouselAdapter
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.navigation.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import base.BaseCategoryFragment
import base.CategoryArgs
import app.carousel.adapter.CarouselPagerAdapter
import cast.CastRouterUiDelegate as BaseDialog
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import app.databinding.CategoryBinding2 as CategoryBinding
import app.ui.decoration.GridSpacingItemDecoration
import app.device.PlatformDetector
import app.device.currentDeviceConfig
import event.UiEvent as CategoryEvent
import app.favorites.service.FavoriteStatusObserver
import app.feed.CardItem as LineupItem
import extensions.collectWithLifecycle as collectIn
import javax.inject.Inject
import category.toCategoryLineup
import app.lineup.Lineup.Content
import ui.toast.OttDisplay
import categoryui.FilterItem
import app.ui.popBackStackUntil
import app.ui.popToHome
import res.IntegerResources
import app.databinding3.StringResources
import state.UiState
import theme.ColorIds
import tv.tou.android.category.viewmodels.OttCategoryViewModel
import visibility.toVisibility
import app.ui.accessibility.setAccessibilityText

class OttCategoryFragment : BaseCategoryFragment() {

    companion object {
        /**
         * Bundle key under which the selected FilterItem is saved in onSaveInstanceState and read
         * back in onCreate.
         */
        private const val SP_SELECTED_FILTER = "selectedFilter"
    }

    /**
     * Non-null only from inflation in onCreateView until onDestroyView clears it; reading binding
     * outside that window throws, which is why recyclerView reads _binding instead.
     */
    private var _binding: CategoryBinding? = null
    private val binding: CategoryBinding get() = _binding!!

    @Inject
    lateinit var castRouterUiDelegate: BaseDialog

    @Inject
    lateinit var displayMessageService: OttDisplay

    override val viewModel: OttCategoryViewModel by viewModels()

    private val args: CategoryArgs by navArgs()
    /**
     * Set in onCreateView, which runs before onViewCreated, so setupRecyclerView sees the final
     * value when it builds the adapter.
     */
    private var castEnabled = false

    /**
     * Lazy because resources need an attached context; it is first read when createLayoutManager
     * builds the grid.
     */
    private val spanCount: Int by lazy { resources.getInteger(IntegerResources.categorySpanCount) }
    /**
     * Number of columns taken by each card of view types 1 and 4 in the span lookup.
     */
    private val spanSize = 1

    /**
     * Passed to CarouselPagerAdapter as its favorite callback, so favorite toggles in carousels
     * reach viewModel.toggleFavorite; release forwards to favoriteObserver.
     */
    private val lineupListener = object : FavoriteStatusObserver {

        override fun observeFavorite(lineupItem: LineupItem, callback: (Boolean) -> Unit) {
            viewModel.toggleFavorite(lineupItem, callback)
        }

        override fun release() {
            favoriteObserver.release()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View {
        setStatusBarColor(ColorIds.defaultStatusBar)
        _binding = CategoryBinding.inflate(layoutInflater, container, false)
        binding.setCategoryViewModel(viewModel)

        val stringResources = resources

        // True only when both the category type and the id equal their resource strings and the
        // device is a standard device; a matching type with a different id gives false.
        castEnabled = (
            args.categoryType == stringResources.getString(StringResources.castCategoryType) &&
                args.categoryId == stringResources.getString(StringResources.castCategoryId)
            ) && PlatformDetector.isStandardDevice()
        binding.appBarLayout.visibility = castEnabled.toVisibility()
        castRouterUiDelegate.attach(binding.stateBinding.mediaRouteButton)

        // Lets the layout's data-binding expressions observe view model data for as long as the
        // view lifecycle lasts.
        binding.lifecycleOwner = viewLifecycleOwner

        return binding.root
    }

    override fun onNavigateHome() {
        super.onNavigateHome()
        binding.root.findNavController().popToHome()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The restored filter reaches the view model before onViewCreated, so the first
        // loadCategory picks it up through getSelectedFilter; a missing key gives null, which is
        // passed on as is.
        savedInstanceState?.let { bundle ->
            val savedFilterItem = bundle.getParcelable<FilterItem>(SP_SELECTED_FILTER)
            viewModel.updateSelectedFilter(savedFilterItem)
        }
        castRouterUiDelegate.setVisible(true)
    }

    override fun onDestroy() {
        castRouterUiDelegate.detach()
        super.onDestroy()
    }

    override fun onDestroyView() {
        castRouterUiDelegate.detach()
        super.onDestroyView()
        // Unbinds while the binding is still reachable; after the next line, binding would throw.
        binding.unbind()
        this._binding = null
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saved only when a filter is selected, so a restore without one passes null to
        // updateSelectedFilter.
        viewModel.selectedFilter.value?.let { outState.putParcelable(SP_SELECTED_FILTER, it) }
    }

    /**
     * Null once the view is destroyed, so collectors and helpers that use it quietly do nothing
     * then.
     */
    override val recyclerView: RecyclerView?
        get() = _binding?.recyclerView

    /**
     * setupRecyclerView must come before the collectors, because collectCategoryUiState only binds
     * when the adapter is a CategoryCarouselAdapter.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
        collectCategoryDataEvents()
        collectCategoryUiState()
        collectFavoriteState()
        loadCategory()
        setupRefresh()
        binding.setClickListener { clickedView ->
            val navController = clickedView.findNavController()
            // Pops the back stack up to and including the current destination. Nothing happens
            // when there is no current entry.
            navController.currentBackStackEntry?.destination?.let { destination ->
                navController.popBackStackUntil(
                    destination.id,
                    inclusive = true,
                )
            }
        }

        // A second collector on the same content flow: navigates to the title once the header has
        // a title, and returns early on null content or a null title.
        viewModel.content.collectIn(viewLifecycleOwner) { categoryContent ->
            navigator.navigateToTitle(args.categoryType, args.categoryId, categoryContent?.header?.title ?: return@collectIn)
        }
    }

    private fun collectCategoryDataEvents() {
        // Loading redraws every row; Error chooses between keeping the content on screen and
        // showing the loading view.
        viewModel.categoryEvents.collectIn(viewLifecycleOwner) { event ->
            when (event) {
                is CategoryEvent.Error -> {
                    // When a filter change fails and a category is already loaded, the loading
                    // view is hidden so the earlier content stays visible; otherwise the loading
                    // view is shown.
                    if (viewModel.isFiltering && viewModel.category.value != null) {
                        loadingView.isGone = true
                    } else {
                        loadingView.isVisible = true
                    }
                }
                is CategoryEvent.Loading -> recyclerView?.adapter?.notifyDataSetChanged()
                else -> Unit
            }
        }
    }

    private fun collectCategoryUiState() {
        viewModel.content.collectIn(viewLifecycleOwner) { categoryUiState ->
            categoryUiState ?: return@collectIn
            // Null when the state has no lineup; the conversion uses the device config, the
            // resources and the user's tier.
            val lineup = categoryUiState.lineup?.toCategoryLineup(currentDeviceConfig(requireActivity()), resources, viewModel.userTierService.tier)

            (recyclerView?.adapter as? CategoryCarouselAdapter)?.apply {
                setHeader(categoryUiState.header)
                bindCategoryPage(
                    categoryPage = lineup,
                    adParameters = viewModel.adParameters,
                    context = requireContext(),
                )

                addDecorationsIfNeeded(lineup)
                // The toolbar is set from the scroll position only when a saved vertical scroll
                // state exists, so a restored position gets the matching toolbar.
                if (scrollStateManager.getVerticalScrollState() != null) {
                    recyclerView?.let { updateToolbar(it) }
                }

                // Runs after the header, page and decorations are bound, so the loading view goes
                // away only over filled content.
                hideLoading()
            }
        }
    }

    private fun collectFavoriteState() {
        // Success and Failure each show a message containing the show title; any other state shows
        // nothing.
        viewModel.addFavoriteState.collectIn(viewLifecycleOwner) { favoriteState ->
            with(displayMessageService) {
                when (favoriteState) {
                    is UiState.Success<*> -> displaySuccess(
                        resources.getString(StringResources.favoriteRequestSuccess, viewModel.showTitle),
                    )
                    is UiState.Failure -> displayMessage(
                        resources.getString(StringResources.favoriteRequestFailure, viewModel.showTitle),
                    )
                    else -> Unit
                }
            }
        }

        // Same handling as for adding, but with the toggle strings for removal.
        viewModel.removeFavoriteState.collectIn(viewLifecycleOwner) { favoriteState ->
            with(displayMessageService) {
                when (favoriteState) {
                    is UiState.Success<*> -> displaySuccess(
                        resources.getString(StringResources.favoriteToggleSuccess, viewModel.showTitle),
                    )
                    is UiState.Failure -> displayMessage(
                        resources.getString(StringResources.favoriteToggleFailure, viewModel.showTitle),
                    )
                    else -> Unit
                }
            }
        }
    }

    override fun onRetry() {
        super.onRetry()
        loadCategory()
    }

    /**
     * Shared by first load, retry and swipe refresh; each call resends the current filter and also
     * refreshes the favorites.
     */
    private fun loadCategory() {
        viewModel.getCategory(
            args.categoryId,
            args.categoryType,
            currentDeviceConfig(requireActivity()),
            getSelectedFilter(),
        )
        viewModel.getFavorites()
    }

    private fun addDecorationsIfNeeded(lineup: Content?) {
        recyclerView?.let { recyclerView ->
            if (lineup != null && recyclerView.itemDecorationCount == 0) {
                // Nothing is added when the lineup is empty or its first item has a null key.
                val firstCardItemId = lineup.items.firstOrNull()
                    ?.key

                firstCardItemId?.let {
                    // Falls back to 0 prefix rows when the adapter is not a
                    // CategoryCarouselAdapter.
                    val prefixCount = (recyclerView.adapter as? CategoryCarouselAdapter)?.getPrefixCount() ?: 0

                    // Spacing for the item view types 1 and 4
                    addSpacingDecoration(recyclerView, 1, prefixCount)

                    addSpacingDecoration(recyclerView, 4, prefixCount)
                }
            }
        }
    }

    private fun updateToolbar(recyclerView: RecyclerView) {
        val layoutManager = recyclerView.layoutManager as? GridLayoutManager
        // Any first visible position other than 0 counts as scrolled, including the -1 reported
        // for an empty list; a layout manager that isn't a GridLayoutManager counts as at the top.
        val isScrolledPastTop = layoutManager != null && layoutManager.findFirstVisibleItemPosition() != 0
        // Scrolled: scrolled colours and the header title. At the top: default colours and no
        // title, so the title text is cleared.
        val title = if (isScrolledPastTop) {
            val background = ColorIds.scrolledBackground
            this.setStatusBarColor(background)
            binding.appBarLayout.setBackgroundColor(
                ContextCompat.getColor(requireContext(), background),
            )
            viewModel.headerTitle
        } else {
            this.setStatusBarColor(ColorIds.defaultStatusBar)
            binding.appBarLayout.setBackgroundColor(
                ContextCompat.getColor(requireContext(), ColorIds.defaultToolbarBackground),
            )
            null
        }

        binding.stateBinding.title.text = title
        binding.stateBinding.title.setAccessibilityText(title)
    }

    // region Filters

    private fun getFilterFromArgs(): FilterItem? {
        // A filter id from the navigation arguments becomes a selected FilterItem with no title.
        return args.filterId?.let { filterId ->
            FilterItem(title = null, url = filterId, isSelected = true, selected = true)
        }
    }

    private fun getSelectedFilter(): FilterItem? {
        // The view model's selection wins and is copied with both selection flags set to true; the
        // arguments are used only when nothing is selected.
        return viewModel.selectedFilter.value?.let { filterItem ->
            FilterItem(filterItem.title, filterItem.url, true, true)
        } ?: getFilterFromArgs()
    }

    // endregion

    // region Decorations

    private fun addSpacingDecoration(recyclerView: RecyclerView, viewType: Int, prefixCount: Int) {
        recyclerView.addItemDecoration(
            GridSpacingItemDecoration(
                recyclerView.context,
                viewType,
                prefixCount,
            ),
        )
    }

    // endregion

    // region Scroll

    private fun addScrollListener() {
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)

                // The toolbar is recomputed only when scrolling settles, not on every scroll
                // frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Make sure to update collection toolbar
                    updateToolbar(recyclerView)
                }
            }
        })
    }

    // endregion

    // region Recycler View Setup

    private fun setupRecyclerView() {
        recyclerView?.let { recyclerView ->
            if (recyclerView.adapter !is CategoryCarouselAdapter) {
                // An adapter is built only when none of this type is present, and the grid layout
                // manager is created with it so the span lookup can ask it for view types.
                recyclerView.adapter = CategoryCarouselAdapter(
                    categoryViewModel = viewModel,
                    currentDeviceConfig = currentDeviceConfig(requireActivity()),
                    carouselAdapter = CarouselPagerAdapter(
                        fragmentManager = childFragmentManager,
                        lifeCycle = lifecycle,
                        favoriteCta = lineupListener,
                        currentDeviceConfig = currentDeviceConfig(requireActivity()),
                        preloadImages = { items ->
                            items.forEach { item ->
                                Glide.with(requireActivity())
                                    .load(item)
                                    .priority(Priority.HIGH)
                                    .preload()
                            }
                        },
                    ),
                    navigator = lineupNavigator,
                    scrollStateHolder = scrollStateManager,
                    isKidsOnGem = castEnabled,
                ).also { adapter ->
                    recyclerView.layoutManager = createLayoutManager(recyclerView.context, adapter)
                }
            }

            // Runs on every setupRecyclerView call, whether or not a new adapter was built.
            addScrollListener()
        }
    }

    private fun createLayoutManager(
        context: Context,
        adapter: CategoryCarouselAdapter,
    ): GridLayoutManager {
        return GridLayoutManager(context, spanCount).apply {
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                // View types 1 and 4 take one column each, so spanCount of them share a row. With
                // spanCount 3, three such cards fit on one row. Every other type takes the
                // whole row (spanCount columns).
                override fun getSpanSize(position: Int): Int {
                    // Item view types 1 and 4 take spanSize columns
                    return when (adapter.getItemViewType(position)) {
                        1,
                        4,
                        -> spanSize
                        else -> spanCount
                    }
                }
            }
        }
    }

    private fun setupRefresh() {
        // Saved scroll states are cleared before reloading, so the refreshed content doesn't
        // restore old carousel positions.
        binding.swipeRefreshLayout.setOnRefreshListener {
            scrollStateManager.clearStates()
            loadCategory()
        }
    }

    // endregion
}

/*
 * Shows an event guide as a scrolling list: a grid on tablets, where some view types span the full
 * row, and a single column on other devices. The fragment keeps the user's event filter keys in
 * one mutable list. That list is shared with the filter sheets' adapters and passed to the view
 * model. Each filter sheet copies the selection when it opens and restores that copy on dismiss
 * unless Apply was pressed. onCreate seeds the filters from saved state or navigation args,
 * createView inflates the binding, onViewCreated builds the list before starting the collectors
 * that feed it, and onDestroyView drops the binding.
 */
package ott.android.feature.solsaro

import app.accessibility.AccessibilityActions
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import buttons.applyCloseStyle
import calendar.CalendarFilterClickListener
import calendar.CalendarFilterUiState
import calendar.EventFilterClickListener
import calendar.EventFilterItemClickListener
import calendar.EventFilterUiState
import calendar.EventFiltersAdapter
import calendar.SolsaRoFragmentArgs
import calendar.EventLineupAdapter
import calendar.OttBaseFragment
import cast.CastRouterUiDelegate
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.sidesheet.SideSheetDialog
import dagger.hilt.android.AndroidEntryPoint
import databinding.BaseBinding
import databinding.BaseBinding as CardBaseBinding
import app.databinding.SolsaRoBaseBinding
import app.ui.decoration.HeaderAwareGridItemDecoration
import app.device.DeviceType2
import app.device.currentDeviceConfig
import extensions.DragScrollFriction
import extensions.collectWithLifecycle
import app.feed.FeedItem
import app.databinding3.DimenIds
import guide.IntegerIds
import app.databinding3.LayoutIds
import guide.SideSheetIds
import javax.inject.Inject
import resources.ids.DataBindingIds
import state.UiState
import app.ui.accessibility.setAccessibilityText as bindText
import theme.ColorIds

/**
 * Hilt injects castRouterUiDelegate, which this annotation makes possible.
 */
@AndroidEntryPoint
class SolsaRoFragment : OttBaseFragment() {

    /**
     * Attached to the toolbar's media route button in createView and made visible in onCreate.
     * detach runs in onDestroyView and again in onDestroy.
     */
    @Inject
    lateinit var castRouterUiDelegate: CastRouterUiDelegate

    override val viewModel: EventGuideViewModel by viewModels()

    private val args: SolsaRoFragmentArgs by navArgs()
    /**
     * Set in createView and cleared in onDestroyView. requireBinding throws IllegalStateException
     * through checkNotNull whenever the view is gone.
     */
    private var binding: SolsaRoBaseBinding? = null
    /**
     * Stays null until the guide emits a Success state. It is shown only once the list is scrolled
     * away from its first item.
     */
    private var toolbarTitle: String? = null
    /**
     * Filter keys the user has picked. This same list instance is the adapter's
     * selectedFilterKeys, so toggles made here show in the sheet rows without copying.
     */
    private val selectedFilters = mutableListOf<String>()

    /**
     * Read lazily from an integer resource, so the first use must happen while the fragment is
     * attached. It sets both the grid width and the span of full-row items.
     */
    private val spanCount by lazy {
        resources.getInteger(IntegerIds.b)
    }

    private val requireBinding get() = checkNotNull(binding)

    /**
     * Reads the view model's current item list on every access. It is not a snapshot.
     */
    private val eventGuideLineups: List<FeedItem>
        get() = viewModel.guideItems.value

    /**
     * Only index 0 is checked, because addItemDecoration adds the header decoration only when the
     * list has none. On non-tablet layouts no decoration is added, so this does nothing there.
     */
    private fun invalidateItemDecorations() {
        val recycler = getRecyclerView()
        if (recycler != null && recycler.itemDecorationCount > 0) {
            val headerAwareGridItemDecoration = recycler.getItemDecorationAt(0)
            if (headerAwareGridItemDecoration is HeaderAwareGridItemDecoration) {
                headerAwareGridItemDecoration.clearHeaderPositions()
            }
        }
    }

    /**
     * Fills a sheet's filter list. A tap toggles the key in selectedFilters, redraws that one row
     * and calls onSelectionChanged so the sheet can update its selection state. Example: with [a]
     * selected, tapping b gives [a, b], then tapping a gives [b].
     */
    private fun setupEventFilterRecycler(
        recyclerView: RecyclerView,
        eventFilterItems: List<EventFilterUiState>,
        onSelectionChanged: () -> Unit,
    ) {
        val eventFiltersAdapter =
            EventFiltersAdapter(
                items = eventFilterItems,
                selectedFilterKeys = selectedFilters,
                eventFilterItemClickListener = object : EventFilterItemClickListener {
                    override fun onFilterItemClick(eventFilterItem: EventFilterUiState, position: Int) {
                        val filterKey = eventFilterItem.key
                        if (selectedFilters.contains(filterKey)) {
                            selectedFilters.remove(filterKey)
                        } else {
                            selectedFilters.add(filterKey)
                        }
                        // recyclerView.adapter is the EventFiltersAdapter set just below.
                        recyclerView.adapter?.notifyItemChanged(position)
                        onSelectionChanged()
                    }
                }
            )

        recyclerView.adapter = eventFiltersAdapter
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context, LinearLayoutManager.VERTICAL, false)
        // The scroll accessibility action is given the filter count as its item total.
        AccessibilityActions.instance.setScrollAction(recyclerView, eventFilterItems.size, AccessibilityActions.Direction.VERTICAL)

        // The divider is added only when the drawable resolves.
        val divider = ContextCompat.getDrawable(requireContext(), DimenIds.n)
        if (divider != null) {
            val dividerDecoration = DividerItemDecoration(requireContext(), LinearLayoutManager.VERTICAL).apply {
                setDrawable(divider)
            }
            recyclerView.addItemDecoration(dividerDecoration)
        }
    }

    /**
     * A pull-to-refresh reapplies the current item list and sends the local filter selection to
     * the view model again.
     */
    private fun setupSwipeRefresh() {
        requireBinding.swipeRefresh.setOnRefreshListener {
            setItems(eventGuideLineups)
            viewModel.selectFilters(selectedFilters)
        }
    }

    /**
     * Builds the main list adapter. Calendar filter taps go straight to the view model as one
     * selected filter. Event filter changes open a side sheet on tablets and a bottom sheet
     * elsewhere.
     */
    private fun setupRecyclerView() {
        val activity = requireActivity()
        val config = currentDeviceConfig(activity)
        val recycler = requireBinding.eventsList
        val lineupAdapter = EventLineupAdapter(
            currentDeviceConfig = config,
            lineupNavigator = lineupNavigator(),
            selectedEventFilters = viewModel.selectedFilters,
            calendarFilterClickListener = object : CalendarFilterClickListener {
                override fun onFilterClick(calendarFilterUiState: CalendarFilterUiState, position: Int) {
                    viewModel.selectFilter(filter = calendarFilterUiState)
                }
            },
            eventFilterClickListener = object : EventFilterClickListener {
                override fun onSelectedFiltersChanged(eventFilters: List<EventFilterUiState>) {
                    if (config.device.deviceType == DeviceType2.TABLET) {
                        showFilterSideSheet(eventFilters)
                    } else {
                        showFilterBottomSheet(eventFilters)
                    }
                }

                override fun onFilterClicked(eventFilter: EventFilterUiState) {
                    // Removing a single key commits at once, without a sheet, and redraws the
                    // whole list.
                    selectedFilters.remove(eventFilter.key)
                    viewModel.selectFilters(selectedFilters)
                    (requireBinding.eventsList.adapter as? EventLineupAdapter)?.notifyDataSetChanged()
                }
            }
        )

        // On tablets the decoration is added before the adapter is set. getRecyclerView returns
        // this same eventsList.
        if (config.device.deviceType == DeviceType2.TABLET) {
            recycler.layoutManager = createGridLayoutManager(requireContext(), lineupAdapter)
            addItemDecoration()
        } else {
            recycler.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        }

        recycler.adapter = lineupAdapter
        DragScrollFriction.attach(recycler)
        addScrollListener()
    }

    /**
     * Sheet edits change selectedFilters directly. originalSelectedFilters is the copy that the
     * dismiss listener restores, so changes only last when Apply updates that copy first. Example:
     * the copy is [a], the user adds b and closes the sheet, and the selection goes back to [a].
     */
    private fun showFilterBottomSheet(eventFilterItems: List<EventFilterUiState>) {
        val originalSelectedFilters = selectedFilters.toMutableList()
        // mainContainer only supplies layout params; the view is not attached to it.
        val sheetBinding = BaseBinding.inflate(layoutInflater, mainContainer, false)

        val dialog = BottomSheetDialog(requireContext()).apply {
            // Opens the sheet fully expanded
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }

        sheetBinding.eventFilterAvailableRecyclerview.let { recyclerView ->
            setupEventFilterRecycler(
                recyclerView = recyclerView,
                eventFilterItems = eventFilterItems,
                onSelectionChanged = { sheetBinding.setHasSelection(selectedFilters.isNotEmpty()) }
            )
        }

        // Sets the sheet's initial selection state from what is already chosen.
        sheetBinding.setHasSelection(selectedFilters.isNotEmpty())

        // Clearing only changes the local list and the sheet. The view model is unchanged until
        // Apply.
        sheetBinding.eventFilterClearButton.setOnClickListener {
            (sheetBinding.eventFilterAvailableRecyclerview.adapter as? EventFiltersAdapter)?.clearSelectedFilters()
            selectedFilters.clear()
            sheetBinding.setHasSelection(false)
        }

        sheetBinding.eventFilterApplyButton.setOnClickListener {
            viewModel.selectFilters(selectedFilters)
            (requireBinding.eventsList.adapter as? EventLineupAdapter)?.notifyDataSetChanged()
            // The copy must be updated before dismiss, because dismiss fires the listener.
            // Otherwise the listener would find the lists unequal and undo the applied selection.
            originalSelectedFilters.clear()
            originalSelectedFilters.addAll(selectedFilters)
            dialog.dismiss()
        }

        sheetBinding.eventFilterCloseButton.let {
            it.applyCloseStyle()
            it.setOnClickListener {
                dialog.dismiss()
            }
        }

        // Dismissing without applying brings back the previous selection
        dialog.setOnDismissListener {
            // List equality compares contents in order, so [a, b] and [b, a] count as different
            // and the copy is restored.
            if (originalSelectedFilters != selectedFilters) {
                selectedFilters.clear()
                selectedFilters.addAll(originalSelectedFilters)
            }
        }

        dialog.setContentView(sheetBinding.root)
        if (!dialog.isShowing) {
            dialog.show()
        }
    }

    /**
     * Same flow as the bottom sheet, with the tablet side sheet. Here the content view is set
     * while the dialog is built, before the behavior state.
     */
    private fun showFilterSideSheet(eventFilterItems: List<EventFilterUiState>) {
        val originalSelectedFilters: MutableList<String> = selectedFilters.toMutableList()
        val sheetBinding = CardBaseBinding.inflate(layoutInflater, mainContainer, false)
        val dialog = SideSheetDialog(requireContext(), SideSheetIds.a).apply {
            setContentView(sheetBinding.root)
        }

        sheetBinding.eventFilterAvailableRecyclerview.let { recyclerView ->
            setupEventFilterRecycler(
                recyclerView = recyclerView,
                eventFilterItems = eventFilterItems,
                onSelectionChanged = { sheetBinding.setHasSelection(selectedFilters.isNotEmpty()) }
            )
        }

        // Opens the sheet fully expanded
        dialog.behavior.state = 3 // STATE_EXPANDED of the side sheet's (package-private) Sheet
        // Sets the sheet's initial selection state from what is already chosen.
        sheetBinding.setHasSelection(selectedFilters.isNotEmpty())

        sheetBinding.eventFilterClearButton.setOnClickListener {
            (sheetBinding.eventFilterAvailableRecyclerview.adapter as? EventFiltersAdapter)?.clearSelectedFilters()
            selectedFilters.clear()
            sheetBinding.setHasSelection(false)
        }

        // Apply commits the selection and refreshes the main list. It then updates the copy before
        // dismissing, so the dismiss listener keeps the applied choice.
        sheetBinding.eventFilterApplyButton.setOnClickListener {
            viewModel.selectFilters(selectedFilters)
            (requireBinding.eventsList.adapter as? EventLineupAdapter)?.notifyDataSetChanged()
            originalSelectedFilters.clear()
            originalSelectedFilters.addAll(selectedFilters)
            dialog.dismiss()
        }

        // Dismissing without applying brings back the previous selection
        dialog.setOnDismissListener {
            if (originalSelectedFilters != selectedFilters) {
                selectedFilters.clear()
                selectedFilters.addAll(originalSelectedFilters)
            }
        }

        if (!dialog.isShowing) {
            dialog.show()
        }
    }

    /**
     * When the first item is out of view, the toolbar shows the guide title on one background
     * color. At the top it shows no title on another color. GridLayoutManager extends
     * LinearLayoutManager, so tablets take this path too. On an empty list
     * findFirstVisibleItemPosition returns NO_POSITION (-1), which is not 0, so the title shows.
     */
    private fun updateToolbarTitle(recyclerView: RecyclerView) {
        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager
        val isFirstItemVisible = layoutManager == null || layoutManager.findFirstVisibleItemPosition() == 0
        val colorRes: Int
        val title: String?
        if (!isFirstItemVisible) {
            title = toolbarTitle
            colorRes = ColorIds.f
        } else {
            title = null
            colorRes = ColorIds.v
        }
        requireBinding.appBarLayout.setBackgroundColor(ContextCompat.getColor(requireContext(), colorRes))
        requireBinding.toolbarLevelTwo.title.text = title
        // The same text, which may be null, is also applied as the title's accessibility text.
        requireBinding.toolbarLevelTwo.title.bindText(title)
    }

    /**
     * Adding only when the count is zero keeps repeated setup from stacking decorations. It also
     * keeps the decoration at index 0 for invalidateItemDecorations. Two layout view types count
     * as headers.
     */
    private fun addItemDecoration() {
        getRecyclerView()?.let { recycler ->
            if (recycler.itemDecorationCount == 0) {
                recycler.addItemDecoration(
                    HeaderAwareGridItemDecoration(
                        context = requireContext(),
                        viewType = DataBindingIds.h,
                        isHeader = { viewType ->
                            viewType == LayoutIds.p || viewType == LayoutIds.a
                        },
                    )
                )
            }
        }
    }

    /**
     * The toolbar updates only when a scroll settles to idle, not on every scrolled frame.
     */
    private fun addScrollListener() {
        requireBinding.eventsList.addOnScrollListener(
            object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        updateToolbarTitle(recyclerView)
                    }
                }
            }
        )
    }

    /**
     * Only Success states are handled. The background image changes only when one is present. A
     * new title is not shown until the next idle scroll.
     */
    private fun collectEventGuide() {
        viewModel.guideFlow.collectWithLifecycle(viewLifecycleOwner) { state ->
            if (state is UiState.Success) {
                val guide = state.data
                guide.background?.let {
                    requireBinding.backgroundHeader.imageUrl = it.url
                }
                toolbarTitle = guide.title
            }
        }
    }

    /**
     * Decoration state is cleared on every emission, even an empty one. Empty lists are not passed
     * on, so the adapter keeps its previous items. The adapter is looked up with as?, so this
     * depends on setupRecyclerView having run first.
     */
    private fun collectEventGuideLineups() {
        viewModel.guideItems.collectWithLifecycle(viewLifecycleOwner) {
            invalidateItemDecorations()
            if (it.isNotEmpty()) {
                (requireBinding.eventsList.adapter as? EventLineupAdapter)?.updateItems(
                    items = it,
                    userTier = viewModel.userTierService.tier,
                    adParameters = viewModel.adParameters,
                    context = requireContext(),
                )
                updateLineups(it)
            }
        }
    }

    private fun loadEventGuide() {
        viewModel.fetchEventGuide()
    }

    /**
     * The six listed view types take the whole row, and every other type takes one cell. Example:
     * if the resource gives 3, a header fills all 3 columns and cards sit three to a row.
     */
    private fun createGridLayoutManager(context: Context, lineupAdapter: EventLineupAdapter) = GridLayoutManager(context, spanCount).apply {
        spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                val viewType = lineupAdapter.getItemViewType(position)
                return when (viewType) {
                    LayoutIds.M,
                    LayoutIds.m,
                    LayoutIds.k,
                    LayoutIds.l,
                    LayoutIds.p,
                    LayoutIds.a,
                    -> this@SolsaRoFragment.spanCount

                    else -> 1
                }
            }
        }
    }

    /**
     * Returns null once the view has been destroyed.
     */
    override fun getRecyclerView(): RecyclerView? {
        return binding?.eventsList
    }

    /**
     * Requests the guide as soon as the base fragment reports the view is ready.
     */
    override fun onViewReady() {
        super.onViewReady()
        loadEventGuide()
    }

    /**
     * The binding gets the view model and the view lifecycle owner so its expressions can observe
     * data. The cast button is attached only after the binding exists.
     */
    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = SolsaRoBaseBinding.inflate(layoutInflater, container, false).apply {
            setViewModel(this@SolsaRoFragment.viewModel)
            lifecycleOwner = this@SolsaRoFragment.viewLifecycleOwner
            setGeneralActions(View.OnClickListener { onBackClicked() })
        }
        castRouterUiDelegate.attach(requireBinding.toolbarLevelTwo.mediaRouteButton)
        setupCoordinatorLayout(requireBinding.coordinatorLayout)
        return requireBinding.root
    }

    override fun onBackClicked() {
        super.onBackClicked()
        // The base handling runs before the back press is forwarded to the activity's dispatcher.
        requireActivity().onBackPressedDispatcher.onBackPressed()
    }

    /**
     * Saved state wins over navigation args. After a restore, the calendar filter and the key list
     * come from the bundle, and args.filters is ignored. Either way the search starts with the
     * local key list.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) {
            viewModel.setSelectedFilter(savedInstanceState.getParcelable(SELECTED_CALENDAR_FILTER))
            selectedFilters.clear()
            selectedFilters.addAll(savedInstanceState.getStringArrayList(SELECTED_FILTER_KEYS) ?: emptyList())
        } else {
            selectedFilters.addAll(args.filters?.toList() ?: emptyList())
        }

        castRouterUiDelegate.setVisible(true)

        viewModel.updateSearch(
            key = args.key ?: "",
            date = args.date,
            filters = selectedFilters,
        )
    }

    override fun onDestroy() {
        castRouterUiDelegate.detach()
        super.onDestroy()
    }

    /**
     * The refresh listener is cleared and the binding unbound before the reference is dropped.
     * This is why requireBinding is still valid after super.
     */
    override fun onDestroyView() {
        castRouterUiDelegate.detach()
        super.onDestroyView()
        requireBinding.swipeRefresh.setOnRefreshListener(null)
        requireBinding.unbind()
        binding = null
    }

    /**
     * The screen is tracked on every resume, but the guide reloads only when the view model
     * reports it should.
     */
    override fun onResume() {
        super.onResume()
        screenTracker().trackScreen(page = args.key)
        if (viewModel.shouldRefresh()) {
            loadEventGuide()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        viewModel.selectedFilter.value?.let { outState.putParcelable(SELECTED_CALENDAR_FILTER, it) }
        // The view model's selected filters are saved, not the local list. Unapplied sheet edits
        // are therefore not in the bundle.
        outState.putStringArrayList(SELECTED_FILTER_KEYS, ArrayList(viewModel.selectedFilters.value))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter must exist before the collectors start. Otherwise the collectors' as? casts
        // find no EventLineupAdapter and their updates are skipped.
        setupRecyclerView()
        setupSwipeRefresh()
        collectEventGuide()
        collectEventGuideLineups()
    }

    /**
     * Bundle keys shared by onCreate and onSaveInstanceState.
     */
    companion object {
        private const val SELECTED_CALENDAR_FILTER = "selectedCalendarFilter"
        private const val SELECTED_FILTER_KEYS = "selectedFilters"
    }
}

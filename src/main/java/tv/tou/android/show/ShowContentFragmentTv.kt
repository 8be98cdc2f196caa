/*
 * Shows one season of a show as a leanback grid of episode cards, with a details panel bound to a
 * single card. onViewCreated builds the adapters, fills the grid from the season found in the
 * parent view model by the "row_key" and "season_key" arguments, then follows uiState to scroll to
 * the selected episode. Each grid selection is saved per season in the row's
 * ShowTabbedContentRowState, so a rebuilt grid can reselect the same card. uriNavigationUseCase
 * must be assigned before onViewCreated, because setupAdapters reads it.
 */
package tv.tou.android.show

import adapterconfig.ContentAdapterConfig
import cards.DisplayPolicy as ContentDisplayMode
import adapters.ContentAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.leanback.widget.ItemBridgeAdapter
import androidx.leanback.widget.OnChildViewHolderSelectedListener
import androidx.recyclerview.widget.RecyclerView
import cardconfig.CardOptions
import cards.ContentCard
import databinding.ShowContentBinding
import decoration.PaddingDecoration as ShowPaddingDecoration
import display.WindowSizes
import app.feed.ImageRatio as AspectRatio
import extensions.collectWithLifecycle as collect
import listeners.CardBindListener
import mappers.toContentCard
import app.navigation.NavigationActions as UriNavigationUseCase
import res.R
import state.ShowTabbedContentRowState
import styles.AspectRatioStyle
import tv.tou.android.show.viewmodels.OttShowViewModel
import ui.BackPressHandler
import ui.isChildOf as isInsideViewWithId
import app.episodes.OttShowUiState.HeaderState as ShowUiState
import viewmodel.ParentViewModelLazy
import tv.tou.android.show.ShowMoreFragmentTv as ShowDetailsFragmentTv

/**
 * Back presses are offered through BackPressHandler, and focus is restored on every resume.
 */
class ShowContentFragmentTv : BaseBrowseFragment(), BackPressHandler {

    /**
     * Set in onCreateView and read by every later method, so none of them may run before the view
     * exists.
     */
    private lateinit var binding: ShowContentBinding

    /**
     * Allows us to navigate to the correct content.
     */
    lateinit var uriNavigationUseCase: UriNavigationUseCase

    /**
     * Reference to the view model.
     */
    private val viewModelDelegate = ParentViewModelLazy(this, OttShowViewModel::class, ShowFragmentTv::class, null)

    /**
     * Get view model.
     */
    private val viewModel
        get() = viewModelDelegate.value

    /**
     * Our content adapter.
     */
    private lateinit var contentAdapter: ContentAdapter

    /**
     * Our bridge content adapter for hosting in the leanback row list.
     */
    private lateinit var contentBridgeAdapter: ItemBridgeAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Uses the fragment's layoutInflater, not the inflater parameter, and passes attachToRoot
        // false so the fragment manager attaches the root.
        binding = ShowContentBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Re-focus the right card if we have a focus request
        restoreFocus()
    }

    /**
     * Returns true only when it moved the selection back to the first card. Every other case
     * returns false and leaves the back press to the caller.
     */
    override fun onBackPressed(): Boolean {
        // Going back from the tab moves the selection to the first card
        val focusedView = binding.root.findFocus()
        if (focusedView != null && focusedView.isInsideViewWithId(R.id.show_content_tab)) {
            val selectedIndex = binding.contentGrid.selectedPosition
            // Index 0 means there is nothing to move. Index -1 means nothing is selected. Both
            // fall through to false.
            if (selectedIndex > 0) {
                binding.contentGrid.setSelectedPosition(0)
                return true
            }
        }
        return false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Must run before populateContent, which submits to contentAdapter and attaches
        // contentBridgeAdapter; both are lateinit and would throw if unset.
        setupAdapters()

        populateContent()

        // Collection is tied to the view lifecycle, and null states are skipped.
        viewModel.uiState.collect(viewLifecycleOwner) {
            it?.let {
                scrollToItem(it)
            }
        }
    }

    private fun restoreFocus() {
        val rowKey = requireArguments().getString("row_key")
        // pendingFocus pairs a row key with a view id. Only the fragment whose row key matches
        // acts on it. If the card view is not laid out yet, findViewById returns null and nothing
        // happens.
        viewModel.pendingFocus()?.let {
            if (rowKey == it.first) {
                val card = binding.root.findViewById<View>(it.second)
                card?.requestFocus()
            }
        }
    }

    /**
     * Scrolls the grid to the episode whose id matches the header's selected id, without changing
     * the saved selection. Missing arguments, a missing season or an unmatched id make it a no-op.
     */
    private fun scrollToItem(showUiState: ShowUiState) {
        requireArguments().getString("row_key")?.let { rowKey ->
            requireArguments().getString("season_key")?.let { seasonKey ->
                val season = viewModel.findSeason(rowKey, seasonKey)
                season?.let {
                    // Find selection
                    val selectedId = showUiState.selectedId()
                    val index = season.episodes().indexOfFirst { it.id() == selectedId }
                    if (index != -1) {
                        binding.contentGrid.scrollToPosition(index)
                    }
                }
            }
        }
    }

    private fun setupAdapters() {

        // Add padding
        val padPx = ShowPaddingDecoration(
            R.dimen.show_content_padding,
            includeEdges = false
        )
        // Adds one decoration to the grid of the current binding. Edges get no padding, only the
        // gaps between cards.
        binding.contentGrid.addItemDecoration(padPx)

        // Configure adapters
        contentAdapter = ContentAdapter(
            ContentAdapterConfig(
                context = requireContext(),
                uriNavigationUseCase = uriNavigationUseCase,
                displayMode = ContentDisplayMode.ALWAYS_SHOW,
                membershipState = viewModel.membership(),
                cardBindListener = object : CardBindListener {
                    // Each bound card is pushed into the details panel through bindCard.
                    override fun onCardBound(card: ContentCard) = bindCard(card)
                },
                onLineupSelected = { card ->
                    card.cardInfo.key()?.let {
                        // Cards without a key are not reported as lineup selections.
                        viewModel.onLineupSelected(it)
                    }
                }
            )
        )

        contentBridgeAdapter = ItemBridgeAdapter(contentAdapter)
        // The listener runs once per created view holder and sets where up-navigation lands.
        contentBridgeAdapter.setAdapterListener(NextFocusUpListener())

        // Listen for row focus changes
        binding.contentGrid.setOnChildViewHolderSelectedListener(object : OnChildViewHolderSelectedListener() {
            override fun onChildViewHolderSelected(parent: RecyclerView, child: RecyclerView.ViewHolder?, position: Int, subposition: Int) {
                super.onChildViewHolderSelected(parent, child, position, subposition)
                // Without both arguments the selection is not recorded.
                val rowKey = requireArguments().getString("row_key") ?: return
                val seasonKey = requireArguments().getString("season_key") ?: return
                contentAdapter.itemAt(position)?.let {
                    // Only keyed items are recorded. The row state for rowKey must exist and be a
                    // ShowTabbedContentRowState, otherwise the cast throws.
                    if (it.key() != null) {
                        // Set the tab state for the selected item so that when we return to it
                        // we can move the focus to the correct item
                        with(viewModel.tabbedRowStates()[rowKey] as ShowTabbedContentRowState) {
                            // Maps the season key to the last selected card key, overwriting any
                            // earlier choice.
                            selectedKeys()[seasonKey] = it.key()!!
                        }
                    }
                }
            }
        })
    }

    /**
     * Does nothing when either argument or the season is missing. Otherwise it rebuilds the whole
     * card list from the season's episodes.
     */
    private fun populateContent() = requireArguments().getString("row_key")?.let { rowKey ->
        requireArguments().getString("season_key")?.let { seasonKey ->
            viewModel.findSeason(rowKey, seasonKey)?.let { season ->

                // Build the current content list directly. Makes it easier to use the content
                // to calculate the selected index.
                val selectedId = viewModel.uiState.value?.selectedId()
                // The style depends on the activity's window size, so it is computed once here and
                // shared by all cards.
                val aspectRatioStyle = AspectRatioStyle.create(
                    WindowSizes.from(requireActivity()),
                    contentAspectRatio,
                    resources
                )

                // Create the card list for the season
                val currentList = season.episodes().map { episode ->
                    episode.toContentCard(
                        aspectRatio = contentAspectRatio,
                        aspectRatioStyle = aspectRatioStyle,
                        cardOptions = CardOptions(key = episode.id()),
                        imageUrl = viewModel.imageUrl(episode.showId()),
                        isLocked = episode.isLocked(viewModel.membershipFlow().value),
                        description = episode.description(),
                        heroImageUrl = episode.thumbnailUrl()
                    )
                }

                // Update content for the correct show / season
                contentAdapter.submitList(currentList)

                // Attach the bridge adapter if not done yet
                if (binding.contentGrid.adapter == null) {
                    // Attached only after the first list is submitted, and only once.
                    binding.contentGrid.adapter = contentBridgeAdapter
                }

                // Set the selected index
                // - First see if we already have the active item saved for this season
                // - If not, look for the selected episode, defaulting to the first one
                val index = (viewModel.tabbedRowStates()[rowKey]
                    ?.let { state ->

                        return@let with(state as ShowTabbedContentRowState) {
                            // Resolves the index in order: the saved key for this season, then the
                            // header's selected episode, then 0. With episodes [e1, e2, e3], no
                            // saved key and selected id e2, the index is 1. A saved key that is no
                            // longer in the list gives -1 and falls through to the selected
                            // episode.
                            if (selectedKeys().containsKey(seasonKey)) {
                                val activeKey = selectedKeys()[seasonKey]
                                return@with currentList.indexOfFirst { it.key() == activeKey }
                            }

                            return@with -1
                        }
                    }
                    ?: -1)
                    .takeIf { it != -1 }
                    ?: run {

                        // Check for the selected episode in the season
                        val selectedIndex = season.episodes().indexOfFirst { it.id() == selectedId }
                        if (selectedIndex != -1) {
                            return@run selectedIndex
                        }

                        return@run 0
                    }

                // Scrolls to the index but does not set the selection.
                binding.contentGrid.scrollToPosition(index)

                // Builds a separate card for the details panel. For an empty season, getOrNull
                // gives null and the panel is cleared. Its locked flag here comes from the premium
                // metadata and membership.
                val cardItem = season.episodes().getOrNull(index)?.let { episode ->
                    episode.toContentCard(
                        AspectRatio.SIXTEEN_BY_NINE,
                        aspectRatioStyle,
                        CardOptions(key = episode.id()),
                        viewModel.imageUrl(episode.showId()),
                        episode.metadata().isPremium && viewModel.membership().isMember(),
                        description = episode.description(),
                        heroImageUrl = episode.thumbnailUrl()
                    )
                }

                // Both arrow icons get the same show tint.
                binding.leadingIcon.setColorFilter(ContextCompat.getColor(requireActivity(), R.color.show_tint))
                binding.trailingIcon.setColorFilter(ContextCompat.getColor(requireActivity(), R.color.show_tint))

                // Bind the selected card
                bindCard(cardItem)
            }
        }
    }

    /**
     * Clears the click listener when there is no card, so the details button cannot open a card
     * that is no longer shown.
     */
    private fun bindCard(card: ContentCard?) {
        binding.card = card
        if (card != null) {
            binding.cardDetailsButton.setOnClickListener { bindCardClick(card, this, it) }
        } else {
            binding.cardDetailsButton.setOnClickListener(null)
        }
    }

    class NextFocusUpListener : ItemBridgeAdapter.AdapterListener() {
        override fun onCreate(viewHolder: ItemBridgeAdapter.ViewHolder) {
            // Sets up-navigation from every card to the top button of the content.
            super.onCreate(viewHolder)
            // Make sure the up button moves focus to the top button on content
            viewHolder.itemView.nextFocusUpId = R.id.show_content_top
        }
    }

    companion object {
        /**
         * What aspect ratio to use for content cards.
         */
        private val contentAspectRatio = AspectRatio.SIXTEEN_BY_NINE

        /**
         * The details fragment is created only to build its arguments. Navigation uses those
         * arguments, not the fragment instance.
         */
        private fun bindCardClick(card: ContentCard, f: ShowContentFragmentTv, view: View) {

            // Build the details screen for the card
            val frag = ShowDetailsFragmentTv.create(card.metadata())

            // Navigate
            f.uriNavigationUseCase.navigate(frag.arguments)
        }
    }
}

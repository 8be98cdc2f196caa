package tv.tou.android.category

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.viewModels
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.HeaderItem
import androidx.leanback.widget.ListRowPresenter

import adapters.rowDiffCallback
import app.feed.CardItem
import browseui.BrowseRowsFragmentTV
import cards.CardPresenter
import dagger.hilt.android.AndroidEntryPoint
import extensions.collectWithLifecycle
import javax.inject.Inject
import app.navigation.NavigationActions
import resources.R
import rows.ContentListRow
import rows.ContentListRowPresenter
import ui.isChildOf

import tv.tou.android.category.viewmodels.OttCategoryViewModel
import tv.tou.android.shared.views.hasInitialFocus
import tv.tou.android.shared.views.requestInitialFocus

@AndroidEntryPoint
class CategoryLineupFragmentTv : BrowseRowsFragmentTV() {
    @Inject
    lateinit var uriNavigationUseCase: NavigationActions

    /**
     * Scoped to the parent fragment, so this lineup shares one view model instance with its
     * parent.
     */
    override val viewModel by viewModels<OttCategoryViewModel>(
        ownerProducer = { requireParentFragment() }
    )

    /**
     * Tied to the main looper, so the delayed row selection runs on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    private lateinit var rowsAdapter: ArrayObjectAdapter

    /**
     * The adapter is built once per fragment instance, so it survives view recreation and keeps
     * its rows.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val rowListener = getRowListener()
        // The focused card's details show on the parent page while its header is hidden; null when no card has the focus.
        val cardPresenter = ContentListRowPresenter { itemViewHolder, item, rowViewHolder, row ->
            rowListener.onItemSelected(itemViewHolder, item, rowViewHolder, row)
            viewModel.selectItemDetails(item as? CardItem)
        }
        this.rowsAdapter = ArrayObjectAdapter(cardPresenter)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Assigned before super.onCreateView so the rebuilt grid is bound to the existing adapter.
        this.adapter = this.rowsAdapter
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    /**
     * Back is consumed only when a row is scrolled past its first card: that row is reselected at
     * card 0. Otherwise, unless initial focus already holds, selection jumps to the first row's
     * card 0 and back still propagates.
     */
    fun onBackPressed(): Boolean {
        val selectedRow = verticalGridView.selectedPosition
        val row = getRowViewHolder(selectedRow)
        if (row is ListRowPresenter.ViewHolder && row.selectedPosition > 0) {
            // Runs 100 ms later, after this back event has returned.
            handler.postDelayed({ selectRow(selectedRow) }, 100)
            return true
        }
        // -1 means the grid has no selection, so there is nothing to reset.
        if (verticalGridView.selectedPosition != -1 &&
            !hasInitialFocus(this)
        ) {
            setSelectedPosition(0, false, ListRowPresenter.SelectItemViewHolderTask(0))
        }
        return false
    }

    override fun onResume() {
        super.onResume()
        requestInitialFocus {
            // True only when a focused view exists outside focus_container. With no current focus
            // the comparison yields false.
            activity?.currentFocus?.isChildOf(R.id.focus_container) == false
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupPadding()
        // A card's click opens its link (CardPresenter).
        observeViewModel()
    }

    private fun setupPadding() {
        val paddingTop = resources.getDimensionPixelSize(R.dimen.lineup_padding_top)
        val paddingBottom = resources.getDimensionPixelSize(R.dimen.category_page_bottom_padding)
        setAlignment(paddingTop)

        verticalGridView?.apply {
            // Left, right and top padding are kept. Only the bottom padding changes, and the top
            // offset comes from the alignment.
            setPadding(paddingLeft, this.paddingTop, paddingRight, paddingBottom)
        }
    }

    private fun observeViewModel() {
        // A null lineup is skipped, so the adapter keeps its previous row: the category's lineup as one row of cards.
        viewModel.lineup.collectWithLifecycle(viewLifecycleOwner) { lineup ->
            lineup ?: return@collectWithLifecycle
            val cards = ArrayObjectAdapter(CardPresenter(requireContext(), uriNavigationUseCase)).apply { addAll(0, lineup.items) }
            rowsAdapter.setItems(listOf(ContentListRow(lineup.title, cards, HeaderItem(lineup.title))), rowDiffCallback())
            showContent(true)
        }
    }

    private fun selectRow(position: Int) {
        setSelectedPosition(position, false, ListRowPresenter.SelectItemViewHolderTask(0))
    }

    companion object
}

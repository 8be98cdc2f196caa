/*
 * Shows a category's lineup as Leanback rows on TV, with its view model shared with the parent
 * fragment. The row adapter is built once in onCreate and attached in onCreateView. After the view
 * exists, it is filled from the view model's state and card clicks are passed back to the view
 * model. Back presses first return the current row to its first item, then move to the first row.
 */
package tv.tou.android.category

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.viewModels
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.ListRowPresenter
import androidx.leanback.widget.OnItemViewClickedListener

import app.lineup.CardItem
import content.ContentState
import dagger.hilt.android.AndroidEntryPoint
import app.playback3.PlaybackValidation as ErrorState
import ui.isChildOf
import com.bumptech.glide.Glide
import extensions.collectWithLifecycle
import javax.inject.Inject
import lineup.BaseLineupFragment
import app.navigation.NavigationActions as UriNavigationUseCase
import presenters.CardRowPresenter
import resources.R
import rows.setLineupRows

import tv.tou.android.category.viewmodels.OttCategoryViewModel
import tv.tou.android.shared.views.hasInitialFocus
import tv.tou.android.shared.views.requestInitialFocus

@AndroidEntryPoint
class CategoryLineupFragmentTv : BaseLineupFragment() {
    @Inject
    lateinit var uriNavigationUseCase: UriNavigationUseCase

    /**
     * requireParentFragment makes the parent the owner, so both fragments get the same instance;
     * it throws if this fragment has no parent fragment.
     */
    private val viewModel by viewModels<OttCategoryViewModel>(
        ownerProducer = { requireParentFragment() }
    )

    /**
     * Main-looper handler that runs the delayed row reselection posted by onBackPressed.
     */
    private val handler = Handler(Looper.getMainLooper())

    private lateinit var rowsAdapter: ArrayObjectAdapter

    public override fun getLineupViewModel(): OttCategoryViewModel {
        return this.viewModel
    }

    /**
     * Playback validation errors are ignored here; nothing is shown.
     */
    override fun showError(errorState: ErrorState) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs once per fragment instance, so the adapter outlives view recreation and later views
        // reuse it with its rows.
        val cardPresenter = CardRowPresenter(presenterSelector = getPresenterSelector())
        this.rowsAdapter = ArrayObjectAdapter(cardPresenter)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Assigned before super.onCreateView runs, so the adapter is already in place when the
        // base fragment creates its view.
        this.adapter = this.rowsAdapter
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onBackPressed(): Boolean {
        val selectedRow = verticalGridView.selectedPosition
        val row = getRowViewHolder(selectedRow)
        // Example: with row 2 scrolled to item 5, back returns true and after 100 ms row 2 is
        // reselected at item 0, so the press is consumed.
        if (row is ListRowPresenter.ViewHolder && row.selectedPosition > 0) {
            handler.postDelayed({ selectRow(selectedRow) }, 100)
            return true
        }
        // Otherwise, if a row is selected and initial focus is not held, the grid jumps to row 0,
        // item 0, but false is still returned so the back press goes on.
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
            // True only when a focused view exists and is outside focus_container; a null activity
            // or focus gives false.
            activity?.currentFocus?.isChildOf(R.id.focus_container) == false
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupPadding()
        observeViewModel()

        this.setOnItemViewClickedListener(OnItemViewClickedListener { _, item, _, _ ->
            if (item is CardItem) {
                this.viewModel.handleCardItem(item)
            }
        })
    }

    private fun setupPadding() {
        val paddingTop = resources.getDimensionPixelSize(R.dimen.lineup_padding_top)
        val paddingBottom = resources.getDimensionPixelSize(R.dimen.category_page_bottom_padding)
        // The top padding sets the row alignment, while only the bottom padding is applied to the
        // grid itself.
        setAlignment(paddingTop)

        verticalGridView?.apply {
            // Inside apply, the local paddingTop would shadow the view's own value, so
            // this.paddingTop keeps the grid's current top padding.
            setPadding(paddingLeft, this.paddingTop, paddingRight, paddingBottom)
        }
    }

    private fun observeViewModel() {
        viewModel.viewState.collectWithLifecycle(viewLifecycleOwner) { viewState ->
            viewState ?: return@collectWithLifecycle

            // A null state is skipped, and null rows leave the adapter's current rows unchanged.
            val firstRow = viewState.rows?.firstOrNull()
            val firstItem = firstRow?.lineup?.items?.firstOrNull()
            // True only when the content state is Success with a non-empty item list and a
            // featured item exists; it then disables full-view snapping.
            val hasContent = !(viewState.contentState as? ContentState.Success)?.items.isNullOrEmpty() &&
                    viewState.featuredItem != null

            viewState.rows?.let { rows ->
                rowsAdapter.setLineupRows(
                    rows = rows,
                    context = requireContext(),
                    uriNavigationUseCase = uriNavigationUseCase,
                    imageLoader = Glide.with(requireActivity()),
                    currentTabId = viewModel.currentTab.tabId,
                    fullViewSnapDisabled = hasContent,
                    rowTitle = firstItem?.title ?: "",
                )
            }
        }
    }

    private fun selectRow(position: Int) {
        setSelectedPosition(position, false, ListRowPresenter.SelectItemViewHolderTask(0))
    }

    companion object
}

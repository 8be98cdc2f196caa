/*
 * Builds a leanback browse screen whose rows come from the view model's browse menu state. The row
 * adapter and its presenter selector are created in onCreate and attached in onCreateView before
 * the base class builds its view, so that order must hold. Once the view exists, the state flow is
 * collected for the view's lifecycle. Every Success rebuilds the whole row list and hands it to
 * the adapter with a diff callback. The menu is requested both when the fragment starts and on
 * each resume.
 */
package tv.tou.android.browse

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.viewModels
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.ClassPresenterSelector
import androidx.leanback.widget.HeaderItem
import androidx.leanback.widget.Presenter

import adapters.rowDiffCallback
import app.browse.BrowseItem
import app.browse.BrowseMenuState
import app.logging2.Logger
import app.navigation.NavigationActions
import browseui.BrowseRowsFragmentTV
import cards.CardPresenter
import common.R
import dagger.hilt.android.AndroidEntryPoint
import extensions.collectWithLifecycle
import headers.RowHeader
import javax.inject.Inject
import rows.ContentListRow
import rows.ContentListRowPresenter
import rows.TitleRow
import state.UiState

import tv.tou.android.explore.viewmodels.OttBrowseViewModel

@AndroidEntryPoint
class BrowseFragmentTV : BrowseRowsFragmentTV() {

    @Inject
    lateinit var loggerService: Logger

    @Inject
    lateinit var uriNavigationUseCase: NavigationActions

    override val viewModel: OttBrowseViewModel by viewModels()

    private lateinit var rowsAdapter: ArrayObjectAdapter

    /**
     * The presenter is picked by row class: title rows use the base class's title presenter, and
     * content rows use a presenter wired to the base class's row listener.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val presenterSelector = ClassPresenterSelector().apply {
            addClassPresenter(TitleRow::class.java, createTitleRowPresenter())
            addClassPresenter(ContentListRow::class.java, ContentListRowPresenter(getRowListener()))
        }

        rowsAdapter = ArrayObjectAdapter(presenterSelector)
    }

    /**
     * Rows are always rebuilt from scratch in a fixed order: title, categories, networks,
     * subjects, genres. For example, if the awards list is empty and the other three are filled,
     * four rows result: title, categories, subjects and genres.
     */
    private fun populateRows(state: BrowseMenuState) {

        fun addRow(
            rows: MutableList<ContentListRow>,
            items: List<BrowseItem>,
            title: String,
            presenter: Presenter,
        ) {
            // Empty sections get no row
            if (items.isNotEmpty()) {
                // Each section gets its own item adapter, so its cards are drawn by the presenter
                // passed in.
                val listRowAdapter = ArrayObjectAdapter(presenter).apply {
                    addAll(0, items)
                }

                val rowHeader = HeaderItem(title)
                val listRow = ContentListRow(title, listRowAdapter, rowHeader)
                rows.add(listRow)
            }
        }

        val rows = mutableListOf<ContentListRow>()

        // add title for content rows
        val homeRowTitle = resources.getString(R.string.browse_title)
        val titleHeader = RowHeader(homeRowTitle)
        val titleRow = TitleRow(null, titleHeader)
        rows.add(titleRow)

        // add category row
        val categoryRowTitle = requireContext().resources.getString(R.string.browse_categories_title)
        // Every section gets a separate card presenter, each built with the same navigation
        // actions.
        val category = requireContext().let { CardPresenter(it, uriNavigationUseCase) }
        addRow(rows, state.menuItems, categoryRowTitle, category)

        // add network row
        val networkRowTitle = requireContext().resources.getString(R.string.browse_networks_title)
        val network = requireContext().let { CardPresenter(it, uriNavigationUseCase) }
        // The networks row is filled from the state's awards items.
        addRow(rows, state.awardsItem, networkRowTitle, network)

        // add subject row
        val subjectRowTitle = requireContext().resources.getString(R.string.browse_subject_title)
        val subject = requireContext().let { CardPresenter(it, uriNavigationUseCase) }
        addRow(rows, state.subjects, subjectRowTitle, subject)

        // add genre row
        val genreRowTitle = requireContext().resources.getString(R.string.browse_genres_title)
        val genre = requireContext().let { CardPresenter(it, uriNavigationUseCase) }
        addRow(rows, state.genres, genreRowTitle, genre)

        // The diff callback lets the adapter compare the new list against the rows it already
        // holds.
        rowsAdapter.setItems(rows, rowDiffCallback())
    }

    private fun collectBrowseFlow() {
        // Each emission, including loading and failure states, calls showContent with the negation
        // of isBrowseMenuLoaded. Only a Success replaces the rows, so other states leave the
        // previous rows in place.
        viewModel.getBrowseMenuStateFlow().collectWithLifecycle(viewLifecycleOwner) { browseFlow ->
            showContent(!viewModel.isBrowseMenuLoaded())

            if (browseFlow is UiState.Success) {
                populateRows(browseFlow.data)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Associates rowsAdapter for the browse page
        attachRowsAdapter(rowsAdapter)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onFragmentStart() {
        super.onFragmentStart()
        viewModel.fetchBrowseMenu()
    }

    override fun onResume() {
        super.onResume()
        // The menu is fetched again on every resume, not only when the fragment starts.
        viewModel.fetchBrowseMenu()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Collection is bound to viewLifecycleOwner, which can only be read once the view exists,
        // so it cannot start earlier.
        collectBrowseFlow()
    }

    companion object
}

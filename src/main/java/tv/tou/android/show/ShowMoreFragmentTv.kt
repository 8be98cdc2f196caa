/*
 * Shows a single header row on a Leanback browse grid, built from the header UI state held in the
 * fragment's navigation arguments. onCreate installs an empty row adapter whose presenter selector
 * maps ShowMoreRow to ShowMoreHeaderPresenter, and onViewCreated then fills it with one
 * ShowMoreRow that wraps a one-item header adapter. Header clicks reach the view model through
 * itemCallback. The companion builders only put values into the arguments bundle that args later
 * reads.
 */
package tv.tou.android.show

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.BaseGridView
import androidx.leanback.widget.ClassPresenterSelector
import androidx.core.os.bundleOf
import androidx.navigation.fragment.navArgs
import listeners.ItemClickListener
import app.navigation.NavigationActions as UriNavigationUseCase
import browseui.BrowseRowsFragmentTV as BaseBrowseFragment
import presenters.ShowMoreHeaderPresenter
import presenters.ShowMoreRow
import tv.tou.android.show.viewmodels.OttShowMoreViewModel
import ott.android.component.shared.show.views.state.OttShowMoreHeaderUiState
import res.R
import show.ShowLineupItem

class ShowMoreFragmentTv : BaseBrowseFragment() {

    /**
     * Read lazily from the fragment's arguments; navArgs throws if the arguments are missing when
     * it is first read.
     */
    private val args: ShowMoreArgs by navArgs()
    override val viewModel: OttShowMoreViewModel by viewModels()

    /**
     * Shared by both header presenters created here, so a click from either goes to the same view
     * model; null items are dropped without a call.
     */
    private val itemCallback: ItemClickListener =
        object : ItemClickListener {
            override fun onItemClick(item: String?) {
                if (item != null) {
                    viewModel.onItemClicked(item)
                }
            }
        }

    lateinit var uriNavService: UriNavigationUseCase

    /**
     * Gives the presenter a one-item adapter that holds just the header state.
     */
    private fun createHeaderRow(headerUiState: OttShowMoreHeaderUiState): ArrayObjectAdapter {
        val headerRowAdapter =
            ArrayObjectAdapter(
                ShowMoreHeaderPresenter(
                    itemCallback,
                ),
            )
        headerRowAdapter.add(headerUiState)
        return headerRowAdapter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Only ShowMoreRow is mapped, so rows added to this adapter must be of that class to get a
        // presenter.
        val rowAdapter =
            ClassPresenterSelector().apply {
                addClassPresenter(
                    ShowMoreRow::class.java,
                    ShowMoreHeaderPresenter(itemCallback),
                )
            }
        val rows = ArrayObjectAdapter(rowAdapter)
        // This is set in onCreate, and onViewCreated relies on it later when it casts the adapter
        // back to ArrayObjectAdapter to fill it.
        adapter = rows
    }

    @SuppressLint("CheckResult")
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        val headerUiState = args.headerUiState
        val rowList = ArrayList<ShowMoreRow>()
        val headerRowAdapter = createHeaderRow(headerUiState)
        // The row has no header item (null), and it carries both the header adapter and the same
        // state; setItems then replaces the rows with this one-entry list, and the null diff
        // callback means no item-by-item diffing.
        rowList.add(ShowMoreRow(null, headerRowAdapter, headerUiState))

        (adapter as ArrayObjectAdapter).setItems(rowList, null)
    }

    override fun setAlignment(value: Int) {
        super.setAlignment(value)
        // Runs after the base alignment so that this window alignment wins; the safe call skips it
        // while the grid view does not exist.
        verticalGridView?.windowAlignment = BaseGridView.WINDOW_ALIGN_BOTH_EDGE
    }

    /** The TV show page's overlays: each fragment's arguments are what its view model or navigation takes. */
    companion object {
        /** The show's more-info page, on its route. */
        fun forMoreInfo(headerUiState: OttShowMoreHeaderUiState) = ShowMoreFragmentTv().apply {
            // The route id is stored under "destination" next to the header state.
            arguments = bundleOf("headerUiState" to headerUiState, "destination" to R.id.show_more)
        }

        /** The header's play: the item it starts ("url"). */
        fun forPlayback(itemUrl: String) = ShowMoreFragmentTv().apply { arguments = bundleOf("url" to itemUrl) }

        /** An episode's details, as the more-info page draws them. */
        fun create(item: ShowLineupItem) = forMoreInfo(
            OttShowMoreHeaderUiState(null, item.messages, item.description.orEmpty(), null, null, null, item.infoTitle,
                item.imageCard?.url, item.closedCaptionAvailable, item.videoDescriptionAvailable, null, item.externalSite?.url)
        )
    }
}

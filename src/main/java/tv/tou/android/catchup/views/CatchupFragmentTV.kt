/*
 * Shows a catch-up screen of show rows built from the view model's feed items. The presenter
 * selector and adapter are created in onCreate and attached in onCreateView before the base view
 * is built. Once the view exists, two collectors run for the view's lifecycle. One turns content
 * items into show rows, and the other only logs the results of lineup loads. Items are requested
 * both when the fragment starts and on each resume.
 */
package tv.tou.android.catchup.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.viewModels
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.ClassPresenterSelector

import adapters.submitShowRows
import browseui.BrowseRowsFragmentTV
import common.R
import app.feed.FeedItem
import app.logging2.Logger
import dagger.hilt.android.AndroidEntryPoint
import extensions.collectWithLifecycle
import headers.RowHeader
import javax.inject.Inject
import app.navigation.NavigationActions
import rows.ShowsListRow
import rows.ShowsListRowPresenter
import rows.TitleRow
import state.UiState

import com.syvetro.fx.core.models.LogLevel

import tv.tou.android.catchup.viewmodels.OttCatchUpViewModel

@AndroidEntryPoint
class CatchupFragmentTV : BrowseRowsFragmentTV() {

    @Inject
    lateinit var loggerService: Logger

    @Inject
    lateinit var uriNavigationUseCase: NavigationActions

    override val viewModel: OttCatchUpViewModel by viewModels()

    private lateinit var rowsAdapter: ArrayObjectAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Title rows use the base class's title presenter, and show rows get a presenter wired to
        // the base class's row listener.
        val presenterSelector = ClassPresenterSelector().apply {
            addClassPresenter(TitleRow::class.java, createTitleRowPresenter())
            addClassPresenter(ShowsListRow::class.java, ShowsListRowPresenter(getRowListener()))
        }

        rowsAdapter = ArrayObjectAdapter(presenterSelector)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Associates rowsAdapter for the catch up page
        attachRowsAdapter(rowsAdapter)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    private fun collectCatchUpFlow() {

        // Every emission calls showContent with the negation of isLineupsLoaded, even when the
        // list is empty and builds no rows.
        viewModel.catchUpItemsFlow.collectWithLifecycle(viewLifecycleOwner) { catchUpFlow ->
            showContent(!viewModel.isLineupsLoaded)

            // The list is empty until the first load succeeds; later loads keep the rows shown until they succeed.
            if (catchUpFlow.isNotEmpty()) {
                // Items that are not lineups of shows (the lineup key, ads) are dropped before the rows are built.
                val lineups = catchUpFlow.filterIsInstance<FeedItem.ContentItem>()
                // The rows go through an adapter extension that receives one header holding the
                // catch-up title and its icon, plus the context and navigation actions the cards
                // need.
                rowsAdapter.submitShowRows(
                    lineups,
                    RowHeader(requireContext().getString(R.string.catchup_title), icon = R.drawable.catchup_row_icon),
                    requireContext(),
                    uriNavigationUseCase,
                )
            }
        }
    }

    /**
     * Failures are logged at error level with their message. Successes are logged at info level
     * with the state's full text. Both use the fragment's class name as the tag.
     */
    private fun collectCatchUpEvents() {
        // A null error message is logged as an empty string; loading and empty states are
        // ignored.
        viewModel.getLineupsFlowReadOnly().collectWithLifecycle(viewLifecycleOwner) { eventFlow ->
            when (eventFlow) {
                is UiState.Failure -> loggerService.log(
                    LogLevel.ERROR,
                    "CatchupFragmentTV",
                    eventFlow.message ?: "",
                )
                is UiState.Success -> loggerService.log(
                    LogLevel.INFO,
                    "CatchupFragmentTV",
                    eventFlow.toString(),
                )
                else -> Unit
            }
        }
    }

    override fun onFragmentStart() {
        super.onFragmentStart()
        viewModel.getCatchUpItems()
    }

    override fun onResume() {
        super.onResume()
        // Catch-up items are fetched again on every resume, not only at fragment start.
        viewModel.getCatchUpItems()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both collectors rely on viewLifecycleOwner, so they start only once the view exists.
        // Each one stops with the view's lifecycle.
        collectCatchUpFlow()
        collectCatchUpEvents()
    }

    companion object
}

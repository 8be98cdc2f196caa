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
import content.ContentItem
import dagger.hilt.android.AndroidEntryPoint
import events.CatchUpEvent
import extensions.collectWithLifecycle
import headers.RowHeader
import javax.inject.Inject
import logging.LoggerService
import app.navigation.NavigationActions
import results.DataState
import rows.ShowsListRow
import rows.ShowsListRowPresenter
import rows.TitleRow
import tracking.getTrackingManagers

import com.syvetro.fx.core.models.LogLevel

import tv.tou.android.catchup.viewmodels.OttCatchUpViewModel

@AndroidEntryPoint
class CatchupFragmentTV : BrowseRowsFragmentTV() {

    @Inject
    lateinit var loggerService: LoggerService

    @Inject
    lateinit var uriNavigationUseCase: NavigationActions

    override val viewModel: OttCatchUpViewModel by viewModels()

    private lateinit var rowsAdapter: ArrayObjectAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The row presenter is picked by the row's class, so a row of any other class put in
        // rowsAdapter has no presenter.
        val presenterSelector = ClassPresenterSelector().apply {
            addClassPresenter(TitleRow::class.java, createTitleRowPresenter())
            addClassPresenter(ShowsListRow::class.java, ShowsListRowPresenter(getRowListener()))
        }

        // Created before onCreateView, which attaches it to the rows fragment.
        rowsAdapter = ArrayObjectAdapter(presenterSelector)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Associates rowsAdapter for the catch up page
        attachRowsAdapter(rowsAdapter)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    private fun collectCatchUpFlow() {

        viewModel.catchUpFlow.collectWithLifecycle(viewLifecycleOwner) { catchUpFlow ->
            showContent(!viewModel.isLineupsLoaded)

            // Other states keep the rows already shown.
            if (catchUpFlow is DataState.Success) {
                // Items that are not shows are dropped before the rows are built.
                val shows = catchUpFlow.data.items.filterIsInstance<ContentItem.Show>()
                rowsAdapter.submitShowRows(
                    shows,
                    RowHeader(requireContext().getString(R.string.catchup_title), icon = R.drawable.catchup_row_icon),
                    requireContext(),
                    uriNavigationUseCase,
                    trackingManager = requireActivity().getTrackingManagers(),
                    analyticsModel = viewModel.analyticsData.analyticsModel,
                )
            }
        }
    }

    private fun collectCatchUpEvents() {
        // A null error message is logged as an empty string; events other than Error and Info are
        // ignored.
        viewModel.catchUpEvents.collectWithLifecycle(viewLifecycleOwner) { eventFlow ->
            when (eventFlow) {
                is CatchUpEvent.Error -> loggerService.log(
                    LogLevel.ERROR,
                    "CatchupFragmentTV",
                    eventFlow.message ?: "",
                )
                is CatchUpEvent.Info -> loggerService.log(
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
        // Loads on every fragment start as well as on resume.
        viewModel.getCatchUpItems()
    }

    override fun onResume() {
        super.onResume()
        viewModel.getCatchUpItems()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both collectors need viewLifecycleOwner, which exists only once the view is created.
        collectCatchUpFlow()
        collectCatchUpEvents()
    }

    companion object
}

package calendar

import analytics.bus.PageViewedEvent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.feed.FeedItem
import base.BaseViewModelFragment
import ott.android.component.backgroundheader.BackgroundHeaderView
import ott.android.component.shared.views.lineup.LineupNavigator
import ott.android.feature.solsaro.EventGuideViewModel

/**
 * Base of the event guide page (SolsaRoFragment): its view model, its view (built by [createView]) and the container the
 * page's sheets are laid out against, the lineup navigator that opens a card (the graph's, set when the page is
 * attached), the list of lineups and how they are shown, the header that scrolls with it, and the page view.
 */
abstract class OttBaseFragment : BaseViewModelFragment<EventGuideViewModel>() {

    lateinit var lineupNavigator: LineupNavigator

    /** The page's view, the parent its sheets are inflated against; null while the page has no view. */
    protected val mainContainer: ViewGroup?
        get() = view as? ViewGroup

    abstract fun createView(inflater: LayoutInflater, container: ViewGroup?): View

    /** The page's list of lineups, null while the page has no view. */
    open fun getRecyclerView(): RecyclerView? = null

    /** The page's view is ready: the page adds its first load. */
    open fun onViewReady() {}

    /** The page's back button was pressed; the page adds where it goes. */
    open fun onBackClicked() {}

    fun lineupNavigator(): LineupNavigator = lineupNavigator

    /** The page view of the event guide [page] (its key). */
    fun screenTracker() = ScreenTracker()

    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View = createView(inflater, container)

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        onViewReady()
    }

    /** The page's background header scrolls with its list inside [coordinator]. */
    protected fun setupCoordinatorLayout(coordinator: CoordinatorLayout) {
        val list = getRecyclerView() ?: return
        coordinator.rootView.findHeader()?.setScrollableTo(list)
    }

    /** Hands [lineups] to the list again, with the viewer's tier and the page's ad parameters. */
    protected fun setItems(lineups: List<FeedItem>) {
        (getRecyclerView()?.adapter as? EventLineupAdapter)
            ?.updateItems(lineups, viewModel.userTierService.tier, viewModel.adParameters, requireContext())
    }

    /** The list shows [lineups]: it is visible when there are some, and a refresh in progress ends. */
    protected fun updateLineups(lineups: List<FeedItem>) {
        val list = getRecyclerView() ?: return
        list.isVisible = lineups.isNotEmpty()
        view?.findRefresh()?.isRefreshing = false
    }

    inner class ScreenTracker {
        fun trackScreen(page: String?) = viewModel.pageTracking.trackPage(PageViewedEvent.EventGuide(page))
    }

    private fun View.findHeader(): BackgroundHeaderView? = when (this) {
        is BackgroundHeaderView -> this
        is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).findHeader() }
        else -> null
    }

    private fun View.findRefresh(): SwipeRefreshLayout? = when (this) {
        is SwipeRefreshLayout -> this
        is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).findRefresh() }
        else -> null
    }
}

package hub

import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.carousel.holders.BaseAdapter
import app.feed.FeedItem
import app.ui.scrollstate.ScrollStateManager
import base.BaseViewModelFragment
import ott.android.component.backgroundheader.BackgroundHeaderView
import ott.android.component.shared.views.lineup.LineupNavigator
import ott.android.feature.hubpage.HubViewModel

/**
 * Base of the hub page (HubFragment): its view model, its list of lineups and how they are shown, the lineup
 * navigator that opens a card (the graph's, set when the page is attached) and the list's scroll states.
 */
abstract class BaseHubFragment : BaseViewModelFragment<HubViewModel>() {

    abstract val viewModel_: HubViewModel

    override val viewModel: HubViewModel get() = viewModel_

    /** The page's list of lineups, null while the page has no view. */
    abstract val recyclerView: RecyclerView?

    lateinit var lineupNavigator: LineupNavigator

    protected val scrollStateManager_ = ScrollStateManager()

    /** The page reloads its content; the page adds what it reloads. */
    open fun performReload() {}

    /** The page's back button was pressed; the page adds where it goes. */
    open fun onBackPressed() {}

    /** The page's background header scrolls with its list inside [coordinator]. */
    protected fun attachCoordinatorLayout(coordinator: CoordinatorLayout) {
        val list = recyclerView ?: return
        coordinator.rootView.findHeader()?.setScrollableTo(list)
    }

    /** Hands [lineups] to the list, with the viewer's tier and the page's ad parameters. */
    protected fun setupDataset(lineups: List<FeedItem>) {
        (recyclerView?.adapter as? BaseAdapter)
            ?.updateItems(lineups, viewModel_.userTierService.tier, viewModel_.adParameters, context)
    }

    /** The list shows [lineups]: it is visible when there are some, and a refresh in progress ends. */
    protected fun showLineups(lineups: List<FeedItem>) {
        val list = recyclerView ?: return
        list.isVisible = lineups.isNotEmpty()
        (list.parent as? SwipeRefreshLayout)?.isRefreshing = false
    }

    private fun View.findHeader(): BackgroundHeaderView? = when (this) {
        is BackgroundHeaderView -> this
        is android.view.ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).findHeader() }
        else -> null
    }
}

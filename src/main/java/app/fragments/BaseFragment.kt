package app.fragments

import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import app.feed.KeyedItem
import app.lineup.CardItem
import app.tracking.PageTracking
import app.ui.scrollstate.ScrollStateManager
import base.BaseViewModelFragment
import ott.android.component.shared.viewmodels.OttBaseViewModel
import ott.android.component.shared.views.lineup.LineupNavigator

/**
 * Base of the phone's lineup pages (catch-up): the page's view model, its list's scroll states
 * (kept across recreation), the lineup navigator that hands card and link clicks to the view model,
 * and the page tracking of the view model.
 */
abstract class BaseFragment : BaseViewModelFragment<OttBaseViewModel>() {

    private lateinit var scrollStateManager: ScrollStateManager

    private val navigator: LineupNavigator by lazy { ViewModelLineupNavigator() }

    val pageTracker: PageTracking get() = viewModel.pageTracking

    open fun getRecyclerView(): RecyclerView? = null

    /** The page's content failed and is asked for again; the page adds what it reloads. */
    open fun onRetry() {}

    fun getLineupNavigator(): LineupNavigator = navigator

    fun getScrollStateManager(): ScrollStateManager = scrollStateManager

    /** Restores the list's saved position once rows are there (an empty list keeps it for later). */
    fun onLineupsReceived(items: List<*>) {
        if (items.isEmpty()) return
        scrollStateManager.getVerticalScrollState()?.let { state ->
            getRecyclerView()?.post { getRecyclerView()?.layoutManager?.onRestoreInstanceState(state) }
            scrollStateManager.removeVerticalScrollState()
        }
    }

    /** Rebinds the rows held now whose scroll state was kept, then drops the kept states. */
    fun showLineups(items: List<KeyedItem>) {
        items.forEachIndexed { index, item ->
            if (item.key?.let(scrollStateManager::hasState) == true) {
                getRecyclerView()?.adapter?.notifyItemChanged(index, Unit)
            }
        }
        scrollStateManager.clearStates()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        scrollStateManager = ScrollStateManager(savedInstanceState)
    }

    override fun onStop() {
        getRecyclerView()?.layoutManager?.onSaveInstanceState()?.let(scrollStateManager::setVerticalScrollState)
        super.onStop()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        scrollStateManager.saveState(outState)
    }

    private inner class ViewModelLineupNavigator : LineupNavigator {
        override fun onCardClick(item: CardItem) = viewModel.navigate(item.navigation)

        override fun onSeeMoreClick(item: CardItem) = viewModel.navigateToUri(item.navigation.url)

        override fun onCtaClick(ctaUrl: String) = viewModel.navigateToUri(ctaUrl)

        override fun onNavigationClick(navigationUrl: String) = viewModel.navigateToDeepLink(navigationUrl)
    }
}

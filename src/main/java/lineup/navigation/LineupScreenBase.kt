package lineup.navigation

import app.lineup.CardItem
import app.ui.fragment.RecyclerFragment
import ott.android.component.shared.views.lineup.LineupNavigator

/**
 * Provides a lazily created [LineupNavigator] that forwards navigation actions to the view model.
 */
abstract class LineupScreenBase : RecyclerFragment() {

    /**
     * Built on first access. Its callbacks read viewModel only when they fire, not when the
     * navigator is created.
     */
    protected val navigator: LineupNavigator by lazy { LineupNavigatorImpl() }

    protected open fun onItemClicked(item: CardItem) {
        viewModel.navigate(item.showLineupItem)
    }

    private inner class LineupNavigatorImpl : LineupNavigator {
        override fun onDeepLink(navigationUrl: String) {
            viewModel.navigateToDeepLink(navigationUrl)
        }

        /**
         * Goes through the outer open method, so subclass overrides also apply to clicks coming
         * from the navigator.
         */
        override fun onItemClicked(item: CardItem) {
            this@LineupScreenBase.onItemClicked(item)
        }

        override fun onItemCtaClicked(item: CardItem) {
            viewModel.navigateToUri(item.showLineupItem.callToActionTitle)
        }

        override fun onCtaClicked(ctaUrl: String) {
            viewModel.navigateToUri(ctaUrl)
        }
    }
}

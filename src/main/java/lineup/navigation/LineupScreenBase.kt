/*
 * Gives lineup fragments one navigator that turns card, see-more, link and call-to-action clicks
 * into view-model navigation calls.
 */
package lineup.navigation

import app.lineup.CardItem
import app.ui.fragment.RecyclerFragment
import ott.android.component.shared.views.lineup.LineupNavigator

/**
 * Provides a lazily created [LineupNavigator] that forwards navigation actions to the view model.
 */
abstract class LineupScreenBase : RecyclerFragment() {

    /**
     * Built on first read; each handler looks up the view model when the click arrives, not when
     * the navigator is created.
     */
    protected val navigator: LineupNavigator by lazy { LineupNavigatorImpl() }

    /**
     * Card clicks come through here so subclasses can override them; by default this passes the
     * item's whole navigation object on.
     */
    protected open fun onItemClicked(item: CardItem) {
        getViewModel().navigate(item.navigation)
    }

    private inner class LineupNavigatorImpl : LineupNavigator {
        override fun onNavigationClick(navigationUrl: String) {
            getViewModel().navigateToDeepLink(navigationUrl)
        }

        override fun onCardClick(item: CardItem) {
            this@LineupScreenBase.onItemClicked(item)
        }

        /**
         * See-more passes only the URL from the item's navigation, while a card click passes the
         * whole navigation object.
         */
        override fun onSeeMoreClick(item: CardItem) {
            getViewModel().navigateToUri(item.navigation.url)
        }

        override fun onCtaClick(ctaUrl: String) {
            getViewModel().navigateToUri(ctaUrl)
        }
    }
}

package lineupviews

import app.lineup.CardItem
import app.navigation.NavigationActions
import javax.inject.Inject
import ott.android.component.shared.views.lineup.LineupNavigator

/**
 * The app's lineup click handler (NavigationModule.provideLineupView): opens what a card, its
 * see-more tile, a call to action or a link points at, through the navigation actions, as
 * OttBaseViewModel.navigate does (external links leave the app, the others are resolved inside).
 */
class LineupView2 @Inject constructor(private val navigationActions: NavigationActions) : LineupNavigator {

    override fun onCardClick(item: CardItem) {
        val url = item.navigation.url ?: return
        if (item.navigation.isNavigateToExternal) navigationActions.navigateToSubscription(url) else navigationActions.navigateToSearch(url)
    }

    override fun onSeeMoreClick(item: CardItem) {
        item.navigation.url?.let { navigationActions.navigateToSearch(it) }
    }

    override fun onCtaClick(ctaUrl: String) = navigationActions.navigateToSearch(ctaUrl)

    override fun onNavigationClick(navigationUrl: String) = navigationActions.navigateToSubscription(navigationUrl)
}

package ott.android.component.shared.views.lineup

import app.lineup.CardItem

/** Receives the clicks of a lineup: a card, its see-more tile, a call to action, a link. */
interface LineupNavigator {
    fun onCardClick(item: CardItem)

    fun onSeeMoreClick(item: CardItem)

    fun onCtaClick(ctaUrl: String)

    fun onNavigationClick(navigationUrl: String)
}

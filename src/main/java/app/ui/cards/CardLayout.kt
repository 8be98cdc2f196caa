package app.ui.cards

import app.feed.CardItem
import app.feed.ImageRatio

/**
 * A page of cards of one ratio (my views).
 */
data class CardLayout(
    val items: List<CardItem>,
    val cardRatio: ImageRatio,
)

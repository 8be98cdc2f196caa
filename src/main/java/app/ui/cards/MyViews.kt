/*
 * Holds a list of cards together with the image ratio they share.
 */
package app.ui.cards

import app.feed.CardItem
import app.feed.ImageRatio

data class MyViews(
    val items: List<CardItem>,
    val cardRatio: ImageRatio,
)

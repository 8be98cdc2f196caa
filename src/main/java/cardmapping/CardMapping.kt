package cardmapping

import app.feed.CardItem
import app.feed.ImageRatio
import cardconfig.CardOptions

/** A lineup item as a TV card row shows it (cards.CardPresenter draws the item at the row's size); [isLocked] marks it. */
@Suppress("UNUSED_PARAMETER")
fun CardItem.toCard(ratio: ImageRatio, width: Int, options: CardOptions, isLocked: Boolean): CardItem = copy(isLocked = isLocked)

package listeners

import cards.ContentCard

/** Told of the card that the viewer is on. */
interface CardBindListener {
    fun onCardBound(card: ContentCard)
}

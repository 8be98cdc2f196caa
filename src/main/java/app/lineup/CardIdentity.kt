package app.lineup

import app.feed.ImageRatio

/** The image of a card: its url (may hold a size placeholder), aspect ratio and size on screen. */
data class CardIdentity(
    val url: String? = null,
    val aspectRatio: ImageRatio,
    val size: CardDimension = CardDimension(0, 0),
)

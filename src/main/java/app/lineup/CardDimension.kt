package app.lineup

/** A card's size in pixels. */
data class CardDimension(val width: Int, val height: Int)

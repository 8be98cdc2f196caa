package mappers

import app.feed.ImageRatio
import cardconfig.CardOptions
import cards.ContentCard
import show.ShowLineupItem
import styles.AspectRatioStyle

/** A show's item as its TV card, at the size [aspectRatioStyle] gives for [aspectRatio]. */
@Suppress("UNUSED_PARAMETER")
fun ShowLineupItem.toContentCard(
    aspectRatio: ImageRatio,
    aspectRatioStyle: AspectRatioStyle,
    cardOptions: CardOptions,
    imageUrl: String?,
    isLocked: Boolean,
    description: String?,
    heroImageUrl: String?,
): ContentCard = ContentCard(cardOptions, title, description, imageUrl, heroImageUrl, isLocked, aspectRatioStyle, this)

/*
 * Card item for promoted content. It has no body, so every value, promotedContentDescription
 * included, goes straight to CardItem, and equality and hashing are CardItem's own.
 */
package app.media.items

import app.feed.Badge
import app.feed.Tier
import app.lineup.CardIdentity
import app.lineup.CardItem
import app.lineup.Navigation

class PromotedItem(
    key: String?,
    override val title: String,
    override val badge: Badge?,
    override val infoTitle: String?,
    override val image: CardIdentity,
    override val itemTier: Tier,
    override val showInfoTitle: Boolean = true,
    override val navigation: Navigation,
    override val promotedContentDescription: String?,
) : CardItem(
    key = key,
    title = title,
    badge = badge,
    infoTitle = infoTitle,
    image = image,
    itemTier = itemTier,
    navigation = navigation,
    promotedContentDescription = promotedContentDescription
)

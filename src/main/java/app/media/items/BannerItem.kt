/*
 * A card item that passes all its fields unchanged to CardItem, with title, image and navigation
 * required, and adds no behaviour.
 */
package app.media.items

import app.feed.Badge
import app.feed.Tier
import app.lineup.CardIdentity
import app.lineup.CardItem
import app.lineup.Navigation

/**
 * key is only handed to the CardItem constructor and is not kept as a property here.
 */
class BannerItem(
    key: String?,
    override val title: String,
    override val infoTitle: String?,
    override val description: String?,
    override val badge: Badge?,
    override val itemTier: Tier,
    override val image: CardIdentity,
    override val backgroundImage: CardIdentity?,
    override val navigation: Navigation)

    : CardItem(key, title = title, infoTitle = infoTitle,
    description = description, image = image, badge = badge, itemTier = itemTier,
    backgroundImage = backgroundImage, navigation = navigation)

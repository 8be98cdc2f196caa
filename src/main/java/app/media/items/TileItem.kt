/*
 * A card item that adds a label and an optional action type to CardItem, defaults most fields, and
 * counts both extras in equality and hashing.
 */
package app.media.items

import app.feed.Badge
import app.feed.HubActionType
import app.feed.Tier
import app.lineup.CardIdentity
import app.lineup.CardItem
import app.lineup.Navigation

class TileItem(
    key: String?,
    val label: String = "",
    val type: HubActionType? = null,
    override val infoTitle: String? = null,
    override val badge: Badge? = null,
    override val itemTier: Tier = Tier.STANDARD,
    override val image: CardIdentity,
    override val navigation: Navigation) :

    CardItem(key, infoTitle = infoTitle, image = image, badge = badge, itemTier = itemTier, navigation = navigation) {

    override fun equals(other: Any?): Boolean {
        // Parent equality must hold first, and then other must be a TileItem with the same label
        // and type.
        return super.equals(other) && other is TileItem && label == other.label && type == other.type
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + label.hashCode()
        // A null type adds 0 to the hash.
        result = 31 * result + (type?.hashCode() ?: 0)
        return result
    }
}

package app.lineup

import app.feed.Badge
import app.feed.ProgramType
import app.feed.Tier
import java.time.Instant

/**
 * One card of a lineup or carousel as the views draw it (built from the backend's app.feed.CardItem).
 * Open, so the media item types (MediaItem, TileItem, BannerItem, PromotedItem, TimedMediaItem) add
 * their own fields and may override any of these. Equality covers
 * every constructor field; the selection state is left out.
 */
open class CardItem(
    open val key: String?,
    open val title: String = "",
    open val infoTitle: String? = null,
    open val description: String? = null,
    open val image: CardIdentity,
    open val badge: Badge? = null,
    open val itemTier: Tier = Tier.STANDARD,
    open val backgroundImage: CardIdentity? = null,
    open val navigation: Navigation = Navigation(),
    open val mediaId: String? = null,
    open val programType: ProgramType? = null,
    open val timestamp: Instant? = null,
    open val detail: String? = null,
    open val enabled: Boolean = true,
    open val promotedContentDescription: String? = null,
    open val rating: String? = null,
    open val closedCaptionAvailable: Boolean = false,
    open val videoDescriptionAvailable: Boolean = false,
) {
    open val showInfoTitle: Boolean = false

    /** Set when the card's show is one of the viewer's favourites. */
    var isSelected: Boolean = false

    /** The card's actions (title, url, position), such as removing it from my views; set by content.mapper.toCard. */
    var firstMapper: ((String, String, Int) -> Unit)? = null
    var secondMapper: ((String, String, Int) -> Unit)? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CardItem || other.javaClass != javaClass) return false
        return key == other.key && title == other.title && infoTitle == other.infoTitle &&
                description == other.description && image == other.image && badge == other.badge &&
                itemTier == other.itemTier && backgroundImage == other.backgroundImage &&
                navigation == other.navigation && mediaId == other.mediaId &&
                programType == other.programType && timestamp == other.timestamp &&
                detail == other.detail && enabled == other.enabled &&
                promotedContentDescription == other.promotedContentDescription &&
                rating == other.rating && closedCaptionAvailable == other.closedCaptionAvailable &&
                videoDescriptionAvailable == other.videoDescriptionAvailable
    }

    override fun hashCode(): Int = listOf(
        key, title, infoTitle, description, image, badge, itemTier, backgroundImage, navigation,
        mediaId, programType, timestamp, detail, enabled, promotedContentDescription, rating,
        closedCaptionAvailable, videoDescriptionAvailable,
    ).hashCode()
}

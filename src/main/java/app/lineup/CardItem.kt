package app.lineup

import app.feed.AdDetails
import app.feed.Badge
import app.feed.NextItem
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
    isEnabled: Boolean = true,
    open val enabled: Boolean = isEnabled,
    open val promotedContentDescription: String? = null,
    open val rating: String? = null,
    open val closedCaptionAvailable: Boolean = false,
    open val videoDescriptionAvailable: Boolean = false,
    open val publishDate: Instant? = null,
    open val timeLabel: String? = null,
    open val caption: String? = null,
    open val isFree: Boolean = false,
    open val isRestricted: Boolean = false,
    open val nextItem: NextItem? = null,
    open val titleIconUrl: String? = null,
) {
    open val showInfoTitle: Boolean = false

    val isEnabled: Boolean get() = enabled

    /** An ad slot of the lineup (content.mapper.toCard of an AD item) and its place among the page's ads. */
    var isAd: Boolean = false
    var adDetails: AdDetails? = null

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
                videoDescriptionAvailable == other.videoDescriptionAvailable && publishDate == other.publishDate &&
                timeLabel == other.timeLabel && caption == other.caption && isFree == other.isFree &&
                isRestricted == other.isRestricted && nextItem == other.nextItem && titleIconUrl == other.titleIconUrl
    }

    override fun hashCode(): Int = listOf(
        key, title, infoTitle, description, image, badge, itemTier, backgroundImage, navigation,
        mediaId, programType, timestamp, detail, enabled, promotedContentDescription, rating,
        closedCaptionAvailable, videoDescriptionAvailable, publishDate, timeLabel, caption, isFree, isRestricted, nextItem,
        titleIconUrl,
    ).hashCode()
}

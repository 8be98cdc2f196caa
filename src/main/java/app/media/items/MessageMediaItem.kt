/*
 * Media card for a message-style item that passes the shared playback and card fields up to
 * MediaItem, always with a null infoTitle. Date, rating, description, message thumbnails, metadata
 * and two availability flags stay on this class. Equality and hashing first apply MediaItem's
 * rules and then add these fields.
 */
package app.media.items

import app.feed.Badge
import app.feed.CategoryThumbnail
import app.feed.MediaType2 as MediaType
import app.feed.Tier
import app.lineup.CardIdentity
import app.lineup.Navigation

class MessageMediaItem(
    key: String?,
    override val title: String,
    override val image: CardIdentity,
    override val navigation: Navigation,
    override val mediaId: String? = null,
    override val duration: Long = 0L,
    override val progress: Int,
    override val isProgressBarEnabled: Boolean,
    override val itemTier: Tier,
    private val date: String?,
    override val rating: String?,
    override val description: String?,
    private val messages: List<CategoryThumbnail>?,
    private val metadata: String?,
    override val showInfoTitle: Boolean = false,
    override val closedCaptionAvailable: Boolean = false,
    override val videoDescriptionAvailable: Boolean = false,
    override val badge: Badge?,
    private val mediaType: MediaType?
) : MediaItem(
    key = key,
    mediaId = mediaId,
    duration = duration,
    progress = progress,
    isProgressBarEnabled = isProgressBarEnabled,
    itemTier = itemTier,
    title = title,
    infoTitle = null,
    image = image,
    navigation = navigation,
    badge = badge
) {

    /**
     * The item is equal only when MediaItem's check passes and every listed field matches;
     * messages is compared as a list, so the same thumbnails in another order make the items
     * unequal.
     */
    override fun equals(other: Any?): Boolean {
        return super.equals(other) &&
                other is MessageMediaItem &&
                date == other.date &&
                rating == other.rating &&
                description == other.description &&
                messages == other.messages &&
                metadata == other.metadata &&
                closedCaptionAvailable == other.closedCaptionAvailable &&
                videoDescriptionAvailable == other.videoDescriptionAvailable
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        // Each nullable field adds 0 when null, so two items whose field is null both match in
        // equals and hash alike.
        result = 31 * result + (date?.hashCode() ?: 0)
        result = 31 * result + (rating?.hashCode() ?: 0)
        result = 31 * result + (description?.hashCode() ?: 0)
        result = 31 * result + (messages?.hashCode() ?: 0)
        result = 31 * result + (metadata?.hashCode() ?: 0)
        // Boolean hashCode gives 1231 for true and 1237 for false, so flipping either availability
        // flag changes the hash.
        result = 31 * result + closedCaptionAvailable.hashCode()
        result = 31 * result + videoDescriptionAvailable.hashCode()
        return result
    }
}

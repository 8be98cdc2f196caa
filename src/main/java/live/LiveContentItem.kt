package live

import access.AccessLevel
import app.feed.Image
import content.ContentItem
import content.ValidationInfo
import item.ImageRequest

/**
 * A live item read as a content item: its id, title and stream; a live stream has no series,
 * numbering, genres, length, artwork or trailer, and is validated at its stream's URL.
 */
class LiveContentItem(private val liveItem: LiveItem) : ContentItem {

    fun getStream(): LiveItem.Stream = liveItem.getStream()

    override fun getId(): String = liveItem.getId()
    override fun getTitle(): String = liveItem.getTitle()
    override fun getSeriesTitle(): String? = null
    override fun getSeasonNumber(): String? = null
    override fun getEpisodeNumber(): String? = null
    override fun getAlternateEpisodeNumber(): String? = null
    override fun getGenres(): List<String>? = null
    override fun getValidationInfo(): ValidationInfo = ValidationInfo(ValidationInfo.Source(liveItem.getStream().url))
    override fun isTrailer(): Boolean = false
    override fun getAccessLevel(): AccessLevel? = null
    override fun getDuration(): Long = 0
    override fun getImage(request: ImageRequest): Image? = null
}
